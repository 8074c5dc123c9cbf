/*
 * On the intro broadcast, closes the sliding menu if it is open, goes to the around main screen
 * when DATA_TERMINATED is true, then runs Loading2's pending update.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class ShowIntroReceiver extends BroadcastReceiver{
	//showIntroReceiver 구현부
	final Loading2 loading;

	public ShowIntroReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[showIntroReceiver][onReceive]" );
		
		if( Loading2.getSlidingMenu( loading ) != null && Loading2.getSlidingMenu( loading ).isMenuShowing() ) {
			Loading2.getSlidingMenu( loading ).toggle();
		}
		// Each check guards the next: a null intent, no extras, or a missing or false
		// DATA_TERMINATED skips gotoAroundMain.
		if( intent != null && intent.getExtras() != null && intent.getExtras().containsKey( "DATA_TERMINATED" ) && intent.getExtras().getBoolean( "DATA_TERMINATED", false ) ) {
			loading.gotoAroundMain();
		}

		// This runs on every broadcast, even when both checks above did nothing.
		Loading2.runPendingUpdateFor( loading );
	}
}
