package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

/**
 * Paired-click debounce for the day grid. A dropped click disables the grid until the pending
 * selection re-enables it.
 */
public class CalendarItemClickDebouncer implements AdapterView.OnItemClickListener {
    final MocaBenefitCalendarFragment fragment;
    boolean clickAccepted;
    private long lastClickTime;
    private final int debounceMillis;

    private CalendarItemClickDebouncer(MocaBenefitCalendarFragment fragment) {
        this.fragment = fragment;
        this.clickAccepted = true;
        this.lastClickTime = 0;
        this.debounceMillis = 100;
    }

    public CalendarItemClickDebouncer(MocaBenefitCalendarFragment fragment, CalendarItemClickDebouncer unused) {
        this(fragment);
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        synchronized (this) {
            // A second click within 100 ms is dropped, and the grid stays disabled until the
            // pending one is applied
            if (this.lastClickTime == 0) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                this.clickAccepted = true;
            } else {
                long elapsed = SystemClock.elapsedRealtime() - this.lastClickTime;
                // This is cleared only when a click is dropped, so the click after a drop is
                // treated as a first click.
                if (elapsed < 100) {
                    this.lastClickTime = 0;
                    disableCalendarList(arg0, arg1, arg2, arg3);
                    return;
                }
                this.lastClickTime += elapsed;
            }
            // The position travels with the task, and the grid item is looked up only when the
            // task runs.
            arg1.postDelayed(new CalendarDateSelectTask(this, arg2), 100);
        }
    }

    public void disableCalendarList(AdapterView<?> parent, View view, int position, long id) {
        MocaBenefitCalendarFragment.getDayGrid(fragment).setEnabled(false);
    }
}
