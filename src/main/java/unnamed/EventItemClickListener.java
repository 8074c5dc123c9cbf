/*
 * Opens the web page of a card event tapped in the benefit calendar's result list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

public class EventItemClickListener
  implements AdapterView.OnItemClickListener
{
  public EventItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment)
  {
    this.calendarFragment = paramCalendarFragment;
  }

  /**
   * The second argument is ignored; the call goes to the one-argument constructor.
   */
  public EventItemClickListener(MocaBenefitMonthCalendarFragment paramCalendarFragment, EventItemClickListener ignored)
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
    Object item = MocaBenefitMonthCalendarFragment.getResultListAdapter(this.calendarFragment).getItem(position);
    // Only Month_event_list items open a page, through openEventWeb3 with their EVENT_LINK_URL; a
    // null item or an item of another type does nothing.
    if ((item != null) && ((item instanceof MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)))
    {
      MocaBenefitMonthCalendarFragment.openEventWeb3(this.calendarFragment, ((MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)item).EVENT_LINK_URL);
      return;
    }
  }
}
