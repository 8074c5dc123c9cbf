/*
 * Handler bound to a MocaBenefitCalendarEventWebFragment that keeps the reference but drops every
 * message it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarEventWebFragment;

	public class CalendarEventHandler extends Handler {
		final MocaBenefitCalendarEventWebFragment this_;
		public CalendarEventHandler(MocaBenefitCalendarEventWebFragment aThis) {
			this_ = aThis;
		}

		@Override
		public void handleMessage(Message msg) {
			// All messages are ignored.
		}
	}
