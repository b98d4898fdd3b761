/*
 * Stand-in for the gamebar SDK (sign-in and billing, not served by any registry): it signs players
 * in to local accounts that live as long as the process, and its billing always answers unpaid.
 * Only the members that dzzActivity calls are here.
 */
package com.appmaster;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AMJAVAInterface {

	private static AMGamebarListener listener;
	private static String token;
	// token -> account, for every token this stand-in issued
	private static final Map<String, String> accounts = new HashMap<String, String>();

	public static void initGameBarLib(Activity activity, String gameBarId, String lang, boolean flag,
			AMGamebarListener amListener) {
		listener = amListener;
		signIn("local-" + UUID.randomUUID());
	}

	public static void initGameBarLibWithAuth(Activity activity, String gameBarId, String lang, boolean flag,
			AMGamebarListener amListener, String authToken) {
		listener = amListener;
		String account = accounts.get(authToken);
		signIn(account != null ? account : "local-" + UUID.randomUUID());
	}

	/** The gamebar's main screen: the player signs in again, here to a new local account. */
	public static void showMain() {
		signIn("local-" + UUID.randomUUID());
	}

	private static void signIn(String account) {
		token = UUID.randomUUID().toString();
		accounts.put(token, account);
		listener.onLoginHandler(account, token);
	}

	public static String getAuthorizedString() {
		return token;
	}

	/** Billing stand-in: nothing can be paid here, so every purchase answers unpaid. */
	public static void customPurchase(String orderId, String productId, String productName, String price,
			String currency, String extra) {
		listener.onCustomPurchaseHandler(false, orderId, productId, price);
	}

	public static void setupButtonPosition(int x, int y) {
	}

	public static void getUserData() {
	}

	public static void getFriendData() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
