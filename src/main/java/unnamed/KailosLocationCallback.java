/*
 * Handles one Kailos positioning result for Loading2. A user located in a service building or its
 * boundary triggers AroundFragment's Kailos list request. A null location, a location that was not
 * found, an outdoor position or a failure falls back to clickLocationNormal. Every path ends with
 * unRegReceiver.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosFunc;
import com.rcm.android.util.Log;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosLocation;
import kr.ac.vallavo.isilab.kailos.KailosLocationListener;
import kr.ac.vallavo.isilab.kailos.LocationProvider;
import kr.ac.vallavo.isilab.kailos.LocationResultType;

public class KailosLocationCallback implements KailosLocationListener {
   final  Loading2 loading;
  public KailosLocationCallback(Loading2 loading)
  {
	  this.loading = loading;
  }

@Override
public void onReceivedLocation(LocationResultType whereAmI, KailosLocation location) {
	 Log.i(Loading2.getTag(), "[kailos][initKailosListener]");	
	Log.i(Loading2.getTag(), "[kailos][initKailosListener]"+"location = " + location);
	// Null is handled before the switch because the service-building cases read the provider and
	// coordinates.
	if(location==null)
	{		
		ClipKailosFunc.showDebugToast(loading, "location is NULL !!!");
		loading.clickLocationNormal();
		loading.unRegReceiver();
	}
	else
	{
		// Result types not listed below do nothing beyond the unRegReceiver call after the switch.
		switch(whereAmI){
		case IN_SERVICE_BUILDING:
		case IN_SERVICE_BOUNDARY:
		{
			Log.i(Loading2.getTag(), "[kailos][initKailosListener]"+"location.getProvider() = " + location.getProvider());	
			// Only a fix from the KAILOS provider passes its floor id. Any other provider sends an
			// empty floor id with the same coordinates.
			if(location.getProvider()==LocationProvider.KAILOS)
			{
				AroundFragment fragment = AroundFragment.getInstance();
				// Nothing happens when no AroundFragment instance exists. Longitude is passed
				// before latitude, and both are sent as decimal strings.
				if(fragment!=null) fragment.requestKailosList(ClipKailosConstant.KAILOS_BUILDING_ID, location.getFloorId(), String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
				
			}
			else
			{
				ClipKailosFunc.showDebugToast(loading, "location.getProvider() = " + location.getProvider());
				AroundFragment fragment = AroundFragment.getInstance();
				if(fragment!=null) fragment.requestKailosList(ClipKailosConstant.KAILOS_BUILDING_ID, "", String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));	
			}
		}
		break;	
		case NOT_FOUND_LOCATION:
		{
			Log.i(Loading2.getTag(), "[kailos][initKailosListener]"+"현재 위치를 찾을 수 없습니다.");	
			loading.clickLocationNormal();
		}
		break;
		case OUTDOOR:
		{
			Log.i(Loading2.getTag(), "[kailos][initKailosListener]"+"현재 사용자의 위치는 서비스가 제공되지 않는 곳입니다.");
			ClipKailosFunc.showDebugToast(loading, "현재 사용자의 위치는 서비스가 제공되지 않는 곳입니다.");
			
			
			loading.clickLocationNormal();
		}
		break;
		}
		loading.unRegReceiver();
	}
}

@Override
public void onFail(KailosException exception) {
	loading.clickLocationNormal();
	ClipKailosFunc.showDebugToast(loading, "[KailosException] onFail");
	
	loading.unRegReceiver();
	Log.i(Loading2.getTag(), "[kailos][KailosException] onFail !!!!!!!! "+exception);	
}
}
