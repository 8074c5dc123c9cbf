/*
 * GPS result callback: it ignores the location it is given and starts Loading2's branch search
 * with true, where GoAroundDetailReceiver's immediate search passes false.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.GpsInfo;

public class LocationResultListener implements GpsInfo.AsyncLocationListener{
	//LocationResultListener 구현부
	final Loading2 loading;

	public LocationResultListener( Loading2 loadingParam ) {
		this.loading = loadingParam;
	}
	
	@Override
	public void LocationResult(Object bestLocationParam) {
		Loading2.requestBranchSearch( loading, true );
	}
}
