/*
 * A two-argument coroutine lambda that hands one property map to a callback. It passes the primary
 * map when the player is open, ready and the primary map is non-null, and the fallback map
 * otherwise. invoke builds a fresh copy through create and runs its body at once with Unit,
 * returning Unit without suspending.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class PropertyMapUpdater extends SuspendLambda implements Function2 {
    public final PropertyMapCallback callback;
    public final MpvPlayerCore player;
    public final Map primaryMap;
    public final Map fallbackMap;

    public PropertyMapUpdater(PropertyMapCallback callback, MpvPlayerCore player, Map primaryMap, Map fallbackMap, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.player = player;
        this.primaryMap = primaryMap;
        this.fallbackMap = fallbackMap;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // The value argument is ignored, and the copy gets the same callback, player and both
        // maps.
        Map primaryMap = this.primaryMap;
        Map fallbackMap = this.fallbackMap;
        return new PropertyMapUpdater(callback, player, primaryMap, fallbackMap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any map is chosen.
        ObjectUtils.throwOnFailure(result);
        PropertyMapCallback callback = this.callback;
        Map properties;
        // primaryMap is read only when the player is open and ready, and a null primary map also
        // selects the fallback.
        if (player.closed || !player.ready || (properties = this.primaryMap) == null) {
            properties = fallbackMap;
        }
        callback.invoke(properties);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Scope coroutineScope = (Scope) scope;
        PropertyMapUpdater updater = (PropertyMapUpdater) create((Continuation) completion, coroutineScope);
        Object unit = UnitValue.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
