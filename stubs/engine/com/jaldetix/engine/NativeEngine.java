/*
 * Stand-in for the game's native engine (libmain, not in this repository) under Robolectric.
 * NativeEngine shadows android.app.NativeActivity: its onCreate does only what Activity.onCreate
 * does, as there is no native code to load. Callbacks shadows dzzActivity's native callbacks
 * (Robolectric makes its loadLibrary inert) and records each one in told, so that the start and
 * the tests can see what the engine was told.
 */
package com.jaldetix.engine;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import com.jaldetix.dzz.dzzActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class NativeEngine extends ShadowActivity {

	/** What the engine was told, in order. */
	public static final List<String> told = new CopyOnWriteArrayList<String>();

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}

	@Implements(dzzActivity.class)
	public static class Callbacks extends NativeEngine {

		@Implementation
		protected static void loginSuccess() {
			told.add("loginSuccess");
		}

		@Implementation
		protected static void onLogOut() {
			told.add("onLogOut");
		}

		@Implementation
		protected static void onShareSuccess() {
			told.add("onShareSuccess");
		}

		@Implementation
		protected static void onShareCancel() {
			told.add("onShareCancel");
		}

		@Implementation
		protected static void onShareFail() {
			told.add("onShareFail");
		}

		@Implementation
		protected static void closeWebView() {
			told.add("closeWebView");
		}

		@Implementation
		protected static void onNativeKeyboardFocusLost() {
			told.add("onNativeKeyboardFocusLost");
		}
	}
}
