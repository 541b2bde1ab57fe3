// Stand-in for libmpv and the player's JNI library (not in this repository): a Robolectric shadow answering MpvPlayer's native methods from what it is told.
package com.beldevex.mpv;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each handle is one mpv instance: options and properties are kept as strings and read back,
 * observed properties report their changes, loadfile plays a file that exists (start-file,
 * file-loaded, playback-restart) and ends one that doesn't with an error, stop ends the file,
 * seek moves time-pos, registered hooks wait for hookContinue, and log messages at or above the
 * set level are passed on. Every callback comes from the instance's own event thread.
 */
@Implements(MpvPlayer.class)
public class ShadowMpvPlayer {
    static final int FORMAT_NONE = 0;
    static final int FORMAT_STRING = 1;
    static final int FORMAT_FLAG = 3;
    static final int FORMAT_INT64 = 4;
    static final int FORMAT_DOUBLE = 5;

    static final int EVENT_START_FILE = 6;
    static final int EVENT_FILE_LOADED = 8;
    static final int EVENT_PLAYBACK_RESTART = 21;

    static final int ERROR_INVALID_PARAMETER = -4;
    static final int ERROR_PROPERTY_NOT_FOUND = -8;
    static final int ERROR_PROPERTY_FORMAT = -9;
    static final int ERROR_COMMAND = -12;
    static final int ERROR_LOADING_FAILED = -13;
    static final int ERROR_UNINITIALIZED = -3;

    /**
     * mpv waits without limit for a hook to be continued. Here the event thread gives up after
     * this many milliseconds, logs a warning and goes on loading the file.
     */
    static final long HOOK_WAIT_MS = 30_000L;

    static final List<String> LOG_LEVELS = Arrays.asList("no", "fatal", "error", "warn", "info", "status", "v", "debug", "trace");
    static final int[] LOG_CODES = {0, 10, 20, 30, 40, 40, 50, 60, 70};

    /** Commands this stand-in knows; any other name fails as mpv does with an unknown command. */
    static final Set<String> COMMANDS = new HashSet<>(Arrays.asList(
            "loadfile", "stop", "seek", "set", "add", "cycle", "multiply", "hook-add", "sub-add", "audio-add",
            "sub-remove", "audio-remove", "sub-reload", "playlist-clear", "playlist-remove", "playlist-next",
            "playlist-prev", "quit", "show-text", "script-message", "keypress", "frame-step", "frame-back-step",
            "vf", "af", "screenshot", "screenshot-to-file", "change-list", "revert-seek", "write-watch-later-config",
            "drop-buffers", "video-reload", "ignore", "print-text", "expand-text"));

    static final AtomicLong nextHandle = new AtomicLong(0x1000L);
    static final Map<Long, Instance> instances = new ConcurrentHashMap<>();

    /** State of one mpv handle. */
    static final class Instance {
        final long handle;
        final ExecutorService events;
        final Map<String, String> properties = new ConcurrentHashMap<>();
        final Map<String, Integer> observed = new ConcurrentHashMap<>();
        final Set<String> hooks = ConcurrentHashMap.newKeySet();
        final Map<Long, CountDownLatch> pendingHooks = new ConcurrentHashMap<>();
        final List<Map<String, String>> tracks = new ArrayList<>();
        final AtomicLong nextHookId = new AtomicLong(1L);
        volatile boolean initialized;
        volatile boolean destroyed;
        volatile int logLevel = -1;
        long nextEntryId = 1L;
        /** The entry being played as the caller sees it: set by loadfile of a readable file, cleared by stop. */
        volatile Long currentEntry;
        /** The entry the event thread is playing. */
        Long playingEntry;

