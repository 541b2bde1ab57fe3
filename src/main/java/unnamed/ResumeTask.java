package unnamed;

/**
 * Task whose body depends on kind. Kind 10: a delay ended; the continuation (second) resumes.
 * Kinds 17, 18, 19 and 23: a billing call timed out; the
 * listener (second) hears SERVICE_TIMEOUT.
 */
public final class ResumeTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public ResumeTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // A delay ran out on the executor (first): the waiting continuation goes on.
                ((CancellableContinuation) second).resumeWith(kotlin.Unit.INSTANCE);
                return;
            case 17:
            case 18:
            case 19:
            case 23: {
                ListenerAdapter listener = (ListenerAdapter) second;
                // One timeout result, handed both to first and to the listener.
                hg timeout = new hg(dg.SERVICE_TIMEOUT, "Timeout communicating with service.");
                ((dg) first).K(24, kind, timeout);
                // Kind picks which listener callback hears the timeout; kind 23 takes the last
                // branch.
                if (kind == 17) {
                    listener.c(timeout);
                } else if (kind == 18) {
                    listener.f(timeout, null);
                } else if (kind == 19) {
                    listener.e(timeout);
                } else {
                    listener.d(timeout, hu2.r);
                }
                return;
            }
            default:
                // Any other kind has no body here and fails loudly.
                throw new IllegalStateException("ResumeTask kind " + kind);
        }
    }
}
