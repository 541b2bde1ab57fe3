package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Listener whose role depends on kind. Kind 22: purchase updates, sent to Dart through api. */
public final class bi0 {
    public final xp0 api;
    public final int kind;

    public bi0(xp0 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /** Purchases were updated. */
    public void a(hg result, List purchases) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("billingResult", ListenerAdapter.toPlatform(result));
        // A null purchases list becomes an empty list, so Dart always gets a list. The copy keeps
        // later changes by the caller out of the update.
        update.put("purchases", purchases == null ? new ArrayList<>() : new ArrayList<>(purchases));
        api.b(update);
    }
}
