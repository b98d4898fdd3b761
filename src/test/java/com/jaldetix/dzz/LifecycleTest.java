/*
 * Robolectric tests of dzzActivity's lifecycle and setup calls. The first test checks that audio
 * writes are dropped while the activity is paused and played after resume, and that exitGame and
 * sdkExit each finish the running activity. The second checks that setUserInfo stores the role and
 * that push setup needs the sender id passed to sendGCMUrl.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jinguang.gcm.CommonUtilities;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void pauseSkipsAudioWritesResumeTakesThemAndExitFinishes() {
		ActivityController<dzzActivity> game = Host.start();
		AtomicInteger written = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));
		dzzActivity.audioInit(22050, false, false, 512);

		game.pause();
		// While paused, the 64 bytes never reach the track.
		dzzActivity.audioWriteByteBuffer(new byte[64]);
		assertEquals(0, written.get());
		game.resume();
		dzzActivity.audioWriteByteBuffer(new byte[64]);
		assertEquals(64, written.get());
		dzzActivity.audioQuit();

		dzzActivity.exitGame();
		// exitGame posts its work to the main looper, so finishing shows only after idle.
		Host.idle();
		assertTrue(game.get().isFinishing());
		// A second launch checks that sdkExit finishes the newer instance as well.
		dzzActivity other = Host.launch();
		dzzActivity.sdkExit();
		Host.idle();
		assertTrue(other.isFinishing());
	}

	@Test
	public void setUserInfoStoresTheRoleAndPushSetupChecksItsSettings() {
		Host.launch();

		dzzActivity.sendGCMUrl("http://127.0.0.1/push", "1234");
		dzzActivity.setUserInfo("r1", "Hero", "10", "z1", "Zone 1");
		// The push setup that setUserInfo starts runs on the looper.
		Host.idle();

		assertEquals("r1", UserInfo.roleId);
		assertEquals("Hero", UserInfo.roleName);
		assertEquals("http://127.0.0.1/push", CommonUtilities.SERVER_URL);
		assertEquals("1234", CommonUtilities.SENDER_ID);

		dzzActivity.sendGCMUrl("http://127.0.0.1/push", null);
		dzzActivity.setUserInfo("r1", "Hero", "11", "z1", "Zone 1");
		try {
			// With a null sender id, the looper task throws this NullPointerException during idle.
			Host.idle();
			fail("push set up without a sender id");
		} catch (NullPointerException e) {
			assertEquals("SenderID Is NULL!", e.getMessage());
		}
	}
}
