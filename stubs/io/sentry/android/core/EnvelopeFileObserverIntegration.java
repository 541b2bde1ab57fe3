// Stand-in for io.sentry.android.core.EnvelopeFileObserverIntegration (sentry-android-core, not in this repository): would watch the outbox folder for envelopes; the stand-in records the path only.
package io.sentry.android.core;

import io.sentry.IScopes;
import io.sentry.SentryOptions;
import io.sentry.util.AutoClosableReentrantLock;

public class EnvelopeFileObserverIntegration {
    /** Guards starting and closing. */
    public final AutoClosableReentrantLock startLock = new AutoClosableReentrantLock();
    /** Set once closed; no observer starts after that. */
    public boolean isClosed;
    public String path;

    /** Starts watching the path. */
    public void startOutboxSender(IScopes scopes, SentryOptions options, String path) {
        this.path = path;
    }
}
