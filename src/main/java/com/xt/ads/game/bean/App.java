package com.xt.ads.game.bean;

/**
 * One promoted app of the ad server's list, filled by Gson.
 */
public class App {
	/**
	 * Gson sets these from JSON keys of the same name, and a missing key leaves null.
	 */
	private String img;
	private String url;
	private String type;

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
