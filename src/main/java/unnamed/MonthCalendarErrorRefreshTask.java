/*
 * Runs on the UI thread after the month calendar's error message. It hands the fragment's day-info
 * list to the date adapter, redraws the grid, then resets the result list.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

class MonthCalendarErrorRefreshTask implements Runnable {
    final MonthCalendarHandler owner;

    MonthCalendarErrorRefreshTask(MonthCalendarHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).setDayInfoList(MocaBenefitMonthCalendarFragment.getDayInfoList(this.owner.fragment));
        MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).notifyDataSetChanged();
        // Runs after the data change, so the results are rebuilt for the position the adapter
        // holds as selected at that moment.
        MocaBenefitMonthCalendarFragment.resetResultListOf(this.owner.fragment, MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).getSelectPos());
    }
}
