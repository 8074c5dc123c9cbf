/*
 * Applies a day-grid tap that CalendarItemClickDebouncer posted with a 100 ms delay, and only if
 * the debouncer's clickAccepted flag is still true when the task runs. It looks up the Calendar at
 * the tapped position and copies its time into the fragment's current calendar. It then marks that
 * position selected and redraws the grid and the month label. Finally it reloads content for the
 * active mode. The grid stays disabled from the start of this work until the item is applied or
 * found null.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import android.view.View;

import java.util.Calendar;

class CalendarDateSelectTask implements Runnable {
    /**
     * Shared with the posting debouncer, so clickAccepted is read when run executes, not when the
     * task was posted.
     */
    final CalendarItemClickDebouncer owner;
    private final int position;

    CalendarDateSelectTask(CalendarItemClickDebouncer owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // When the flag is false nothing happens, and the grid keeps whatever enabled state it
        // has.
        if (this.owner.clickAccepted) {
            MocaBenefitCalendarFragment.getDayGrid(this.owner.fragment).setEnabled(false);
            // A null token removes every queued callback and message on the fragment's handler, so
            // earlier posted work cannot run after this selection.
            MocaBenefitCalendarFragment.getHandler(this.owner.fragment).removeCallbacksAndMessages(null);
            Calendar calendar = (Calendar) MocaBenefitCalendarFragment.getDayAdapter(this.owner.fragment).getItem(this.position);
            // A null item only re-enables the grid, and the current date and selection stay as
            // they were.
            if (calendar == null) {
                MocaBenefitCalendarFragment.getDayGrid(this.owner.fragment).setEnabled(true);
            } else {
                MocaBenefitCalendarFragment.getCurrentCalendar(this.owner.fragment).setTime(calendar.getTime());
                MocaBenefitCalendarFragment.getDayAdapter(this.owner.fragment).setSelectPos(this.position);
                MocaBenefitCalendarFragment.getDayAdapter(this.owner.fragment).notifyDataSetInvalidated();
                MocaBenefitCalendarFragment.refreshMonthLabel(this.owner.fragment);
                MocaBenefitCalendarFragment.getDayGrid(this.owner.fragment).setEnabled(true);

                // With filter mode 1 and my cards loading, the search view is only cleared and no
                // reload starts. Otherwise, tab mode 0 loads benefits and any other tab goes to
                // the search branch.
                if ((MocaBenefitCalendarFragment.getFilterMode(this.owner.fragment) == 1) && MocaBenefitCalendarFragment.isLoadingMyCards(this.owner.fragment)) {
                    MocaBenefitCalendarFragment.clearSearchView(this.owner.fragment);
                } else {
                    MocaBenefitCalendarFragment.getErrorLayout(this.owner.fragment).setVisibility(View.GONE);
                    if (MocaBenefitCalendarFragment.getTabMode(this.owner.fragment) == 0) {
                        MocaBenefitCalendarFragment.loadBenefits(owner.fragment);
                    } else {
                        // The result, empty, error and keyword views are hidden and the search
                        // input emptied before the shop list is requested.
                        MocaBenefitCalendarFragment.getShopList(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getShopHeader(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getResultLayout(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getEmptyLayout(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getErrorLayout(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getAutoKeywordList(this.owner.fragment).setVisibility(View.GONE);
                        MocaBenefitCalendarFragment.getSearchInput(this.owner.fragment).setText("");
                        MocaBenefitCalendarFragment.getSearchLayout(this.owner.fragment).setVisibility(View.VISIBLE);
                        MocaBenefitCalendarFragment.requestShopList(this.owner.fragment);
                    }
                }
            }
        }
    }
}
