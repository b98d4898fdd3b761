package com.jaldetix.dzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldetix.engine.NativeEngine;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Android's part in the tests: a device with shared storage, the launcher, the main looper. */
final class Host {

	static dzzActivity launch() {
		return start().get();
	}

	/** Starts dzzActivity as the launcher does, on a game whose engine was told nothing yet. */
	static ActivityController<dzzActivity> start() {
		ShadowEnvironment.addExternalDir("sdcard");
		NativeEngine.told.clear();
		UserInfo.uid = null;
		UserInfo.hash = null;
		dzzActivity.mTextEdit = null;
		return Robolectric.buildActivity(dzzActivity.class).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
			idle();
			if (done.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** An HTTP server on 127.0.0.1 that answers every request with status and body; its url. */
	static String serve(int status, String body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The text that a posted notification's customnotification layout shows in the view id. */
	static String text(Notification notification, int id) {
		View view = notification.contentView.apply(context(), null);
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
