/*
 * Switches to the around tab on broadcast: it selects fragment 1, reloads the app state and
 * selects tab 5, and after 500 ms an AroundInitRunnable re-initialises the around fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class TabAroundReceiver extends BroadcastReceiver{
	final Loading2 loading;

	public TabAroundReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d( Loading2.getTag(), "[mTabAroundReceiver][onReceive] tabAroundReceiver" );
		loading.FragmentSelected(1);
		
		Loading2.loadAppState2( loading );
		Loading2.selectTabFor( loading, 5 );

		// new Handler() binds to the looper of the calling thread, which is the main thread for
		// onReceive, so the runnable runs there.
		android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new AroundInitRunnable(this), 500 );
	}
}
