package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * The billing plugin's host state: n the billing client (null until connect), o the attached
 * activity, p the application context, q the callbacks to Dart.
 */
public final class BillingClientHolder implements vp0 {
    /**
     * n stays null until connect; while it is, b and c throw the UNAVAILABLE error from a().
     */
    public dg n;
    public Activity o;
    public final Context p;
    public final xp0 q;

    public BillingClientHolder(Context context, xp0 callbackApi) {
        this.p = context;
        this.q = callbackApi;
    }

    /** The error for an operation before connect or after disconnect. */
    public static BillingError a() {
        return new BillingError("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null);
    }

    /** Wraps callback so that only the first billing response for operation reaches it. */
    public static MpvConfigFunction d(String operation, Function1 callback) {
        // Each call gets a fresh flag, so every operation has its own first-response guard.
        return new MpvConfigFunction(0, new AtomicBoolean(false), callback, operation);
    }

    /** Launches the purchase flow of a product; the product must have been queried first. */
    public BillingResult b(of1 params) {
        // The client is checked before the activity, so without a connection the error is
        // UNAVAILABLE even when no activity is attached.
        if (n == null) {
            throw a();
        }
        if (o == null) {
            throw new BillingError("ACTIVITY_UNAVAILABLE", "Details for product " + params.a + " are not available without an activity.", null);
        }
        throw new BillingError("NOT_FOUND", "Details for product " + params.a + " are not available. Query the product details first.", null);
    }

    /** Whether the billing client supports a feature. */
    public Boolean c(qf1 feature) {
        if (n == null) {
            throw a();
        }
        // Only an OK response counts as supported; any other code gives false.
        return n.d(feature.a).a == dg.OK;
    }
}
