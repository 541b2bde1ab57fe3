// Stand-in for a lazily bound service (not in this repository): holds one service of a context.
package unnamed;

import android.content.Context;

public final class ServiceHolder {
    public final Context context;
    public final MethodChannelHandler handler;
    public final int kind;

    public ServiceHolder(Context context, MethodChannelHandler handler, int kind) {
        this.context = context;
        this.handler = handler;
        this.kind = kind;
    }
}
