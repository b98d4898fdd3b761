/*
 * Stand-in for ShareSDK's share platform (not served by any registry): a named place to share to.
 */
package cn.sharesdk.framework;

public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
