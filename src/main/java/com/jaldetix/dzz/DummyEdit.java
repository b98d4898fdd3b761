package com.jaldetix.dzz;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * The invisible text field that showTextInput places over the game's input box. It only takes focus
 * and the soft keyboard: what is typed is turned into key events for the window, which the
 * NativeActivity hands to the game.
 */
public class DummyEdit extends View {

	public DummyEdit(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		setFocusable(true);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Back closes the keyboard and ends the typing in the game
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
				&& getVisibility() == View.VISIBLE) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
			dzzActivity.onNativeKeyboardFocusLost();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		// not a full editor: committed text is sent to the window as key events
		return new BaseInputConnection(this, false);
	}
}
