// Stand-in for a merged library task (not in this repository): one deferred call, chosen by kind, on a target with an argument.
package unnamed;

public class ScheduledAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public ScheduledAction(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // A decoder was disabled; its counters are final now.
                synchronized (argument) {
                }
                return;
            default:
                return;
        }
    }
}
