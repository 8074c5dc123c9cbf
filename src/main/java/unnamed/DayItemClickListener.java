/*
 * Handles taps on day cells of the benefit month calendar grid. A tap on a day outside the shown
 * month is ignored. Otherwise the grid is disabled, the previous cell's selected background is
 * cleared and the tapped cell's is set, the adapter's selection position is updated and the
 * fragment rebuilds its result list for that position. The grid is then enabled again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

public class DayItemClickListener
  implements AdapterView.OnItemClickListener
{
  public DayItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment)
  {
  this.calendarFragment = paramCalendarFragment; }

  /**
   * The second argument is never read; this just delegates to the one-argument constructor.
   */
  public DayItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment, DayItemClickListener ignored)
  {
    this(paramCalendarFragment);
  }

  final MocaBenefitMonthCalendarFragment calendarFragment;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    handleItemClick(position);
  }

  private void handleItemClick(int position)
  {
    Object item = MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).getItem(position);
    // Only a DayInfo with inMonth false is rejected; a null item or an item of another type falls
    // through and is still selected.
    if ((item != null) && ((item instanceof MocaBenefitMonthCalendarFragment.DayInfo)) && (!((MocaBenefitMonthCalendarFragment.DayInfo)item).inMonth))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onItemClick() selectedDayinfo.inMonth is false");
      return;
    }
    MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).setEnabled(false);

    int BeforeSelectPos = MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).getSelectPos();
    // -1 means nothing was selected before, so there is no cell to clear. The adapter position is
    // used directly as the grid child index.
    if (-1 != BeforeSelectPos)
    {
      item = MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).getChildAt(BeforeSelectPos);
      if ((item != null) && (((View)item).getTag() != null) && ((((View)item).getTag() instanceof MonthDayViewHolder)))
      {
        ((MonthDayViewHolder)((View)item).getTag()).setSelectedBackground(false);
      }
    }

    MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).setSelectPos(position);
    if (-1 != position)
    {
      item = MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).getChildAt(position);
      if ((item != null) && (((View)item).getTag() != null) && ((((View)item).getTag() instanceof MonthDayViewHolder)))
      {
        ((MonthDayViewHolder)((View)item).getTag()).setSelectedBackground(true);
      }

    }

    Log.d("MocaBenefitMonthCalendarFragment", "onItemClick() selectPos: " + BeforeSelectPos + ", position: " + position);
    MocaBenefitMonthCalendarFragment.resetResultListOf(this.calendarFragment, position);
    MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).setEnabled(true);
  }
}
