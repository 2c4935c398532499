/*
 * Keeps two raw JSON strings, the new list and the full list, in the private preferences file
 * xtad. A string that was never saved reads back as null. The show position is only read in this
 * class, and gives 0 when unset.
 */
package com.xt.ads.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last downloaded app lists, so the promotion can be shown before a new download comes.
 */
public class DataStore {
	private static final String SHARED_XTAD = "xtad";
	private static final String KEY_NEW = "new_json";
	private static final String KEY_ALL = "all_json";
	private static final String KEY_SHOW_POSITION = "show_position";

	private static SharedPreferences shared(Context context) {
		return context.getSharedPreferences(SHARED_XTAD, Context.MODE_PRIVATE);
	}

	public static void storeNewJsonString(Context context, String json) {
		// commit() writes before it returns, so a read right after sees the new string.
		shared(context).edit().putString(KEY_NEW, json).commit();
	}

	public static String getNewJsonString(Context context) {
		return shared(context).getString(KEY_NEW, null);
	}

	public static void storeAllJsonString(Context context, String json) {
		shared(context).edit().putString(KEY_ALL, json).commit();
	}

	public static String getAllJsonString(Context context) {
		return shared(context).getString(KEY_ALL, null);
	}

	public static int getShowPosition(Context context) {
		return shared(context).getInt(KEY_SHOW_POSITION, 0);
	}
}
