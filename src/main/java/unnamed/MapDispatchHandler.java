/*
 * Overrides dispatchMessage itself, so handleMessage and message callbacks are bypassed; a message
 * with what 0 calls fragment.gotoMap, and any other what is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab2Fragment;

public class MapDispatchHandler extends Handler {

	final AroundDetailTab2Fragment fragment;

	public MapDispatchHandler(AroundDetailTab2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.gotoMap();
			break;
		}
	}
}
