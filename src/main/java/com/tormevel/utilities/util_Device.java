package com.tormevel.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device queries.
 */
public class util_Device {

	/** Whether the package is installed (visible to this app). */
	public static boolean appInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
