/*
 * Stand-in for Google Play services' GooglePlayServicesClient.ConnectionCallbacks
 * (com.google.android.gms, not served by any registry). Named with '$' as a top-level type because
 * its callers (util/GpsInfo, util/O2OGpsInfo) import it under that name.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient$ConnectionCallbacks {

	void onConnected(Bundle connectionHint);

	void onDisconnected();
}
