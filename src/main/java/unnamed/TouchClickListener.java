/*
 * Web view touch filter: a touch passes only when the current second-of-minute differs from the
 * second stored in the fragment state, which it then records. A touch in the same second is
 * consumed. Example: two touches at :12, the first passes and stores 12, the second returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

import java.util.Calendar;

class TouchClickListener implements View.OnTouchListener
{
	final MocaMessageHandler handler;

	TouchClickListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean touchChk = true;

		Calendar dateCal = Calendar.getInstance();
		// Holds the seconds field, 0 to 59, so two touches exactly one minute apart with none
		// between also match and the later one is consumed.
		int minute = dateCal.get(Calendar.SECOND);

		// 터치 시간 현재 시간
		Log.i("onTouch", minute + "second" + " temp" + MocaWebFragment.getState(handler.fragment));

		if (minute == MocaWebFragment.getState(handler.fragment))
		{
			handler.fragment.moca_webView.setClickable(false);

			Log.d("clickable", "false");
		}
		else
		{
			handler.fragment.moca_webView.setClickable(true);

			Log.d("clickable", "ture");

			MocaWebFragment.setState(handler.fragment, minute);

			touchChk = false;
		}

		return touchChk;
	}
}
