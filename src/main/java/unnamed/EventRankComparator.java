/*
 * Orders card events by ascending COMP_RANK, for sorting each day's event list.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

import java.util.Comparator;

class EventRankComparator
  implements Comparator
{
  EventRankComparator(MonthCardEventResponseListener parent) {
	outer = parent;
}

final MonthCardEventResponseListener outer;

/**
 * Raw Comparator: both arguments are cast, so any other type throws ClassCastException.
 */
@Override
public int compare(Object o1, Object o2)
  {
    return compareRank((MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)o1, (MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)o2);
  }

  /**
   * For example, ranks 1 and 3 give -1, so rank 1 sorts first. Equal ranks give 0, and because
   * Collections.sort is stable, tied events keep their list order.
   */
  public int compareRank(MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list lhs, MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list rhs) {
    int rankFirst = 0;
    int rankSecond = 0;

    rankFirst = lhs.COMP_RANK;
    rankSecond = rhs.COMP_RANK;

    if (rankFirst < rankSecond) {
      return -1;
    }

    if (rankFirst > rankSecond) {
      return 1;
    }

    return 0;
  }
}
