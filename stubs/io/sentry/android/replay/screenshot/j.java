// Stand-in for Sentry session replay's screenshot processor (not in this repository): holds the redaction overlay.
package io.sentry.android.replay.screenshot;

import io.sentry.android.replay.util.c;

public class j {
    public final c d = new c();
}
