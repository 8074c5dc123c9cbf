package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

/**
 * Moves the selection highlight to the tapped day and reloads the event list for that day.
 */
public class DayItemClickListener
  implements AdapterView.OnItemClickListener
{
  public DayItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment)
  {
  this.calendarFragment = paramCalendarFragment; }

  /**
   * The second argument is never read; this constructor only delegates to the private one.
   */
  public DayItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment, DayItemClickListener ignored)
  {
    this(paramCalendarFragment);
  }

  final MocaBenefitMonthCalendarFragment calendarFragment;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    handleItemClick(paramInt);
  }

  private void handleItemClick(int paramInt)
  {
    Object localObject = MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).getItem(paramInt);
    // Taps on days outside the shown month are ignored, and the selection stays as it was.
    if ((localObject != null) && ((localObject instanceof MocaBenefitMonthCalendarFragment.DayInfo)) && (!((MocaBenefitMonthCalendarFragment.DayInfo)localObject).inMonth))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onItemClick() selectedDayinfo.inMonth is false");
      return;
    }
    // The grid stays disabled until the update ends, and the gesture listener ignores swipes while
    // it is disabled.
    MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).setEnabled(false);

    int BeforeSelectPos = MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).getSelectPos();
    // -1 means no day is selected, so there is no old highlight to clear.
    if (-1 != BeforeSelectPos)
    {
      // The adapter position is used as the child index; a missing child or tag only skips the
      // redraw, and the selection is still stored.
      localObject = MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).getChildAt(BeforeSelectPos);
      if ((localObject != null) && (((View)localObject).getTag() != null) && ((((View)localObject).getTag() instanceof MonthDayViewHolder)))
      {
        ((MonthDayViewHolder)((View)localObject).getTag()).setSelectedBackground(false);
      }
    }

    // The new position is stored before redrawing, so the adapter agrees with the highlight.
    MocaBenefitMonthCalendarFragment.getDateAdapter(this.calendarFragment).setSelectPos(paramInt);
    if (-1 != paramInt)
    {
      localObject = MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).getChildAt(paramInt);
      if ((localObject != null) && (((View)localObject).getTag() != null) && ((((View)localObject).getTag() instanceof MonthDayViewHolder)))
      {
        ((MonthDayViewHolder)((View)localObject).getTag()).setSelectedBackground(true);
      }

    }

    Log.d("MocaBenefitMonthCalendarFragment", "onItemClick() selectPos: " + BeforeSelectPos + ", position: " + paramInt);
    MocaBenefitMonthCalendarFragment.resetResultListOf(this.calendarFragment, paramInt);
    MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).setEnabled(true);
  }
}
