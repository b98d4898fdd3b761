/*
 * The start (not a test): launches dzzActivity under Robolectric as Android's launcher would, calls
 * initSDK() as the engine does at boot, and prints what happened.
 * Run it with: mvn -q test -Dtest=GameStart
 */
package com.jaldetix.engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.jaldetix.dzz.UserInfo;
import com.jaldetix.dzz.dzzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		// the device's shared storage, where the game's OBB folder is
		ShadowEnvironment.addExternalDir("sdcard");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		dzzActivity activity = Robolectric.buildActivity(dzzActivity.class, launch).create().start().resume().get();
		dzzActivity.initSDK();
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("content view: " + content.getChildAt(0).getClass().getSimpleName());
		System.out.println("signed in:    " + UserInfo.uid + " (" + UserInfo.accountName + ")");
		System.out.println("saved token:  " + PreferenceManager.getDefaultSharedPreferences(activity).getString("token", ""));
		System.out.println("hash:         " + UserInfo.hash);
		System.out.println("engine told:  " + NativeEngine.told);
	}
}
