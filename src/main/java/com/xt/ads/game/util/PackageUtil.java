package com.xt.ads.game.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
	/**
	 * Whether the package is installed on this device.
	 */
	public static boolean checkPackageExit(Context context, String pkg) {
		try {
			// Flags 0 ask for no extra data; a NameNotFoundException alone means the package is
			// not installed.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
