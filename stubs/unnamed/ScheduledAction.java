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
            case 28: {
                // An mpv hook that no handler continued in time is continued here, once.
                EventQueue queue = (EventQueue) target;
                long hookId = ((HookRequest) argument).id;
                if (queue.tryComplete(hookId)) {
                    android.util.Log.w("MpvPlayer", "Hook " + ((HookRequest) argument).name + " timed out; continuing playback");
                    queue.hookContinuation.invoke(hookId);
                }
                return;
            }
            default:
                return;
        }
    }
}
