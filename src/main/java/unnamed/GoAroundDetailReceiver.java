/*
 * Starts a nearby branch search for an event brand. The brand ID comes from the broadcast if none
 * is stored yet. Three known brand IDs each set a fixed search keyword. The search then either
 * waits for a GPS fix or runs at once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class GoAroundDetailReceiver extends BroadcastReceiver{
	//goAroundDetailReceiver구현부

	final Loading2 loading;

	public GoAroundDetailReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "goAroundDetailReceiver" );
		
		// An event URL that is already set is kept, so the intent's EVENT_BRAND_ID is used only
		// when none is stored.
		if(Loading2.getEventUrl( loading ) == null) Loading2.setEventUrl( loading, intent.getStringExtra("EVENT_BRAND_ID") );
		
		// IDs outside these three leave the earlier search keyword as it was.
		if("BRD000001309".equals(Loading2.getEventUrl( loading ))) Loading2.setSearchKeyword( loading, "스타벅스" );
		else if("BRD000002724".equals(Loading2.getEventUrl( loading ))) Loading2.setSearchKeyword( loading, "GS25" );
		else if("BRD000002306".equals(Loading2.getEventUrl( loading ))) Loading2.setSearchKeyword( loading, "파리바게뜨" );
	
		//위치 정보 재확인
		
		//gps 활성화 여부 체크
		Loading2.getGlobalApps( loading ).isGPSEnable();
		
		// The GPS route is taken only when a location can be obtained and the user is a member; a
		// listener is set first, then GPS is turned on.
		if (Loading2.getGlobalApps( loading ).gps.isGetLocation() && !JoinFragmentManager.getInstance( Loading2._instance ).isNotMember())
		{
			Loading2.getGlobalApps( loading ).gps.setListener(Loading2.getLocationListener( loading ));
			Loading2.getGlobalApps( loading ).TurnOnGPS( loading, false );
			
		}else{
			// Non-members, or cases with no location available, search at once, passing false.
			Loading2.requestBranchSearch( loading, false );

		}
	}
}
