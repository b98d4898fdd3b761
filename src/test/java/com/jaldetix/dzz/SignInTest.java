package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import com.appmaster.AMJAVAInterface;
import com.jaldetix.engine.NativeEngine;
import com.jaldetix.utils.AES;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void initSdkSignsInSavesTokenAndHashesTheAccount() throws Exception {
		// The activity instance is kept because the preferences lookup and toByte below need it.
		dzzActivity activity = Host.launch();

		dzzActivity.initSDK();
		Host.idle();

		assertEquals(Collections.singletonList("loginSuccess"), NativeEngine.told);
		assertNotNull(UserInfo.uid);
		assertEquals(UserInfo.uid, dzzActivity.getUserId_2());
		String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("token", "");
		assertEquals(AMJAVAInterface.getAuthorizedString(), token);
		assertEquals(token, dzzActivity.getToken());
		// the hash is the url-encoded hex of the AES-encrypted account json
		byte[] plain = AES.decrypt(activity.toByte(URLDecoder.decode(dzzActivity.getHash(), "UTF-8")),
				UserInfo.key.getBytes(), false, UserInfo.iv.getBytes());
		JSONObject json = new JSONObject(new String(plain, "UTF-8"));
		assertEquals(UserInfo.gameBarId, json.getString("gamebarid"));
		assertEquals(UserInfo.uid, json.getString("aid"));
		// Parsed only as a check: a ts that is not a number throws NumberFormatException and fails
		// the test.
		Long.parseLong(json.getString("ts"));
	}

	@Test
	public void savedTokenSignsTheSameAccountInAgain() {
		Host.launch();
		dzzActivity.initSDK();
		Host.idle();
		String first = UserInfo.uid;

		// the next start finds the saved token
		Host.launch();
		dzzActivity.initSDK();
		Host.idle();

		assertEquals(first, UserInfo.uid);
		// Exactly one entry is expected after two starts, so told must not still hold the first
		// start's loginSuccess.
		assertEquals(Collections.singletonList("loginSuccess"), NativeEngine.told);
	}

	@Test
	public void logoutSignsInAnotherAccountAndTellsTheEngineLogOutFirst() {
		Host.launch();
		dzzActivity.initSDK();
		Host.idle();
		String first = UserInfo.uid;
		// Emptied so that told holds only what Logout and loginSDK cause.
		NativeEngine.told.clear();

		dzzActivity.Logout();
		Host.idle();

		assertNotEquals(first, UserInfo.uid);
		assertEquals(Arrays.asList("onLogOut", "loginSuccess"), NativeEngine.told);

		// the engine asks to log in again after the switch
		dzzActivity.loginSDK();
		Host.idle();
		// The second login after the switch adds one more loginSuccess and no further onLogOut.
		assertEquals(Arrays.asList("onLogOut", "loginSuccess", "loginSuccess"), NativeEngine.told);
	}
}
