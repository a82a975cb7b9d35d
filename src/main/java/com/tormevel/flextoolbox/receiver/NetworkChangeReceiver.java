/*
 * Receives broadcasts and, for each one, asks NetworkUtil for the current connectivity status
 * string, then discards the result.
 */
package com.tormevel.flextoolbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormevel.utilities.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(final Context context, final Intent intent) {
         
		NetworkUtil.getConnectivityStatusString(context);
    }
}
