/*
 * Handles the outcome of setting one mpv property for a Flutter method call. It asks MpvContext
 * which parts the player rejected and logs a warning naming the property when there are any. It
 * then replies on the method channel with the value and that rejection map.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class PropertyRejectionHandler
implements Function1 {
    public final MpvContext context;
    public final MpvPlayerCore player;
    public final String property;
    public final MethodChannel.Result result;

    /**
     * The player comes first and the context second, the reverse of the field order, and the
     * property name comes last.
     */
    public PropertyRejectionHandler(MpvPlayerCore mpvPlayerCore, MpvContext mpvContext, MethodChannel.Result result, String string) {
        this.context = mpvContext;
        this.player = mpvPlayerCore;
        this.property = string;
        this.result = result;
    }

    @Override
    public final Object invoke(Object object) {
        ResultWrapper box = (ResultWrapper) object;
        Object value = box.value;
        MpvPlayerCore player = this.player;
        String property = this.property;
        LinkedHashMap rejected = MpvContext.collectRejections(player, property, value);
        if (rejected != null) {
            Log.w(this.context.tag, "MPV rejected property '" + property + "' " + rejected + "; keeping the previous value");
        }
        Object currentValue = box.value;
        PlayerResultHelper.replyResult(this.result, currentValue, null, rejected, 4);
        return UnitValue.INSTANCE;
    }
}
