/*
 * Robolectric tests of sdkPay. After a launch and initSDK, a pay call posts the order to an order
 * server; only a successful order must reach the gamebar purchase. The results are read from the
 * messages logged under the JinGuang tag.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldetix.engine.OrderServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Returns, in the order they were logged, the JinGuang messages that start with prefix.
	 */
	private static List<String> logged(String prefix) {
		return ShadowLog.getLogsForTag("JinGuang").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
	}

	private static void signedIn() {
		Host.launch();
		dzzActivity.initSDK();
		// Login work from initSDK runs on the looper and must finish before setZone and pay.
		Host.idle();
		dzzActivity.setZone("z1", "Zone 1");
	}

	@Test
	public void payPostsTheOrderAndPurchasesItAtTheGamebar() throws Exception {
		OrderServer server = new OrderServer();
		signedIn();

		dzzActivity.sdkPay("gem100", "100 gems", "gems", server.url(), "0.99", 1, "cb");

		// The order request runs off the main call, so the test waits up to 10 s for the purchase
		// log.
		assertTrue(Host.idleUntil(() -> !logged("onCustomPurchaseHandler").isEmpty()));
		// the gamebar got the order id that the server gave, with the product and price
		assertEquals("onCustomPurchaseHandlergem100-1gem1000.99", logged("onCustomPurchaseHandler").get(0));
		server.stop();
	}

	@Test
	public void anotherCodeOrAnHttpFailureBuysNothing() throws Exception {
		OrderServer server = new OrderServer();
		signedIn();

		// An empty product id gets code 10001 from the order server, so no purchase follows.
		dzzActivity.sdkPay("", "nothing", "none", server.url(), "0.99", 1, "cb");
		assertTrue(Host.idleUntil(() -> !logged("successJson").isEmpty()));

		dzzActivity.sdkPay("gem100", "100 gems", "gems", Host.serve(500, "busy"), "0.99", 1, "cb");
		// A 500 status from the order URL is logged as failureJson.
		assertTrue(Host.idleUntil(() -> !logged("failureJson").isEmpty()));

		assertEquals("successJson{\"genorder\":{\"code\":10001}}", logged("successJson").get(0));
		assertTrue(logged("onCustomPurchaseHandler").isEmpty());
		server.stop();
	}
}
