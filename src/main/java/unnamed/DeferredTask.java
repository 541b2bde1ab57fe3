package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Work posted to run later, chosen by kind: 1 sets a loaded typeface on a text target that may be
 * gone meanwhile (held weakly); any other kind runs the value as a Runnable.
 */
public final class DeferredTask implements Runnable {
    public final WeakReference reference;
    public final int kind;
    public final Object value;

    public DeferredTask(WeakReference reference, int kind, Object value) {
        this.reference = reference;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
        if (kind == 1) {
            TextTarget target = (TextTarget) reference.get();
            if (target != null && target.view instanceof TextView) {
                ((TextView) target.view).setTypeface((Typeface) value);
            }
            return;
        }
        ((Runnable) value).run();
    }
}
