/*
 * Opens the sliding menu only for a broadcast whose FLAG extra is 107, and only when the menu
 * exists and is closed; a missing FLAG reads as -1 and is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;

public class ShowMenuReceiver extends BroadcastReceiver{

	//showMenuReceiver 구현부
	final Loading2 loading;

	public ShowMenuReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if( Loading2.getSlidingMenu( loading ) != null && intent != null && intent.getIntExtra("FLAG", -1) == 107 ) {
			// Calling showMenu only while the menu is closed means a repeated 107 broadcast leaves
			// an open menu as it is.
			if( Loading2.getSlidingMenu( loading ) != null && !Loading2.getSlidingMenu( loading ).isMenuShowing() ) {
				Loading2.getSlidingMenu( loading ).showMenu();
			}
		}
	}
}
