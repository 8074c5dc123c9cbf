package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

/**
 * Opens the link of the tapped event row.
 */
public class EventItemClickListener
  implements AdapterView.OnItemClickListener
{
  public EventItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment)
  {
    this.calendarFragment = paramCalendarFragment;
  }

  public EventItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment, EventItemClickListener ignored)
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
    Object localObject = MocaBenefitMonthCalendarFragment.getResultListAdapter(this.calendarFragment).getItem(paramInt);
    // Null items and items of other types do nothing; only event rows open a page, using their
    // EVENT_LINK_URL.
    if ((localObject != null) && ((localObject instanceof MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)))
    {
      MocaBenefitMonthCalendarFragment.openEventWeb3(this.calendarFragment, ((MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)localObject).EVENT_LINK_URL);
      return;
    }
  }
}
