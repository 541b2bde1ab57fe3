package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Turns the billing client's answers into the plugin's replies and gives them to function. */
public final class ListenerAdapter {
    /**
     * Gets every reply, each wrapped in a ResultWrapper.
     */
    public final Function1 function;

    public ListenerAdapter(Function1 function) {
        this.function = function;
    }

    /** The plugin's form of a billing-library result. */
    public static BillingResult toPlatform(hg result) {
        // A null message becomes ""; the last field is always 0.
        return new BillingResult(BillingResponseCode2.fromCode(result.a), result.b == null ? "" : result.b, 0L);
    }

    private void reply(Object value) {
        function.invoke(new ResultWrapper(value));
    }

    /** Acknowledge answered. */
    public void a(hg result) {
        reply(toPlatform(result));
    }

    /** Consume answered. */
    public void b(hg result, String purchaseToken) {
        // The purchase token is not passed on; only the result is replied.
        reply(toPlatform(result));
    }

    /** Billing config answered; the client gives no country. */
    public void c(hg result) {
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("billingResult", toPlatform(result));
        response.put("countryCode", "");
        reply(response);
    }

    /** Purchases answered. */
    public void d(hg result, List purchases) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("billingResult", toPlatform(result));
        // Copied so later changes to the given list do not show in the reply.
        response.put("purchases", new ArrayList<>(purchases));
        reply(response);
    }

    /** Alternative-billing-only availability answered. */
    public void e(hg result) {
        reply(toPlatform(result));
    }

    /** Alternative-billing-only reporting details answered. */
    public void f(hg result, String externalTransactionToken) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("billingResult", toPlatform(result));
        // A null token is sent as "", so the key is always present with a string.
        response.put("externalTransactionToken", externalTransactionToken == null ? "" : externalTransactionToken);
        reply(response);
    }

    /** Alternative-billing-only information dialog answered. */
    public void g(hg result) {
        reply(toPlatform(result));
    }

    /** In-app messages answered: 0 no action needed, 1 subscription status updated. */
    public void h(int responseCode, String purchaseToken) {
        Map<String, Object> response = new LinkedHashMap<>();
        // Any code other than 0 maps to SUBSCRIPTION_STATUS_UPDATED.
        response.put("responseCode", responseCode == 0 ? "NO_ACTION_NEEDED" : "SUBSCRIPTION_STATUS_UPDATED");
        // Passed as given, null included.
        response.put("purchaseToken", purchaseToken);
        reply(response);
    }
}
