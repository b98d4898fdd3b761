package com.jaldetix.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.jaldetix.dzz.dzzActivity;

/**
 * Shows a web page (or the forum) in a WebView at the rect that the game gives; Back closes it and
 * tells the game.
 */
public class LibWebViewActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());

		AbsoluteLayout layout = new AbsoluteLayout(this);
		layout.addView(webView, new AbsoluteLayout.LayoutParams(intent.getIntExtra("width", 0),
				intent.getIntExtra("height", 0), intent.getIntExtra("x", 0), intent.getIntExtra("y", 0)));
		setContentView(layout);

		webView.loadUrl(intent.getStringExtra("url"));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		dzzActivity.closeWebView();
	}
}
