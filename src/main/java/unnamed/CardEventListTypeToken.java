/*
 * Captures the generic type ArrayList of Month_event_list so that Gson can deserialize the
 * month_event_list array through getType().
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;

import java.util.ArrayList;

class CardEventListTypeToken extends TypeToken<ArrayList<MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list>> {
	
	CardEventListTypeToken(final MonthCardEventResponseListener parent) {
		outer = parent;
	}

	final MonthCardEventResponseListener outer;

}
