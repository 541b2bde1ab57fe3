/*
 * Runs one billing operation per instance, picked by opCode and run against a BillingClientHolder,
 * with the results reported to the Cache callback. Asynchronous branches wrap the callback in a
 * ResultCallback3, and most of them also turn it into a function through BillingClientHolder.d
 * with the operation's label. That function receives the service's answer, or a BillingError when
 * there is no client or the call throws a RuntimeException. The synchronous branches (4, 5, 11 and
 * default) build a list at once and hand it to callback.w. Branch 10 creates and stores the client
 * in holder.n, which every other branch reads, and branch 11 closes it and clears that field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;

public final class BillingOperationHandler implements qf {
    /**
     * Picks the branch in dispatch: 0 to 12 each name one operation, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int opCode;
    /**
     * Every branch casts this to BillingClientHolder, so a client of any other vp0 type makes
     * dispatch throw ClassCastException.
     */
    public final vp0 client;

    public BillingOperationHandler(vp0 client, int opCode) {
        this.opCode = opCode;
        this.client = client;
    }

    @Override // unnamed.qf
    public final void dispatch(Object args, Cache callback) {
        int code = this.opCode;
        vp0 client = this.client;
        switch (code) {
            case 0: {
                // args must be a List whose first element is not null. getClass() on null throws
                // NullPointerException before any try block, so the caller gets an exception and
                // the callback gets nothing.
                Object arg = ((List) args).get(0);
                arg.getClass();
                String purchaseToken = (String) arg;
                // Each asynchronous branch gives ResultCallback3 its own number; across this
                // switch they are 0 to 9, with none repeated.
                ResultCallback3 callback3 = new ResultCallback3(callback, 9);
                BillingClientHolder holder = (BillingClientHolder) client;
                // The returned function carries the label and callback3, and every outcome of this
                // branch, success or failure, is reported through it.
                MpvConfigFunction function = BillingClientHolder.d("acknowledgePurchase", callback3);
                dg billingClient = holder.n;
                // holder.n stays null until branch 10 has run, and again after branch 11. In that
                // case the error from BillingClientHolder.a() is reported and the service is never
                // called.
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        RequestParams params = new RequestParams(3);
                        params.o = purchaseToken;
                        billingClient.a(params, new ListenerAdapter(function));
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 1: {
                Object arg = ((List) args).get(0);
                arg.getClass();
                String purchaseToken = (String) arg;
                // Same shape as branch 0, but it uses RequestParams(4) and the client's b method
                // instead of RequestParams(3) and a.
                ResultCallback3 callback3 = new ResultCallback3(callback, 2);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("consumeAsync", callback3);
                dg billingClient = holder.n;
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        ListenerAdapter listener = new ListenerAdapter(function);
                        RequestParams params = new RequestParams(4);
                        params.o = purchaseToken;
                        billingClient.b(params, listener);
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 2: {
                Object arg = ((List) args).get(0);
                arg.getClass();
                ProductType productType = (ProductType) arg;
                ResultCallback3 callback3 = new ResultCallback3(callback, 4);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("queryPurchasesAsync", callback3);
                if (holder.n == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        // Ordinal 0 maps to "inapp" and ordinal 1 to "subs". Any other ordinal
                        // throws NoWhenBranchMatchedException, a RuntimeException, so the catch
                        // below reports it.
                        int ordinal = productType.ordinal();
                        String productTypeName = "inapp";
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            productTypeName = "subs";
                        }
                        dg billingClient = holder.n;
                        ListenerAdapter listener = new ListenerAdapter(function);
                        billingClient.getClass();
                        // dg.j gets the query task, 30000L and a fallback ResumeTask. If it
                        // returns null, the result from F() is passed to K(25, 9, …) and then
                        // given straight to the listener along with hu2.r, so the callback still
                        // fires once.
                        if (dg.j(new xs2(billingClient, listener, productTypeName), 30000L, new ResumeTask(billingClient, 23, listener), billingClient.C(), billingClient.i()) == null) {
                            hg billingResult = billingClient.F();
                            billingClient.K(25, 9, billingResult);
                            yt2 emptyIterator = au2.o;
                            listener.d(billingResult, hu2.r);
                        }
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 3: {
                Object arg = ((List) args).get(0);
                arg.getClass();
                List products = (List) arg;
                ResultCallback3 callback3 = new ResultCallback3(callback, 8);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("queryProductDetailsAsync", callback3);
                if (holder.n == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        fn1 builder = new fn1();
                        builder.a(ErrorReporter.toList(products));
                        // If the product list left builder.a null, the IllegalArgumentException
                        // thrown here is caught below and reported as an "error" failure, not
                        // thrown to the caller.
                        if (builder.a == null) {
                            throw new IllegalArgumentException("Product list must be set to a non empty list.");
                        }
                        // Only the product list is copied from the builder into a fresh fn1 that
                        // is sent with the request.
                        fn1 params = new fn1();
                        params.a = builder.a;
                        // Unlike the other asynchronous branches, the answer goes to r3, built
                        // from the holder and the function, rather than to a ListenerAdapter.
                        holder.n.e(params, new r3(holder, 11, function));
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 4: {
                Object arg = ((List) args).get(0);
                arg.getClass();
                // Synchronous: the result of holder.b(request) is wrapped in a one-element list
                // and returned through callback.w.
                of1 request = (of1) arg;
                List list;
                try {
                    list = MathUtils.listOf(((BillingClientHolder) client).b(request));
                } catch (Throwable e) {
                    if (e instanceof BillingError) {
                        list = ListBuilders.mutableListOf(((BillingError) e).n, ((BillingError) e).o, ((BillingError) e).p);
                    } else {
                        String[] parts = new String[3];
                        parts[0] = e.getClass().getSimpleName();
                        parts[1] = e.toString();
                        parts[2] = StringFormat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e));
                        list = ListBuilders.mutableListOf(parts);
                    }
                }
                // The callback receives either a one-element success list or a three-element error
                // list. Inside the try, nothing thrown escapes dispatch.
                callback.w(list);
                break;
            }
            case 5: {
                List list;
                try {
                    dg billingClient = ((BillingClientHolder) client).n;
                    // A missing client is thrown instead of reported, so it reaches the catch
                    // below and arrives as a three-element error list.
                    if (billingClient == null) {
                        throw BillingClientHolder.a();
                    }
                    list = MathUtils.listOf(billingClient.z());
                } catch (Throwable e) {
                    if (e instanceof BillingError) {
                        list = ListBuilders.mutableListOf(((BillingError) e).n, ((BillingError) e).o, ((BillingError) e).p);
                    } else {
                        String[] parts = new String[3];
                        parts[0] = e.getClass().getSimpleName();
                        parts[1] = e.toString();
                        parts[2] = StringFormat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e));
                        list = ListBuilders.mutableListOf(parts);
                    }
                }
                callback.w(list);
                break;
            }
            case 6: {
                ResultCallback3 callback3 = new ResultCallback3(callback, 0);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("isAlternativeBillingOnlyAvailableAsync", callback3);
                dg billingClient = holder.n;
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        ListenerAdapter listener = new ListenerAdapter(function);
                        // Same pattern as branch 2, with ff0 variant 3 and ResumeTask 19. If dg.j
                        // returns null, l(…, 25, null) delivers the F() result to the listener.
                        if (dg.j(new ff0(billingClient, listener, 3), 30000L, new ResumeTask(billingClient, 19, listener), billingClient.C(), billingClient.i()) == null) {
                            hg billingResult = billingClient.F();
                            billingClient.l(listener, billingResult, 25, null);
                        }
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 7: {
                ResultCallback3 callback3 = new ResultCallback3(callback, 5);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("showAlternativeBillingOnlyInformationDialog", callback3);
                dg billingClient = holder.n;
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    // Showing the dialog needs the holder's Activity. Without one, an
                    // ACTIVITY_UNAVAILABLE error with null details is reported, and the client is
                    // not called.
                    Activity activity = holder.o;
                    if (activity == null) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null));
                    } else {
                        try {
                            billingClient.f(activity, new ListenerAdapter(function));
                        } catch (RuntimeException e) {
                            ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                        }
                    }
                }
                break;
            }
            case 8: {
                ResultCallback3 callback3 = new ResultCallback3(callback, 1);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("createAlternativeBillingOnlyReportingDetailsAsync", callback3);
                dg billingClient = holder.n;
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        ListenerAdapter listener = new ListenerAdapter(function);
                        // Same pattern as branch 6, with ff0 variant 2 and ResumeTask 18. If dg.j
                        // returns null, the result goes out through n instead of l.
                        if (dg.j(new ff0(billingClient, listener, 2), 30000L, new ResumeTask(billingClient, 18, listener), billingClient.C(), billingClient.i()) == null) {
                            hg billingResult = billingClient.F();
                            billingClient.n(listener, billingResult, 25, null);
                        }
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 9: {
                ResultCallback3 callback3 = new ResultCallback3(callback, 7);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("showInAppMessages", callback3);
                if (holder.n == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else if (holder.o == null) {
                    ContinuationHelper.invokeWithFailure(function, new BillingError("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null));
                } else {
                    try {
                        // The params passed to g are a CueTimeline2 built from a set holding only
                        // 2. Like branch 7, this branch checks for both a client and an Activity
                        // first.
                        HashSet hashSet = new HashSet();
                        hashSet.add(2);
                        CueTimeline2 params = new CueTimeline2(hashSet);
                        holder.n.g(holder.o, params, new ListenerAdapter(function));
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            case 10: {
                // Expects exactly three elements, in order: the Long connection timeout, the
                // BillingMode, and the fg1 whose a flag goes into cq0. A null in any of them
                // throws NullPointerException.
                List argList = (List) args;
                Object first = argList.get(0);
                first.getClass();
                long connectionTimeoutMillis = (Long) first;
                Object second = argList.get(1);
                second.getClass();
                BillingMode billingChoiceMode = (BillingMode) second;
                Object third = argList.get(2);
                third.getClass();
                fg1 enablePendingPurchases = (fg1) third;
                ResultCallback3 callback3 = new ResultCallback3(callback, 3);
                BillingClientHolder holder = (BillingClientHolder) client;
                // A client is built only when the holder has none. An existing client is reused
                // as-is and only reconnected below, so a new mode or flag has no effect on it.
                dg billingClient = holder.n;
                if (billingClient == null) {
                    Context appContext = holder.p;
                    xp0 callbackApi = holder.q;
                    cg builder = new cg(appContext);
                    boolean enabled = enablePendingPurchases.a;
                    builder.a = new cq0(2, enabled);
                    // Ordinal 0 leaves d and e unset, 1 sets e, and 2 installs a g5 listener built
                    // on callbackApi. Any other value is logged and built like ordinal 0.
                    int ordinal = billingChoiceMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Log.e("BillingClientFactoryImpl", "Unknown BillingChoiceMode " + billingChoiceMode + ", Defaulting to PLAY_BILLING_ONLY");
                            } else {
                                builder.d = new g5(callbackApi, 2);
                            }
                        } else {
                            builder.e = true;
                        }
                    }
                    // c is set here for every mode, so the null-c branch below is not entered from
                    // this path.
                    builder.c = new bi0(callbackApi, 22);
                    // A null context goes to ThrowHelper.illegalArgument, and dispatch returns
                    // before holder.n is set or callback3 is invoked.
                    if (appContext == null) {
                        io.sentry.ThrowHelper.illegalArgument("Please provide a valid Context.");
                        return;
                    }
                    if (builder.c == null) {
                        if (builder.d != null) {
                            io.sentry.ThrowHelper.illegalArgument("Please provide a valid listener for Google Play Billing purchases updates when enabling User Choice Billing.");
                            return;
                        }
                        if (!builder.e) {
                            io.sentry.ThrowHelper.illegalArgument("Please provide a valid listener for purchases updates.");
                            return;
                        }
                        if (builder.a()) {
                            billingClient = new nu2(appContext, builder);
                        } else {
                            billingClient = new dg(appContext, builder);
                        }
                    } else {
                        // Both a and c are set above, so the constructor is chosen by whether d is
                        // set and by builder.a(): nu2 when it is true, dg otherwise.
                        if (builder.a == null) {
                            io.sentry.ThrowHelper.illegalArgument("Pending purchases for one-time products must be supported.");
                            return;
                        }
                        if (builder.c != null) {
                            cq0 pendingParams = builder.a;
                            bi0 updatesListener = builder.c;
                            if (builder.d == null) {
                                if (builder.a()) {
                                    billingClient = new nu2(pendingParams, appContext, updatesListener, builder);
                                } else {
                                    billingClient = new dg(pendingParams, appContext, updatesListener, builder);
                                }
                            } else if (builder.a()) {
                                billingClient = new nu2(pendingParams, appContext, updatesListener, builder.d, builder);
                            } else {
                                billingClient = new dg(pendingParams, appContext, updatesListener, builder.d, builder);
                            }
                        } else if (builder.a()) {
                            billingClient = new nu2(builder.a, appContext, builder);
                        } else {
                            billingClient = new dg(builder.a, appContext, builder);
                        }
                    }
                    // Stored so that every later branch finds the client through holder.n.
                    holder.n = billingClient;
                }
                try {
                    // Runs for both a new and a reused client. m41 carries the holder, callback3
                    // and the timeout. A RuntimeException here goes straight to callback3, not
                    // through BillingClientHolder.d.
                    billingClient.h(new m41(holder, callback3, connectionTimeoutMillis));
                } catch (RuntimeException e) {
                    ContinuationHelper.invokeWithFailure(callback3, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                }
                break;
            }
            case 11: {
                List list;
                try {
                    BillingClientHolder holder = (BillingClientHolder) client;
                    dg billingClient = holder.n;
                    // Closing is idempotent: with no client, this branch still reports success as
                    // listOf(null). After a close, holder.n is null, so branch 10 builds a fresh
                    // client.
                    if (billingClient != null) {
                        billingClient.c();
                        holder.n = null;
                    }
                    list = MathUtils.listOf(null);
                } catch (Throwable e) {
                    if (e instanceof BillingError) {
                        list = ListBuilders.mutableListOf(((BillingError) e).n, ((BillingError) e).o, ((BillingError) e).p);
                    } else {
                        String[] parts = new String[3];
                        parts[0] = e.getClass().getSimpleName();
                        parts[1] = e.toString();
                        parts[2] = StringFormat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e));
                        list = ListBuilders.mutableListOf(parts);
                    }
                }
                callback.w(list);
                break;
            }
            case 12: {
                ResultCallback3 callback3 = new ResultCallback3(callback, 6);
                BillingClientHolder holder = (BillingClientHolder) client;
                MpvConfigFunction function = BillingClientHolder.d("getBillingConfigAsync", callback3);
                dg billingClient = holder.n;
                if (billingClient == null) {
                    ContinuationHelper.invokeWithFailure(function, BillingClientHolder.a());
                } else {
                    try {
                        ListenerAdapter listener = new ListenerAdapter(function);
                        // Same pattern with ff0 variant 1 and ResumeTask 17. On a null from dg.j,
                        // the F() result is passed to K(25, 13, …) and then to the listener's c.
                        if (dg.j(new ff0(billingClient, listener, 1), 30000L, new ResumeTask(billingClient, 17, listener), billingClient.C(), billingClient.i()) == null) {
                            hg billingResult = billingClient.F();
                            billingClient.K(25, 13, billingResult);
                            listener.c(billingResult);
                        }
                    } catch (RuntimeException e) {
                        ContinuationHelper.invokeWithFailure(function, new BillingError("error", e.getMessage(), Log.getStackTraceString(e)));
                    }
                }
                break;
            }
            // Handles every opCode outside 0 to 12. holder.c(request) with a qf1 argument is
            // answered synchronously in the same list form as branch 4.
            default: {
                Object arg = ((List) args).get(0);
                arg.getClass();
                qf1 request = (qf1) arg;
                List list;
                try {
                    list = MathUtils.listOf(((BillingClientHolder) client).c(request));
                } catch (Throwable e) {
                    if (e instanceof BillingError) {
                        list = ListBuilders.mutableListOf(((BillingError) e).n, ((BillingError) e).o, ((BillingError) e).p);
                    } else {
                        String[] parts = new String[3];
                        parts[0] = e.getClass().getSimpleName();
                        parts[1] = e.toString();
                        parts[2] = StringFormat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e));
                        list = ListBuilders.mutableListOf(parts);
                    }
                }
                callback.w(list);
                break;
            }
        }
    }
}
