/*
 * Asks the connectivity service for the active network and reports true only when one exists and
 * is connected.
 */
package com.zalneno.android.teere.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class InternetConnectionDetector {

	private Context context;

	public InternetConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as offline rather than failing.
		return info != null && info.isConnected();
	}
}
