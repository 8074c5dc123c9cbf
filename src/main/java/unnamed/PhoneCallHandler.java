/*
 * Handles message 1 by taking a phone number string from msg.obj and passing it to Func.openTel; a
 * number that is blank after trimming is ignored, as are messages with any other what.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab2Fragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class PhoneCallHandler extends Handler {

	final AroundDetailTab2Fragment fragment;

	public PhoneCallHandler(AroundDetailTab2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String phoneNum = (String) msg.obj;
			Log.d(AroundDetailTab2Fragment.getLogTag(), "[phoneCallDialog]phoneNum = " + phoneNum);
			if (phoneNum.trim().length() > 0) {
				Func.openTel(fragment.getActivity(), phoneNum);
			}
			break;			
		}
	}
}
