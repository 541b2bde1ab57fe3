/*
 * Serves the Watch Next method channel. Each call's arguments are checked on the calling thread
 * and turned into a ShelfOperation. That operation and the reply go to a single daemon thread
 * wrapped in DispatchRunnable. Every operation goes through transact, which holds
 * AppConfig.shelfLock and passes the shared GrantedUriStore with a new Ownership built from this
 * engine's token and the next claim number. Attaching creates the store, executor and channel
 * before setting open. Detaching clears open, unhooks the handler and shuts down the executor.
 * Progress updates read open through isOpen via FeatureGate.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function2;

/**
 * The TV Watch Next shelf: full syncs of the shelf items (grantedUriSync), progress-only updates
 * (watchNextProgressUpdate) and the move of legacy grants (migrateGrants). Shelf IO runs off the
 * main thread (DispatchRunnable kind 16) and replies on it. The shelf connection is open while
 * the plugin is attached to an engine.
 */
public final class WatchNextPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ShelfConnection {
    public static final String CHANNEL = "com.beldevex.plezy/watch_next";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented once per transaction, so the claim numbers within this plugin instance start at
     * 1 and never repeat.
     */
    public final AtomicLong claims = new AtomicLong();
    public ExecutorService executor;
    public MethodChannel channel;
    public GrantedUriStore store;
    /**
     * Written by the attach and detach callbacks and read through isOpen by work on the shelf
     * thread; volatile lets those reads see the latest write.
     */
    public volatile boolean open;
    /**
     * The binding's identity hash, which ties each Ownership to this attachment; it is not
     * guaranteed to be unique.
     */
    public long engineToken;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        store = new GrantedUriStore(binding.getApplicationContext().getApplicationContext(), null);
        engineToken = System.identityHashCode(binding);
        // With a single thread, shelf operations run one at a time in the order they were
        // submitted. The thread is a daemon, so it does not keep the JVM alive.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WatchNextShelf");
            thread.setDaemon(true);
            return thread;
        });
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        // Set last, so isOpen reports true only once the store, executor and channel all exist.
        open = true;
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Cleared first, so queued progress updates that check isOpen see the shelf as closed.
        // shutdown still runs tasks already queued but accepts no new ones.
        open = false;
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String ownerKey = call.argument("ownerKey");
        Object syncTime = call.argument("syncTime");
        // A missing or non-numeric syncTime becomes 0. Any Number is widened: an Integer 1700
        // becomes 1700L.
        long time = syncTime instanceof Number ? ((Number) syncTime).longValue() : 0L;
        ShelfOperation operation;
        switch (call.method) {
            case "grantedUriSync":
            case "watchNextProgressUpdate": {
                ArrayList<ShelfRecord> items;
                try {
                    // Items are parsed before ownerKey is checked, so a call where both are bad
                    // reports the items error message.
                    items = records(call.argument("items"));
                } catch (RuntimeException e) {
                    result.error("INVALID_ARGUMENT", e.getMessage(), null);
                    return;
                }
                if (ownerKey == null) {
                    result.error("INVALID_ARGUMENT", "ownerKey is required", null);
                    return;
                }
                if (call.method.equals("grantedUriSync")) {
                    operation = () -> transact(new GrantedUriSync(ownerKey, time, items, this));
                } else {
                    operation = () -> transact((store, claim) -> {
                        // The progress update is built inside the transaction from the store and
                        // claim it is given. It then runs while also holding AppConfig.lock, so
                        // the locks are taken in the order shelfLock, then lock.
                        FeatureGate isOpen = new FeatureGate(0, this, ShelfConnection.class, "isOpen", "isOpen()Z", 0);
                        WatchNextProgressUpdate update = new WatchNextProgressUpdate(isOpen, new CancellationToken((Ownership) claim), (GrantedUriStore) store, ownerKey, time, items);
                        synchronized (AppConfig.lock) {
                            return update.invoke();
                        }
                    });
                }
                break;
            }
            case "migrateGrants":
                if (ownerKey == null) {
                    result.error("INVALID_ARGUMENT", "ownerKey is required", null);
                    return;
                }
                // migrateGrants needs only ownerKey and syncTime; it reads no items.
                operation = () -> transact(new RenderLambda(ownerKey, time, this));
                break;
            default:
                result.notImplemented();
                return;
        }
        // Only calls that passed validation reach the shelf thread. Every error and notImplemented
        // reply above is sent synchronously on the calling thread.
        executor.execute(new DispatchRunnable(operation, this, result, 16));
    }

    /** Runs a shelf transaction on the store under a fresh ownership claim of this engine. */
    public Object transact(Function2 transaction) {
        synchronized (AppConfig.shelfLock) {
            // The claim is drawn while the lock is held, so claim numbers rise in the order that
            // transactions get the lock.
            return transaction.invoke(store, new Ownership(engineToken, claims.incrementAndGet()));
        }
    }

    /** The shelf items of the call: a list of maps. */
    public static ArrayList<ShelfRecord> records(Object items) {
        // Null items also fail this test. A bad list, or any element that is not a map, throws
        // IllegalArgumentException, which onMethodCall turns into an INVALID_ARGUMENT reply
        // carrying this message. Records keep their list order.
        if (!(items instanceof List)) {
            throw new IllegalArgumentException("items must be a list");
        }
        ArrayList<ShelfRecord> records = new ArrayList<>();
        for (Object item : (List) items) {
            if (!(item instanceof Map)) {
                throw new IllegalArgumentException("each item must be a map");
            }
            records.add(ShelfRecord.fromMap((Map) item));
        }
        return records;
    }
}
