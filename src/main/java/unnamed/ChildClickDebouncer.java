/*
 * Debounces child clicks in the fragment's card-company expandable list by pairing clicks. The
 * first click stamps the time and posts ChildClickDelayTask with its group and child positions
 * after 100 ms. The second click clears the stamp. If it came under 100 ms later, it sets
 * clickAccepted false and disables the list instead of posting. The delayed task reads that flag
 * when it runs, so the drop also cancels the first click's pending work.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class ChildClickDebouncer implements ExpandableListView.OnChildClickListener {
    final MocaBenefitCalendarFragment fragment;
    boolean clickAccepted;
    private long lastClickTime;
    private final int debounceMillis;

    private ChildClickDebouncer(MocaBenefitCalendarFragment fragment) {
        this.fragment = fragment;
        this.clickAccepted = true;
        this.lastClickTime = 0;
        this.debounceMillis = 100;
    }

    public ChildClickDebouncer(MocaBenefitCalendarFragment fragment, ChildClickDebouncer unused) {
        this(fragment);
    }

    /**
     * The arguments are unused. The list re-enables when the first click's ChildClickDelayTask
     * runs, since that task was posted less than 100 ms before the drop.
     */
    public void suppressChildClick(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
        MocaBenefitCalendarFragment.getCardCompanyList(this.fragment).setEnabled(false);
    }

    @Override
    public boolean onChildClick(ExpandableListView arg0, View v, int groupPosition, int childPosition, long id) {
        boolean result = false;

        synchronized (this) {
            // A second click within 100 ms cancels the pending one
            if (this.lastClickTime == 0) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                this.clickAccepted = true;
            } else {
                long elapsed = SystemClock.elapsedRealtime() - this.lastClickTime;
                // Cleared on each second click, so a third click is timed as a new first click.
                this.lastClickTime = 0;
                if (elapsed < 100) {
                    this.clickAccepted = false;
                    suppressChildClick(arg0, v, groupPosition, childPosition, id);
                    // A dropped click returns false, reporting it unhandled to the list, while an
                    // accepted click returns true.
                    return result;
                }
            }
            v.postDelayed(new ChildClickDelayTask(this, groupPosition, childPosition), 100);
            return true;
        }
    }
}
