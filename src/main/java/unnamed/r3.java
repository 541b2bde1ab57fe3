package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Listener whose role depends on kind. Kind 11: the product details of a query, replied through function. */
public final class r3 {
    public final Object owner;
    public final int kind;
    public final Object function;

    public r3(Object owner, int kind, Object function) {
        this.owner = owner;
        this.kind = kind;
        this.function = function;
    }

    /** Product details answered. */
    public void a(hg result, List productDetails) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("billingResult", ListenerAdapter.toPlatform(result));
        response.put("productDetails", new ArrayList<>(productDetails));
        ((Function1) function).invoke(new ResultWrapper(response));
    }
}
