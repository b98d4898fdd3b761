/*
 * A plain activity that shows the game_load text and keeps itself in a static field, so
 * hideLoading can close it from anywhere.
 */
package com.jaldetix.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tw.com.omg.kimkon.android.gamebar.R;

/**
 * Loading screen shown while the game starts; hideLoading closes it.
 */
public class LibLoadingActivity extends Activity
{
	private static LibLoadingActivity mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mLoading = this;
		TextView text = new TextView(this);
		text.setText(R.string.game_load);
		setContentView(text);
	}

	public static void hideLoading()
	{
		// Does nothing before onCreate has run or after an earlier call; clearing the field
		// releases the finished activity.
		if (mLoading != null)
		{
			mLoading.finish();
			mLoading = null;
		}
	}
}
