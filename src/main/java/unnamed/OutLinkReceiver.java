/*
 * Logs each out-link broadcast and passes the whole intent on to Loading2.callGetOutLink, so
 * reading the intent's extras is left to that method.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class OutLinkReceiver extends BroadcastReceiver{
	//mOutLinkReceiver 구현부
	final Loading2 loading;

	public OutLinkReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[mOutLinkReceiver][onReceive]" );

		
		Loading2.callGetOutLink(loading, intent);
	}
}
