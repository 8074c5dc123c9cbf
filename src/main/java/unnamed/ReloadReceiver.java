/*
 * Broadcast receiver for the event web fragment that reloads its arguments and then its content on
 * each broadcast it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarEventWebFragment;
import com.rcm.android.util.Log;

public class ReloadReceiver extends BroadcastReceiver {
	final MocaBenefitCalendarEventWebFragment this_;

		public ReloadReceiver(
				MocaBenefitCalendarEventWebFragment aThis) {
			this_ = aThis;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("MocaBenefitCalendarEventWebFragment", "reloadReceiver");
			// The intent is unused; arguments are loaded first, and reloadContent runs after them
			// each time.
			this_.loadArgments();

			MocaBenefitCalendarEventWebFragment.reloadContent(this_);
		}
	}
