/*
 * Drives the in-app purchase channel as Dart would, through a DartSide bound to a freshly set-up
 * activity's engine. Each test checks reply lines for connection state, empty product and purchase
 * queries, refused acknowledgements and consumptions, unavailable alternative billing, and the
 * activity that in-app messages need. Every test except the first calls connect() first, because
 * before startConnection the handler answers UNAVAILABLE.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InAppPurchasePlugin;

/** In-app billing through BillingOperationHandler, against the billing service stand-in (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private static final String CHANNEL = "plugins.flutter.io/in_app_purchase";
	/**
	 * The billing result for response code 0 with an empty debug message; replies embed it
	 * verbatim, so its key order must match the order of the map the handler builds, which toJson
	 * keeps.
	 */
	private static final String OK = "{\"responseCode\":0,\"debugMessage\":\"\",\"subResponseCode\":0}";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	private String call(String method, String json) {
		// Strips the "<channel> <method> -> " prefix, which is the channel plus one space, the
		// method and the four characters " -> ", hence length + 5; e.g. "... isReady -> success
		// [true]" leaves "success [true]".
		return dart.call(CHANNEL, method, json == null ? null : DartSide.parseJson(json)).substring(CHANNEL.length() + method.length() + 5);
	}

	private void connect() {
		// startConnection takes a three-item argument list, and its success reply wraps a single
		// billing result in a list.
		assertEquals("success [" + OK + "]", call("startConnection", "[1, \"PLAY_BILLING_ONLY\", {\"enablePrepaidPlans\":false}]"));
	}

	@Test
	public void connectAndDisconnect() {
		// Before any connection the reply is a three-item list of error code, message and null
		// details.
		assertEquals("success [\"UNAVAILABLE\",\"BillingClient is unset. Try reconnecting.\",null]", call("isReady", null));
		connect();
		assertEquals("success [true]", call("isReady", null));
		assertEquals("success [null]", call("endConnection", null));
		assertTrue(call("isReady", null).contains("UNAVAILABLE"));
	}

	@Test
	public void unpaidServiceKnowsNoProductsOrPurchases() {
		connect();
		assertEquals("success [{\"billingResult\":" + OK + ",\"productDetails\":[]}]", call("queryProductDetailsAsync", "[[{\"productId\":\"premium\",\"productType\":\"inapp\"}]]"));
		// A null product list is not rejected up front; the handler's NullPointerException comes
		// back as an error reply whose code is "error" and whose message starts with the exception
		// class.
		assertTrue(call("queryProductDetailsAsync", "[null]").startsWith("error error java.lang.NullPointerException"));
		assertEquals("success [{\"billingResult\":" + OK + ",\"purchases\":[]}]", call("queryPurchasesAsync", "[\"inapp\"]"));
		assertEquals("success [{\"billingResult\":" + OK + ",\"purchases\":[]}]", call("queryPurchasesAsync", "[\"subs\"]"));
		assertEquals("success [{\"billingResult\":" + OK + ",\"countryCode\":\"\"}]", call("getBillingConfigAsync", null));
	}

	@Test
	public void unknownTokensAreNotAcknowledgedOrConsumed() {
		connect();
		// The connected service does not know this token, so both calls return a result with code
		// 8 instead of 0.
		assertTrue(call("acknowledgePurchase", "[\"token\"]").startsWith("success [{\"responseCode\":8,"));
		assertTrue(call("consumeAsync", "[\"token\"]").startsWith("success [{\"responseCode\":8,"));
	}

	@Test
	public void alternativeBillingIsUnavailable() {
		connect();
		// All three alternative-billing calls answer with code 3, and the reporting details still
		// carry an empty external transaction token.
		assertTrue(call("isAlternativeBillingOnlyAvailableAsync", null).startsWith("success [{\"responseCode\":3,"));
		assertTrue(call("createAlternativeBillingOnlyReportingDetailsAsync", null).contains("\"externalTransactionToken\":\"\""));
		assertTrue(call("showAlternativeBillingOnlyInformationDialog", null).startsWith("success [{\"responseCode\":3,"));
	}

	@Test
	public void inAppMessagesNeedTheActivity() {
		connect();
		// While attached to the activity, showInAppMessages answers NO_ACTION_NEEDED with a null
		// purchase token.
		assertEquals("success [{\"responseCode\":\"NO_ACTION_NEEDED\",\"purchaseToken\":null}]", call("showInAppMessages", null));
		((InAppPurchasePlugin) activity.getFlutterEngine().plugins.stream().filter(p -> p instanceof InAppPurchasePlugin).findFirst().get()).onDetachedFromActivity();
		// Once the plugin has been detached from its activity by the line above, the dialog call
		// reports ACTIVITY_UNAVAILABLE; it is called twice, once to build the failure message and
		// once for the check.
		assertTrue(call("showAlternativeBillingOnlyInformationDialog", null), call("showAlternativeBillingOnlyInformationDialog", null).contains("ACTIVITY_UNAVAILABLE"));
	}
}
