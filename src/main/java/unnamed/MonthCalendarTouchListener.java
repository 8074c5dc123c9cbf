/*
 * Logs each touch on the month calendar view and forwards the event to the fragment's gesture
 * detector. The detector's result is returned as whether the touch was consumed. A down event also
 * clears the fragment's scrolling flag, so each new gesture starts as not scrolling. Up, move and
 * cancel events are only logged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

public class MonthCalendarTouchListener implements View.OnTouchListener {
    final MocaBenefitMonthCalendarFragment fragment;

    public MonthCalendarTouchListener(MocaBenefitMonthCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.d("MocaBenefitMonthCalendarFragment", "onTouch() x: " + event.getX() + ", y: " + event.getY() + "rawX: " + event.getRawX() + ", rawY: " + event.getRawY());

        // Masking drops the pointer-index bits, so multi-touch variants still match. A second
        // finger's ACTION_POINTER_DOWN reaches the default case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                Log.d("MocaBenefitMonthCalendarFragment", "onTouch() ACTION_DOWN");
                MocaBenefitMonthCalendarFragment.setScrolling(this.fragment, false);
                break;

            case MotionEvent.ACTION_UP:
                Log.d("MocaBenefitMonthCalendarFragment", "onTouch() ACTION_UP");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("MocaBenefitMonthCalendarFragment", "onTouch() ACTION_MOVE");
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d("MocaBenefitMonthCalendarFragment", "onTouch() ACTION_DOWN");
                break;

            default:
                Log.d("MocaBenefitMonthCalendarFragment", "onTouch() ACTION: " + (event.getAction() & MotionEvent.ACTION_MASK));
                break;
        }

        // When the detector returns false, the event falls through to the view's own onTouchEvent.
        return MocaBenefitMonthCalendarFragment.getGestureDetector(this.fragment).onTouchEvent(event);
    }
}
