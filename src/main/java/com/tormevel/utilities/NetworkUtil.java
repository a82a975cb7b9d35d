/*
 * Reports the active network as one of three fixed strings: not connected, Wifi, or mobile.
 */
package com.tormevel.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity status as text.
 */
public class NetworkUtil {

	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		if (active == null || !active.isConnected())
			return "Not connected to Internet";
		// Any connected type other than Wifi, Ethernet included, is reported as mobile data.
		if (active.getType() == ConnectivityManager.TYPE_WIFI)
			return "Wifi enabled";
		return "Mobile data enabled";
	}

}
