/*
 * Stand-in for the gamebar SDK's listener interface (sign-in and billing SDK, not served by any
 * registry): the callbacks that dzzActivity overrides, nothing more.
 */
package com.appmaster;

import android.content.Context;
import android.content.Intent;

public interface AMGamebarListener {

	void onQueryGamePtsHandler(boolean success, int point);

	void onLoginHandler(String strUserId, String token);

	void onReceiveInstallReferrerHandler(Context context, Intent intent);

	void onPurchaseHandler();

	void onMenuClosedHandler();

	void onMenuShowupHandler();

	void onNicknameChangedHandler(String nickname);

	void onCustomPurchaseHandler(boolean success, String orderId, String productId, String price);

	void onConsumeHandler(boolean success, String receiptId);
}
