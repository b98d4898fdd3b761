/*
 * Robolectric test of the calls that hand work to other apps. needUpdateWhole and openHomepage
 * must start ACTION_VIEW on their URL. installAPK must start an APK install intent for a file that
 * exists, and log instead of starting anything when the file is missing.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OpenOutsideTest {

	@Test
	public void urlsAndApksOpenOutsideAndAMissingApkStartsNothing() throws Exception {
		ShadowActivity activity = shadowOf(Host.launch());

		dzzActivity.needUpdateWhole("http://127.0.0.1/game.apk");
		// needUpdateWhole starts its intent from the main looper, so idle must run first;
		// openHomepage starts its intent during the call.
		Host.idle();
		Intent intent = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/game.apk", intent.getDataString());

		dzzActivity.openHomepage("http://127.0.0.1/home");
		intent = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/home", intent.getDataString());

		File apk = File.createTempFile("update", ".apk");
		dzzActivity.installAPK(apk.getPath());
		intent = activity.getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals("file://" + apk.getPath(), intent.getDataString());

		apk.delete();
		dzzActivity.installAPK(apk.getPath());
		// After the file is deleted, no intent starts; the failure is logged under the SDL tag.
		assertNull(activity.getNextStartedActivity());
		assertEquals("installAPK file not found", ShadowLog.getLogsForTag("SDL").get(0).msg);
	}
}
