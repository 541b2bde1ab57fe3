package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reports a failure of an mpv listener (message, throwable) to the log. */
public final class ListenerFactory implements Function2 {
    public final int kind;

    public ListenerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message, Object error) {
        // message must be a String and error a Throwable, each possibly null; other types throw
        // ClassCastException.
        Log.w("MpvPlayer", (String) message, (Throwable) error);
        return Unit.INSTANCE;
    }
}
