// Stand-in for a legacy service helper (not in this repository): the pre-API service path.
package unnamed;

import android.content.Context;

public final class LegacyHelper {
    public final Context context;
    public final MethodChannelHandler handler;

    public LegacyHelper(Context context, MethodChannelHandler handler) {
        this.context = context;
        this.handler = handler;
    }
}
