/*
 * Robolectric tests of openShare. The share dialog shows the title, the text and URL joined, and
 * one button per platform. The tests check which messages a button click, the negative button and
 * a share error send to the engine, including with platform set to 70.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.jaldetix.engine.NativeEngine;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static AlertDialog share() {
		// The dialog is built on the main looper, so it exists only after idle.
		dzzActivity.openShare("A title", "Some text", "http://127.0.0.1/share");
		Host.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The view in the dialog's content that shows text, or null. */
	private static TextView find(View view, String text) {
		// Searches the view tree depth-first and returns the first TextView whose text matches
		// exactly.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void shareShowsTheDialogAndReportsSuccess() {
		Host.launch();

		AlertDialog dialog = share();

		View content = shadowOf(dialog).getView();
		assertEquals("A title", shadowOf(dialog).getTitle());
		// The message is the text and the URL on two lines.
		assertNotNull(find(content, "Some text\nhttp://127.0.0.1/share"));
		// No WechatFavorite button is offered.
		assertNull(find(content, "WechatFavorite"));
		((Button) find(content, "WechatMoments")).performClick();
		// A WechatMoments click tells the engine onShareSuccess and nothing else.
		assertEquals(Collections.singletonList("onShareSuccess"), NativeEngine.told);
	}

	@Test
	public void platform70ReportsNoSuccessAndCancelAndErrorReachTheEngine() {
		Host.launch();
		// Platform 70 is set before sharing so the Wechat click reports no success.
		UserInfo.platform = "70";

		((Button) find(shadowOf(share()).getView(), "Wechat")).performClick();
		// The dialog's negative button tells the engine onShareCancel.
		share().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		PlatformActionListener callback = ReflectionHelpers.getStaticField(dzzActivity.class, "mShareCallback");
		// An error on the stored share callback tells the engine onShareFail.
		callback.onError(null, 1, new RuntimeException("no client"));

		assertEquals(Arrays.asList("onShareCancel", "onShareFail"), NativeEngine.told);
	}
}
