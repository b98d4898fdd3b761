/*
 * Checks the in-game web page. openUrl starts LibWebViewActivity with isLunTan false, and the page
 * built from that intent loads the url in a WebView placed at the given rect. Back finishes the
 * page and tells the engine closeWebView. enterLunTan starts the same activity with its url and
 * isLunTan true.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.jaldetix.engine.NativeEngine;
import com.jaldetix.utils.LibWebViewActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@Test
	public void openUrlShowsThePageAtTheRectAndClosingTellsTheEngine() {
		dzzActivity activity = Host.launch();

		dzzActivity.openUrl("http://127.0.0.1/notice", 10, 20, 300, 400);
		Host.idle();

		// Robolectric records started activities without running them, so the page is built by
		// hand from this intent further down.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LibWebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The default is true, so a missing extra fails the check.
		assertFalse(intent.getBooleanExtra("isLunTan", true));
		LibWebViewActivity page = Robolectric.buildActivity(LibWebViewActivity.class, intent).setup().get();
		// This expects the WebView to be the first child of the content view's first child, so a
		// change to the page's layout breaks this lookup.
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("http://127.0.0.1/notice", shadowOf(web).getLastLoadedUrl());
		AbsoluteLayout.LayoutParams rect = (AbsoluteLayout.LayoutParams) web.getLayoutParams();
		assertEquals(10, rect.x);
		assertEquals(20, rect.y);
		assertEquals(300, rect.width);
		assertEquals(400, rect.height);

		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(Collections.singletonList("closeWebView"), NativeEngine.told);

		// The same activity is reused. The next recorded intent is the forum page, since the
		// earlier one was already taken.
		dzzActivity.enterLunTan("http://127.0.0.1/forum");
		Host.idle();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://127.0.0.1/forum", intent.getStringExtra("url"));
		// The default is false here, so only an explicit true passes.
		assertTrue(intent.getBooleanExtra("isLunTan", false));
	}
}