        Instance(long handle) {
            this.handle = handle;
            this.events = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "mpv-event-" + handle);
                thread.setDaemon(true);
                return thread;
            });
            properties.put("idle-active", "yes");
            properties.put("pause", "no");
            properties.put("speed", "1.000000");
            properties.put("volume", "100.000000");
            properties.put("mute", "no");
            properties.put("aid", "auto");
            properties.put("sid", "auto");
            properties.put("vid", "auto");
            properties.put("eof-reached", "no");
            properties.put("track-list/count", "0");
            properties.put("playlist-count", "0");
        }
    }

    static Instance get(long handle) {
        Instance instance = instances.get(handle);
        return instance == null || instance.destroyed ? null : instance;
    }

    @Implementation
    protected static long nativeCreate(Context context) {
        long handle = nextHandle.getAndIncrement();
        instances.put(handle, new Instance(handle));
        return handle;
    }

    @Implementation
    protected static int nativeInit(long handle) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        if (instance.initialized) {
            return ERROR_INVALID_PARAMETER;
        }
        instance.initialized = true;
        // The JNI glue registers these two hooks at init.
        instance.hooks.add("on_load");
        instance.hooks.add("on_preloaded");
        log(instance, "cplayer", 50, "mpv stand-in initialized");
        return 0;
    }

    @Implementation
    protected static void nativeDestroy(long handle) {
        Instance instance = instances.remove(handle);
        if (instance == null) {
            return;
        }
        instance.destroyed = true;
        for (CountDownLatch latch : instance.pendingHooks.values()) {
            latch.countDown();
        }
        instance.events.shutdownNow();
    }

    @Implementation
    protected static int nativeSetOptionString(long handle, String name, String value) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        return setProperty(instance, name, value);
    }

    @Implementation
    protected static int nativeSetLogLevel(long handle, String level) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        int index = LOG_LEVELS.indexOf(level);
        if (index < 0) {
            return ERROR_INVALID_PARAMETER;
        }
        instance.logLevel = LOG_CODES[index];
        return 0;
    }

    @Implementation
    protected static int nativeSetPropertyString(long handle, String name, String value) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        return setProperty(instance, name, value);
    }

    @Implementation
    protected static int nativeSetPropertyBoolean(long handle, String name, boolean value) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        return setProperty(instance, name, value ? "yes" : "no");
    }

    @Implementation
    protected static String nativeGetPropertyString(long handle, String name) {
        Instance instance = get(handle);
        return instance == null ? null : instance.properties.get(name);
    }

    @Implementation
    protected static Boolean nativeGetPropertyBoolean(long handle, String name) {
        Instance instance = get(handle);
        String value = instance == null ? null : instance.properties.get(name);
        if ("yes".equals(value)) {
            return Boolean.TRUE;
        }
        if ("no".equals(value)) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Implementation
    protected static int nativeObserveProperty(long handle, String name, int format) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        if (format != FORMAT_NONE && format != FORMAT_STRING && format != FORMAT_FLAG
                && format != FORMAT_INT64 && format != FORMAT_DOUBLE) {
            return ERROR_INVALID_PARAMETER;
        }
        instance.observed.put(name, format);
        // mpv reports the current value of a newly observed property once.
        reportProperty(instance, name);
        return 0;
    }

    @Implementation
    protected static void nativeHookContinue(long handle, long id) {
        Instance instance = instances.get(handle);
        if (instance == null) {
            return;
        }
        CountDownLatch latch = instance.pendingHooks.remove(id);
        if (latch != null) {
            latch.countDown();
        }
    }

    @Implementation
    protected static int nativeAttachSurfaces(long handle, Surface video, Surface subtitles, long width, long height, String fontDir) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        if (video == null) {
            return ERROR_INVALID_PARAMETER;
        }
        instance.properties.put("android-surface-size", width + "x" + height);
        reportProperty(instance, "android-surface-size");
        return 0;
    }

    @Implementation
    protected static long nativeCommand(long handle, String[] args) {
        Instance instance = get(handle);
        if (instance == null) {
            return ERROR_UNINITIALIZED;
        }
        if (args == null || args.length == 0 || !COMMANDS.contains(args[0])) {
            log(instance, "cplayer", 20, "Command '" + (args == null || args.length == 0 ? "" : args[0]) + "' not found.");
            return ERROR_COMMAND;
        }
        String name = args[0];
        switch (name) {
            case "loadfile":
                return args.length < 2 ? ERROR_INVALID_PARAMETER : loadFile(instance, args);
            case "stop":
                // mpv's stop also clears the playlist. Here playlist-count keeps its value, and
                // only path, filename and time-pos are dropped.
                stop(instance, 2, 0, null);
                return 0;
            case "seek":
                return args.length < 2 ? ERROR_INVALID_PARAMETER : seek(instance, args);
            case "set":
                return args.length < 3 ? ERROR_INVALID_PARAMETER : setProperty(instance, args[1], args[2]);
            case "add":
            case "multiply": {
                if (args.length < 2) {
                    return ERROR_INVALID_PARAMETER;
                }
                Double current = parseDouble(instance.properties.get(args[1]));
                Double by = args.length > 2 ? parseDouble(args[2]) : Double.valueOf(name.equals("add") ? 1.0 : 1.0);
                if (current == null || by == null) {
                    return ERROR_PROPERTY_FORMAT;
                }
                double result = name.equals("add") ? current + by : current * by;
                return setProperty(instance, args[1], formatDouble(result));
            }
            // Only yes/no properties cycle here. mpv also cycles choice and numeric properties
            // such as sid or aid, which fail here with a format error.
            case "cycle": {
                if (args.length < 2) {
                    return ERROR_INVALID_PARAMETER;
                }
                String current = instance.properties.get(args[1]);
                if (!"yes".equals(current) && !"no".equals(current)) {
                    return ERROR_PROPERTY_FORMAT;
                }
                return setProperty(instance, args[1], "yes".equals(current) ? "no" : "yes");
            }
            case "hook-add":
                if (args.length < 2) {
                    return ERROR_INVALID_PARAMETER;
                }
                instance.hooks.add(args[1]);
                return 0;
            case "sub-add":
            case "audio-add":
                return args.length < 2 ? ERROR_INVALID_PARAMETER : addTrack(instance, name.equals("sub-add") ? "sub" : "audio", args);
            // mpv's quit also shuts the core down and sends a shutdown event. Here it only ends
            // the current file with reason 3, and the handle stays usable.
            case "quit":
                stop(instance, 3, 0, null);
                return 0;
            // The other known commands, such as playlist-next, sub-remove, screenshot or
            // show-text, do nothing here yet return success.
            default:
                return 0;
        }
    }

    /** Stores a property; mpv's typed properties must parse, and a change is reported. */
    static int setProperty(Instance instance, String name, String value) {
        if (name == null || name.isEmpty() || value == null) {
            return ERROR_INVALID_PARAMETER;
        }
        String stored = value;
        switch (name) {
            case "speed":
            case "volume":
            case "time-pos":
            case "audio-delay":
            case "sub-delay":
            case "sub-scale": {
                Double number = parseDouble(value);
                // Speed and volume have only a lower bound here. mpv also caps them: speed must
                // lie between 0.01 and 100, and volume may not exceed volume-max.
                if (number == null || (name.equals("speed") && number <= 0.0) || (name.equals("volume") && number < 0.0)) {
                    log(instance, "cplayer", 20, "Invalid value for property '" + name + "': " + value);
                    return ERROR_PROPERTY_FORMAT;
                }
                if (name.equals("time-pos")) {
                    return seekTo(instance, number);
                }
                stored = formatDouble(number);
                break;
            }
            case "pause":
            case "mute":
                if (!value.equals("yes") && !value.equals("no")) {
                    log(instance, "cplayer", 20, "Invalid value for property '" + name + "': " + value);
                    return ERROR_PROPERTY_FORMAT;
                }
                break;
            case "aid":
            case "sid":
            case "vid":
                if (!value.equals("no") && !value.equals("auto") && parseLong(value) == null) {
                    log(instance, "cplayer", 20, "Invalid value for property '" + name + "': " + value);
                    return ERROR_PROPERTY_FORMAT;
                }
                break;
            // Any other name is stored and accepted here, while mpv fails with property-not-found
            // for names it does not know.
            default:
                break;
        }
        String previous = instance.properties.put(name, stored);
        if (!stored.equals(previous)) {
            reportProperty(instance, name);
        }
        return 0;
    }

    static long loadFile(Instance instance, String[] args) {
        String url = args[1];
        String flags = args.length > 2 ? args[2] : "replace";
        long entryId;
        synchronized (instance) {
            entryId = instance.nextEntryId++;
        }
        // Per-file options come as "key=value,key=value" in the last argument.
        Map<String, String> fileOptions = new LinkedHashMap<>();
        if (args.length > 3) {
            String options = args[args.length - 1];
            for (String pair : options.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fileOptions.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        boolean exists = exists(url);
        if (exists) {
            instance.currentEntry = entryId;
        } else if (!flags.startsWith("append")) {
            instance.currentEntry = null;
        }
        post(instance, () -> {
            if (instance.destroyed) {
                return;
            }
            // An appended entry starts playing at once here without ending the one already
            // playing, and playlist-count stays 1. mpv only queues appended entries and counts
            // every entry of the playlist.
            if (instance.playingEntry != null && !flags.startsWith("append")) {
                endFile(instance, instance.playingEntry, 2, 0, null);
            }
            instance.playingEntry = entryId;
            instance.properties.put("playlist-count", "1");
            log(instance, "cplayer", 40, "Playing: " + url);
            runHook(instance, "on_load");
            MpvPlayer.onEvent(instance.handle, EVENT_START_FILE, entryId, true, 0.0, false);
            if (!exists) {
                log(instance, "file", 20, "Cannot open file '" + url + "': No such file or directory");
                log(instance, "cplayer", 20, "Failed to open " + url + ".");
                instance.playingEntry = null;
                endFile(instance, entryId, 4, ERROR_LOADING_FAILED, "loading failed");
                update(instance, "idle-active", "yes");
                return;
            }
            update(instance, "path", url);
            update(instance, "filename", Uri.parse(url).getLastPathSegment() != null ? Uri.parse(url).getLastPathSegment() : url);
            update(instance, "idle-active", "no");
            update(instance, "eof-reached", "no");
            for (Map.Entry<String, String> option : fileOptions.entrySet()) {
                if (!option.getKey().equals("start")) {
                    update(instance, option.getKey(), option.getValue());
                }
            }
            Double start = parseDouble(fileOptions.get("start"));
            update(instance, "time-pos", formatDouble(start != null && start > 0.0 ? start : 0.0));
            MpvPlayer.onEvent(instance.handle, EVENT_FILE_LOADED, entryId, true, 0.0, false);
            runHook(instance, "on_preloaded");
            double position = parseDouble(instance.properties.get("time-pos"));
            MpvPlayer.onEvent(instance.handle, EVENT_PLAYBACK_RESTART, entryId, true, position, true);
        });
        return entryId;
    }

    static boolean exists(String url) {
        if (url.startsWith("file://")) {
            String path = Uri.parse(url).getPath();
            return path != null && new File(path).isFile();
        }
        int scheme = url.indexOf("://");
        if (scheme > 0) {
            // Streams and descriptors can't be checked here; they are taken as readable.
            return true;
        }
        return new File(url).isFile();
    }

    static void stop(Instance instance, int reason, int error, String message) {
        instance.currentEntry = null;
        post(instance, () -> {
            Long entry = instance.playingEntry;
            if (entry == null || instance.destroyed) {
                return;
            }
            instance.playingEntry = null;
            endFile(instance, entry, reason, error, message);
            instance.properties.remove("path");
            instance.properties.remove("filename");
            instance.properties.remove("time-pos");
            reportProperty(instance, "path");
            reportProperty(instance, "time-pos");
            update(instance, "idle-active", "yes");
        });
    }

    static int seek(Instance instance, String[] args) {
        Double amount = parseDouble(args[1]);
        if (amount == null) {
            return ERROR_INVALID_PARAMETER;
        }
        if (instance.currentEntry == null) {
            log(instance, "cplayer", 30, "Cannot seek in this file.");
            return ERROR_COMMAND;
        }
        String flags = args.length > 2 ? args[2] : "relative";
        double current = parseDouble(instance.properties.getOrDefault("time-pos", "0"));
        double target;
        if (flags.contains("absolute-percent")) {
            Double duration = parseDouble(instance.properties.get("duration"));
            target = duration == null ? current : duration * amount / 100.0;
        } else if (flags.contains("absolute")) {
            target = amount;
        } else {
            target = current + amount;
        }
        return seekTo(instance, target);
    }

    static int seekTo(Instance instance, double target) {
        Double duration = parseDouble(instance.properties.get("duration"));
        double position = Math.max(0.0, duration != null ? Math.min(target, duration) : target);
        String value = formatDouble(position);
        post(instance, () -> {
            Long entry = instance.playingEntry;
            update(instance, "time-pos", value);
            if (entry != null) {
                MpvPlayer.onEvent(instance.handle, EVENT_PLAYBACK_RESTART, entry, true, position, true);
            }
        });
        return 0;
    }

    static int addTrack(Instance instance, String type, String[] args) {
        String url = args[1];
        if (!exists(url)) {
            log(instance, "cplayer", 20, "Can not open external file " + url + ".");
            return ERROR_LOADING_FAILED;
        }
        int id;
        synchronized (instance.tracks) {
            id = 1;
            for (Map<String, String> track : instance.tracks) {
                if (type.equals(track.get("type"))) {
                    id++;
                }
            }
            Map<String, String> track = new LinkedHashMap<>();
            track.put("type", type);
            track.put("id", String.valueOf(id));
            track.put("external-filename", url);
            if (args.length > 3) {
                track.put("title", args[3]);
            }
            if (args.length > 4) {
                track.put("lang", args[4]);
            }
            instance.tracks.add(track);
            int index = instance.tracks.size() - 1;
            for (Map.Entry<String, String> field : track.entrySet()) {
                instance.properties.put("track-list/" + index + "/" + field.getKey(), field.getValue());
            }
            instance.properties.put("track-list/count", String.valueOf(instance.tracks.size()));
        }
        String flags = args.length > 2 ? args[2] : "select";
        // "select" (the default) and "cached" pick the new track.
        if (!flags.equals("auto")) {
            setProperty(instance, type.equals("sub") ? "sid" : "aid", String.valueOf(id));
        }
        reportProperty(instance, "track-list/count");
        return 0;
    }

    /** Calls a registered hook and waits until the handler continues it. */
    static void runHook(Instance instance, String name) {
        if (!instance.hooks.contains(name) || instance.destroyed) {
            return;
        }
        long id = instance.nextHookId.getAndIncrement();
        CountDownLatch latch = new CountDownLatch(1);
        instance.pendingHooks.put(id, latch);
        MpvPlayer.onHook(instance.handle, name, id);
        try {
            if (!latch.await(HOOK_WAIT_MS, TimeUnit.MILLISECONDS)) {
                instance.pendingHooks.remove(id);
                log(instance, "cplayer", 30, "Hook " + name + " was not continued in time");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void endFile(Instance instance, long entryId, int reason, int error, String message) {
        MpvPlayer.onEndFile(instance.handle, reason, entryId, true, error, message);
    }

    /** Stores a value the player itself changed and reports it, on the event thread. */
    static void update(Instance instance, String name, String value) {
        String previous = instance.properties.put(name, value);
        if (!value.equals(previous)) {
            reportProperty(instance, name);
        }
    }

    /** Reports the current value of an observed property in the format it is observed in. */
    static void reportProperty(Instance instance, String name) {
        Integer format = instance.observed.get(name);
        if (format == null || instance.destroyed) {
            return;
        }
        String value = instance.properties.get(name);
        Runnable report = () -> {
            long handle = instance.handle;
            if (value == null || format == FORMAT_NONE) {
                MpvPlayer.onPropertyChanged(handle, name, 0L, false);
                return;
            }
            switch (format) {
                case FORMAT_FLAG:
                    if ("yes".equals(value) || "no".equals(value)) {
                        MpvPlayer.onPropertyChanged(handle, name, "yes".equals(value), format, true);
                    } else {
                        MpvPlayer.onPropertyChanged(handle, name, 0L, false);
                    }
                    return;
                case FORMAT_INT64: {
                    Double number = parseDouble(value);
                    if (number != null) {
                        MpvPlayer.onPropertyChanged(handle, name, (long) number.doubleValue(), format, true);
                    } else {
                        MpvPlayer.onPropertyChanged(handle, name, 0L, false);
                    }
                    return;
                }
                case FORMAT_DOUBLE: {
                    Double number = parseDouble(value);
                    if (number != null) {
                        MpvPlayer.onPropertyChanged(handle, name, number.doubleValue(), format, true);
                    } else {
                        MpvPlayer.onPropertyChanged(handle, name, 0L, false);
                    }
                    return;
                }
                default:
                    MpvPlayer.onPropertyChanged(handle, name, value, format, true);
            }
        };
        if (Thread.currentThread().getName().equals("mpv-event-" + instance.handle)) {
            report.run();
        } else {
            post(instance, report);
        }
    }

    /** Runs the work on the instance's event thread; after destroy it is dropped. */
    static void post(Instance instance, Runnable work) {
        try {
            instance.events.execute(work);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // destroyed meanwhile
        }
    }

    static void log(Instance instance, String prefix, int level, String text) {
        if (level > instance.logLevel || instance.destroyed) {
            return;
        }
        Runnable message = () -> MpvPlayer.onLogMessage(instance.handle, prefix, level, text + "\n");
        if (Thread.currentThread().getName().equals("mpv-event-" + instance.handle)) {
            message.run();
        } else {
            post(instance, message);
        }
    }

    static Double parseDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return Double.isNaN(number) || Double.isInfinite(number) ? null : number;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String formatDouble(double value) {
        return String.format(java.util.Locale.ROOT, "%.6f", value);
    }
}
