package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A message sent at most once: state holds (owner, the current call's reference, (sink, message)).
 */
public final class OneShotCall {
    /**
     * done starts false. Flip it with compareAndSet(false, true) so that only one caller sends the
     * message.
     */
    public final AtomicBoolean done = new AtomicBoolean(false);
    public final ValueTriple state;

    public OneShotCall(ValueTriple state) {
        this.state = state;
    }
}
