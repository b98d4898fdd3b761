/*
 * Checks the text field that the engine asks for. showTextInput places a DummyEdit at the given
 * rect, focuses it and opens the soft keyboard. A Back key seen before the IME hides the keyboard
 * and tells the engine that focus was lost. The hide command and a title change show their effect
 * only after Host.idle.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;

import com.jaldetix.engine.NativeEngine;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

	@Test
	public void textInputShowsAtTheRectHidesAndBackTellsTheEngine() {
		dzzActivity activity = Host.launch();
		// The shadow lets the test read whether the soft keyboard is showing.
		ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

		dzzActivity.showTextInput(10, 20, 200, 40);
		Host.idle();

		View edit = dzzActivity.mTextEdit;
		assertTrue(edit instanceof DummyEdit);
		assertTrue(edit.isFocused());
		assertTrue(keyboard.isSoftInputVisible());
		AbsoluteLayout.LayoutParams rect = (AbsoluteLayout.LayoutParams) edit.getLayoutParams();
		assertEquals(10, rect.x);
		assertEquals(20, rect.y);
		assertEquals(200, rect.width);
		// The field is made 15 px taller than asked, so a height of 40 gives 55.
		assertEquals(40 + 15, rect.height);

		// Back is sent as ACTION_UP through the pre-IME path, the way a key reaches the view
		// before the keyboard takes it.
		edit.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Collections.singletonList("onNativeKeyboardFocusLost"), NativeEngine.told);
		assertFalse(keyboard.isSoftInputVisible());

		// Visibility is checked on the edit fetched earlier, so a second showTextInput must reuse
		// the same view.
		dzzActivity.showTextInput(10, 20, 200, 40);
		dzzActivity.sendMessage(dzzActivity.COMMAND_TEXTEDIT_HIDE, 0);
		dzzActivity.setActivityTitle("Chat");
		Host.idle();
		// The field must be GONE, not merely INVISIBLE.
		assertEquals(View.GONE, edit.getVisibility());
		assertFalse(keyboard.isSoftInputVisible());
		assertEquals("Chat", activity.getTitle());
	}
}
