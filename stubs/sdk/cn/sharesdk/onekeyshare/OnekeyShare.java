/*
 * Stand-in for ShareSDK's one-key share (not served by any registry): a dialog with the title, text
 * and url, and one button for each platform that is not hidden. A platform button reports the share
 * as done to the callback, Cancel reports it as cancelled.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.favorite.WechatFavorite;

/**
 * Keeps the title, text, url, hidden platforms and callback until show builds the dialog from
 * them. setNotification, setSilent and setDialogMode ignore their arguments in this stub. A
 * platform button sends nothing anywhere, unlike ShareSDK, whose share is posted to the chosen
 * platform before the callback hears of it.
 */
public class OnekeyShare {

	private static final int ACTION_SHARE = 1;
	private static final String[] PLATFORMS = { "Wechat", "WechatMoments", WechatFavorite.NAME };

	private String title;
	private String text;
	private String url;
	private final List<String> hidden = new ArrayList<String>();
	private PlatformActionListener callback;

	public void setNotification(int icon, String appName) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	public void addHiddenPlatform(String platform) {
		hidden.add(platform);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText(text + "\n" + url);
		content.addView(message);

		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(content)
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						callback.onCancel(null, ACTION_SHARE);
					}
				}).create();
		for (final String name : PLATFORMS) {
			if (hidden.contains(name)) {
				continue;
			}
			Button button = new Button(context);
			button.setText(name);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					callback.onComplete(new Platform(name), ACTION_SHARE, new HashMap<String, Object>());
				}
			});
			content.addView(button);
		}
		dialog.show();
	}
}
