/*
 * Bridges Dart method calls on one channel to billing operations. onAttachedToEngine creates the
 * channel and a BillingClientHolder, and onMethodCall maps the method name to its position in
 * OPERATIONS. arguments then converts Dart's values into the types that operation reads, and a
 * BillingOperationHandler runs it and replies through a Cache wrapping the result. The activity
 * callbacks keep the holder's activity current, and toDart turns reply values back into maps,
 * lists and strings.
 */
package unnamed;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app billing on one method channel: each method is a BillingOperationHandler operation, its
 * arguments a list, and the reply the handler's list (the result alone, or error code, message and
 * details).
 */
public final class InAppPurchasePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "plugins.flutter.io/in_app_purchase";
    /** Operation names by BillingOperationHandler code. */
    public static final List<String> OPERATIONS = Arrays.asList(
            "acknowledgePurchase", "consumeAsync", "queryPurchasesAsync", "queryProductDetailsAsync",
            "launchBillingFlow", "isReady", "isAlternativeBillingOnlyAvailableAsync",
            "showAlternativeBillingOnlyInformationDialog", "createAlternativeBillingOnlyReportingDetailsAsync",
            "showInAppMessages", "startConnection", "endConnection", "getBillingConfigAsync", "isFeatureSupported");

    public MethodChannel channel;
    public BillingClientHolder holder;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        holder = new BillingClientHolder(binding.getApplicationContext(), new xp0(channel));
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // If the holder's n is set, c() is called on it and it is dropped before the channel and
        // holder are released.
        if (holder != null && holder.n != null) {
            holder.n.c();
            holder.n = null;
        }
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
        holder = null;
    }

    /**
     * Needs onAttachedToEngine to have run first because holder is created there; the other
     * activity callbacks have the same requirement.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        holder.o = binding.getActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        holder.o = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        holder.o = null;
    }

    @Override
    public void onDetachedFromActivity() {
        holder.o = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The operation code is the method's position in OPERATIONS, so that list's order must
        // match BillingOperationHandler's codes; an unknown name gives -1.
        int op = OPERATIONS.indexOf(call.method);
        if (op < 0) {
            result.notImplemented();
            return;
        }
        try {
            new BillingOperationHandler(holder, op).dispatch(arguments(op, call.arguments), new Cache(result));
        } catch (RuntimeException e) {
            Log.e("InAppPurchasePlugin", "Billing operation " + call.method + " failed", e);
            result.error("error", e.toString(), Log.getStackTraceString(e));
        }
    }

    /** Dart's arguments in the types that the operation reads. */
    public static List<Object> arguments(int op, Object arguments) {
        List<Object> args;
        // Dart may send no arguments, a list, or a single value, and each becomes a new mutable
        // list so entries can be replaced below; for example, "abc" becomes ["abc"].
        if (arguments == null) {
            args = new ArrayList<>();
        } else if (arguments instanceof List) {
            args = new ArrayList<>((List<?>) arguments);
        } else {
            args = new ArrayList<>(Collections.singletonList(arguments));
        }
        // With no arguments nothing is converted, so every case below can safely read index 0.
        if (args.isEmpty()) {
            return args;
        }
        switch (op) {
            case 2:
                args.set(0, productType(args.get(0)));
                break;
            case 3: {
                // queryProductDetailsAsync: a null product list is passed on unchanged.
                if (args.get(0) == null) {
                    break;
                }
                List<PlatformQueryProduct> products = new ArrayList<>();
                for (Object product : (List<?>) args.get(0)) {
                    // Each product is either a map with productId and productType, or a bare id
                    // string, which is taken as an in-app product.
                    if (product instanceof Map) {
                        Map<?, ?> map = (Map<?, ?>) product;
                        products.add(new PlatformQueryProduct((String) map.get("productId"), productType(map.get("productType"))));
                    } else {
                        products.add(new PlatformQueryProduct((String) product, ProductType.INAPP));
                    }
                }
                args.set(0, products);
                break;
            }
            case 4: {
                Object params = args.get(0);
                // launchBillingFlow: the product id is read from a map's "product" entry or taken
                // as the value itself.
                args.set(0, new of1(params instanceof Map ? (String) ((Map<?, ?>) params).get("product") : (String) params));
                break;
            }
            case 10: {
                // startConnection: a numeric first argument is widened, so an Integer becomes a
                // Long.
                if (args.get(0) instanceof Number) {
                    args.set(0, ((Number) args.get(0)).longValue());
                }
                if (args.size() > 1) {
                    Object mode = args.get(1);
                    // The billing mode arrives as its raw number, read through ofRaw, or as its
                    // enum name, read through valueOf; null stays null.
                    args.set(1, mode instanceof Number ? BillingMode.Companion.ofRaw(((Number) mode).intValue()) : mode == null ? null : BillingMode.valueOf((String) mode));
                }
                if (args.size() > 2) {
                    Object pending = args.get(2);
                    // The pending-purchase option is a map holding enablePrepaidPlans, or that
                    // flag alone; only Boolean.TRUE enables it, so null or a missing key means
                    // false.
                    Object prepaid = pending instanceof Map ? ((Map<?, ?>) pending).get("enablePrepaidPlans") : pending;
                    args.set(2, new fg1(Boolean.TRUE.equals(prepaid)));
                }
                break;
            }
            case 13:
                args.set(0, new qf1((String) args.get(0)));
                break;
            default:
                break;
        }
        return args;
    }

    private static ProductType productType(Object value) {
        // A number indexes ProductType.values() by ordinal and throws if it is out of range.
        // Otherwise "subs" in any case gives SUBS, and anything else, null included, gives INAPP.
        if (value instanceof Number) {
            return ProductType.values()[((Number) value).intValue()];
        }
        return "subs".equalsIgnoreCase((String) value) ? ProductType.SUBS : ProductType.INAPP;
    }

    /** A reply value in the types the method channel's codec can send. */
    public static Object toDart(Object value) {
        // A BillingResult becomes a map of its response code's value, its debug message and its
        // sub-response code.
        if (value instanceof BillingResult) {
            BillingResult billingResult = (BillingResult) value;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("responseCode", billingResult.responseCode.value);
            map.put("debugMessage", billingResult.debugMessage);
            map.put("subResponseCode", billingResult.subResponseCode);
            return map;
        }
        // Enums are sent by name. Lists and maps are copied with each element or value converted
        // recursively, so nesting at any depth is handled, and map keys are kept as they are.
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toDart(item));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), toDart(entry.getValue()));
            }
            return map;
        }
        // Anything else, such as strings, numbers and null, is passed through unchanged.
        return value;
    }
}
