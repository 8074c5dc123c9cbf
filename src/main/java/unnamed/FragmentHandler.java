/*
 * Handler holding the detail fragment; its handleMessage body is empty, so messages delivered here
 * cause no action.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;

public class FragmentHandler extends Handler {

	final AroundDetailTab1Fragment fragment;

	public FragmentHandler(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void handleMessage(Message msg) {
	};
}
