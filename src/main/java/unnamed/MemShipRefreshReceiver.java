/*
 * On a membership refresh broadcast, selects fragment 0 and then tab 4 on Loading2. These are the
 * same two calls, in the same order, as TabSelectHandler makes, but the card tab is not reset.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class MemShipRefreshReceiver extends BroadcastReceiver{
	//MembershipRefresh 구현부
	final Loading2 loading;
	public MemShipRefreshReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[mMemShipRefreshReceiver][onReceive]" );
		loading.FragmentSelected(0);
		
		Loading2.selectTabFor( loading, 4 );
	}
}
