// Stand-in for the Play Billing library (not in this repository): the billing client. It answers as a store
// where nothing was bought: it connects, knows no products and no purchases, and refuses tokens it never issued.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class dg {
	public static final int OK = 0;
	public static final int SERVICE_TIMEOUT = -3;
	public static final int SERVICE_DISCONNECTED = -1;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ITEM_UNAVAILABLE = 4;
	public static final int DEVELOPER_ERROR = 5;
	public static final int ITEM_NOT_OWNED = 8;

	public final Context context;
	public final cq0 pendingPurchases;
	public final bi0 purchasesListener;
	public final g5 userChoiceListener;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/** Purchase tokens this client issued; a test's own call may add one. */
	public final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<>());
	public volatile ExecutorService executor;
	public volatile boolean connected;

	public dg(Context context, cg builder) {
		this(builder.a, context, builder.c, builder.d, builder);
	}

	public dg(cq0 pendingPurchases, Context context, cg builder) {
		this(pendingPurchases, context, builder.c, builder.d, builder);
	}

	public dg(cq0 pendingPurchases, Context context, bi0 purchasesListener, cg builder) {
		this(pendingPurchases, context, purchasesListener, builder.d, builder);
	}

	public dg(cq0 pendingPurchases, Context context, bi0 purchasesListener, g5 userChoiceListener, cg builder) {
		this.context = context.getApplicationContext();
		this.pendingPurchases = pendingPurchases;
		this.purchasesListener = purchasesListener;
		this.userChoiceListener = userChoiceListener;
	}

	/**
	 * Runs task on the executor and, unless it is done within timeoutMs, runs onTimeout on handler. Null when
	 * there is no executor (the client is not connected).
	 */
	public static Future<?> j(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
		if (executor == null) {
			return null;
		}
		Future<?> future;
		try {
			future = executor.submit(task);
		} catch (RuntimeException e) {
			Log.w("BillingClient", "Async task throws exception!", e);
			return null;
		}
		handler.postDelayed(() -> {
			if (!future.isDone() && !future.isCancelled()) {
				future.cancel(true);
				Log.w("BillingClient", "Async task is taking too long, cancel it!");
				if (onTimeout != null) {
					onTimeout.run();
				}
			}
		}, (long) (timeoutMs * 0.95d));
		return future;
	}

	/** The handler that listeners are called on. */
	public Handler C() {
		return handler;
	}

	/** The executor of background calls; null while not connected. */
	public ExecutorService i() {
		return connected ? executor : null;
	}

	/** The result for a call that could not run. */
	public hg F() {
		return connected ? new hg(6, "An internal error occurred.") : new hg(SERVICE_DISCONNECTED, "Service connection is disconnected.");
	}

	/** Logs a billing event: k the reason, op the operation. */
	public void K(int k, int op, hg result) {
		Log.v("BillingClient", "event " + k + " op " + op + ": " + result);
	}

	/** Whether a feature is supported: the stand-in supports none. */
	public hg d(String feature) {
		return new hg(-2, "Feature " + feature + " is not supported.");
	}

	public boolean z() {
		return connected && executor != null;
	}

	/** Acknowledges a purchase token. */
	public void a(RequestParams params, ListenerAdapter listener) {
		hg result = tokenResult((String) params.o);
		handler.post(() -> listener.a(result));
	}

	/** Consumes a purchase token. */
	public void b(RequestParams params, ListenerAdapter listener) {
		String token = (String) params.o;
		hg result = tokenResult(token);
		handler.post(() -> listener.b(result, token));
	}

	private hg tokenResult(String token) {
		if (!z()) {
			return new hg(SERVICE_DISCONNECTED, "Service connection is disconnected.");
		}
		if (token == null || token.isEmpty()) {
			return new hg(DEVELOPER_ERROR, "Invalid purchase token.");
		}
		if (!issuedTokens.contains(token)) {
			return new hg(ITEM_NOT_OWNED, "Item not owned: the purchase token was not issued.");
		}
		issuedTokens.remove(token);
		return new hg(OK, "");
	}

	/** Ends the connection. */
	public void c() {
		connected = false;
		ExecutorService executor = this.executor;
		this.executor = null;
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	/** Queries product details: no product is known. */
	public void e(fn1 params, r3 listener) {
		hg result = z() ? new hg(OK, "") : new hg(SERVICE_DISCONNECTED, "Service connection is disconnected.");
		handler.post(() -> listener.a(result, Collections.emptyList()));
	}

	/** Shows the alternative-billing-only information dialog: not available here. */
	public void f(Activity activity, ListenerAdapter listener) {
		hg result = z() ? new hg(BILLING_UNAVAILABLE, "Alternative billing only is unavailable.") : F();
		handler.post(() -> listener.g(result));
	}

	/** Shows in-app messages: none is needed. */
	public void g(Activity activity, CueTimeline2 params, ListenerAdapter listener) {
		handler.post(() -> listener.h(0, null));
	}

	/** Starts the connection; the listener hears that setup finished. */
	public void h(m41 listener) {
		if (z()) {
			listener.a(new hg(OK, "Billing client already connected"));
			return;
		}
		// Connects at once without binding to the Play Store service, unlike Play Billing, whose
		// connection can fail or drop.
		executor = Executors.newFixedThreadPool(2, new BillingThreadFactory(this));
		connected = true;
		handler.post(() -> listener.a(new hg(OK, "")));
	}

	/** Answers the alternative-billing availability listener with result. */
	public void l(ListenerAdapter listener, hg result, int reason, Object details) {
		K(reason, 14, result);
		listener.e(result);
	}

	/** Answers the alternative-billing reporting-details listener with result. */
	public void n(ListenerAdapter listener, hg result, int reason, Object details) {
		K(reason, 15, result);
		listener.f(result, null);
	}
}
