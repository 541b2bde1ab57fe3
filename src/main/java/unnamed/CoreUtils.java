package unnamed;

/** Job and logging helpers. */
public final class CoreUtils {
    /** Whether debug logs are written. */
    public static boolean debugLogging;

    private CoreUtils() {
    }

    public static CompletableJobHandle newJob() {
        return new CompletableJobHandle();
    }

    /** Rethrows the failure a resumed step was given. */
    public static void throwOnFailure(Object result) {
        Checks.throwOnFailure(result);
    }

    /**
     * The full length of a download: the Content-Length response header, else the task's
     * Known-Content-Length header, else the size of the task's "bytes=a-b" Range header; -1 if
     * none is known.
     */
    public static long getContentLength(java.util.Map<String, java.util.List<String>> responseHeaders, DownloadTask task) {
        for (java.util.Map.Entry<String, java.util.List<String>> e : responseHeaders.entrySet()) {
            // Header names match in any case, and only the first value is read.
            if (e.getKey() != null && e.getKey().equalsIgnoreCase("Content-Length") && !e.getValue().isEmpty()) {
                try {
                    return Long.parseLong(e.getValue().get(0).trim());
                } catch (NumberFormatException ignored) {
                    // falls through to the task's headers
                }
            }
        }
        for (java.util.Map.Entry<String, String> e : task.headers.entrySet()) {
            try {
                // Task headers are read in map order, so whichever of the two comes first wins.
                if (e.getKey().equalsIgnoreCase("Known-Content-Length")) {
                    return Long.parseLong(e.getValue().trim());
                }
                if (e.getKey().equalsIgnoreCase("Range")) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(e.getValue());
                    if (m.find()) {
                        // The range is inclusive: bytes=100-199 gives 199 - 100 + 1 = 100.
                        return Long.parseLong(m.group(2)) - Long.parseLong(m.group(1)) + 1;
                    }
                }
            } catch (NumberFormatException ignored) {
                // not a length
            }
        }
        return -1;
    }
}
