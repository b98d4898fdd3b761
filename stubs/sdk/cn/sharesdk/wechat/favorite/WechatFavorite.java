/*
 * Stand-in for ShareSDK's WeChat favourites platform (not served by any registry): its name only.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";
}
