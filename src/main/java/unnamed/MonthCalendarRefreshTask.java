/*
 * Runs on the UI thread after the month calendar's success message. It hands the fragment's
 * day-info list to the date adapter, redraws the grid, then resets the result list.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

class MonthCalendarRefreshTask implements Runnable {
    final MonthCalendarHandler owner;

    MonthCalendarRefreshTask(MonthCalendarHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).setDayInfoList(MocaBenefitMonthCalendarFragment.getDayInfoList(this.owner.fragment));
        MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).notifyDataSetChanged();
        // Called after notifyDataSetChanged, so the result list follows the adapter's selected
        // position as it stands then.
        MocaBenefitMonthCalendarFragment.resetResultListOf(this.owner.fragment, MocaBenefitMonthCalendarFragment.getDateAdapter(this.owner.fragment).getSelectPos());
    }
}
