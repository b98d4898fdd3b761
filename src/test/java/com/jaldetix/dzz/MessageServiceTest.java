/*
 * Robolectric test of MessageService's create, cancel and clear commands. Each start sends an
 * intent with op, id, content and time. The test then checks which notifications the service posts
 * and which it removes.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

	/**
	 * Each start needs a new start id, so this counter is bumped before every startCommand.
	 */
	private static int startId;

	private static void start(ServiceController<MessageService> service, String op, int id, String content, int time) {
		Intent intent = new Intent(Host.context(), MessageService.class).putExtra("op", op).putExtra("id", id)
				.putExtra("content", content).putExtra("time", time);
		service.withIntent(intent).startCommand(0, ++startId);
	}

	@Test
	public void heldNotificationsPostWhenDueAndCancelAndClearRemoveThem() throws Exception {
		ShadowNotificationManager posted = Host.notifications();
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();

		start(service, "create", 7, "Energy is full", 0);
		start(service, "create", 8, "Boss is here", 0);
		// Id 9 is cancelled straight after being created, so it must never post.
		start(service, "create", 9, "Cancelled", 0);
		// A time of 86400 keeps id 10 unposted while the test waits.
		start(service, "create", 10, "Tomorrow", 86400);
		start(service, "cancel", 9, null, 0);

		// Posting happens later than the start call, so the looper is run until id 7 shows or 10 s
		// pass.
		assertTrue(Host.idleUntil(() -> posted.getNotification(7) != null));
		assertEquals("Energy is full", posted.getNotification(7).tickerText);
		assertNotNull(posted.getNotification(8));
		assertNull(posted.getNotification(9));
		assertNull(posted.getNotification(10));

		start(service, "cancel", 7, null, 0);
		// cancel removes a posted notification at once and leaves the others.
		assertNull(posted.getNotification(7));
		assertNotNull(posted.getNotification(8));

		start(service, "clear", 0, null, 0);
		// clear removes every posted notification, including id 8.
		assertEquals(0, posted.size());
		service.destroy();
	}
}
