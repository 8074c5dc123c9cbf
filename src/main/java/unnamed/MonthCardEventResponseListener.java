/*
 * Parses the month card event response for one requested year and month and spreads the events
 * over the fragment's day cells. The result code, message and month_event_list are stored in the
 * fragment's card event bean. Each event is then added to the days it covers: the listed days in
 * EVENT_DAY, or every day between its begin and end dates when EVENT_DAY is empty. Each day's list
 * is sorted by rank, color lines are refreshed and message 1 goes to the fragment's handler; any
 * exception sends message 2 instead.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthCardEventResponseListener
  implements Response.Listener<JSONObject>
{
  public MonthCardEventResponseListener(MocaBenefitMonthCalendarFragment paramCalendarFragment, int paramInt1, int paramInt2)
  {
	  calendarFragment = paramCalendarFragment;
    this.year = paramInt1;
    this.month = paramInt2;
  }
  
  /**
   * The month is 1-based; the day lookup below subtracts 1 for Calendar's zero-based month.
   */
  private final int year;
  private final int month;
  final MocaBenefitMonthCalendarFragment calendarFragment;

  @Override
  public void onResponse(JSONObject paramJSONObject)
  {
    parseCardEvents(paramJSONObject);
  }
  public void parseCardEvents(JSONObject response)
  {
	    try
	    {
	      Log.d("MocaBenefitMonthCalendarFragment", "onResponse() requestMonthCardEvent response: " + response.toString());

	      Gson gson = new Gson();
	      // getString, getJSONObject and getJSONArray throw JSONException when a key is missing,
	      // which skips every later step and goes to the catch.
	      MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).retcode = response.getString("retcode");
	      MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).retmsg = response.getString("retmsg");
	      JSONObject data = response.getJSONObject("data");
	      JSONArray jsonArray = data.getJSONArray("month_event_list");

	      MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).cardEvent_list = ((ArrayList)gson.fromJson(jsonArray.toString(), new CardEventListTypeToken(this).getType()));
	      Log.d("MocaBenefitMonthCalendarFragment", "onResponse() cardEvent_list count: " + MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).cardEvent_list.size());

	      for (int i = 0; i < MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).cardEvent_list.size(); i++)
	      {
	        MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list d = (MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list)MocaBenefitMonthCalendarFragment.getCardEventBean(calendarFragment).cardEvent_list.get(i);

	        // Both dates are cut to midnight by setting fields 11 to 14 (HOUR_OF_DAY, MINUTE,
	        // SECOND, MILLISECOND) to 0, so that only whole days are compared.
	        Date eventBeginDate = MocaBenefitMonthCalendarFragment.getMonthDayFormat(calendarFragment).parse(d.EVENT_BEGIN_DT);
	        Calendar cbeginCalendar = Calendar.getInstance();
	        cbeginCalendar.setTime(eventBeginDate);
	        cbeginCalendar.set(11, 0);
	        cbeginCalendar.set(12, 0);
	        cbeginCalendar.set(13, 0);
	        cbeginCalendar.set(14, 0);

	        Date eventEndDate = MocaBenefitMonthCalendarFragment.getMonthDayFormat(calendarFragment).parse(d.EVENT_END_DT);
	        Calendar cEndCalendar = Calendar.getInstance();
	        cEndCalendar.setTime(eventEndDate);
	        cEndCalendar.set(11, 0);
	        cEndCalendar.set(12, 0);
	        cEndCalendar.set(13, 0);
	        cEndCalendar.set(14, 0);

	        long eventBeginCal = cbeginCalendar.getTimeInMillis();
	        long eventEndCal = cEndCalendar.getTimeInMillis();

	        // EVENT_DAY is split on commas into day-of-month numbers. For example, "5,,12" yields
	        // 5, an empty token that is skipped, and 12.
	        if (!TextUtils.isEmpty(d.EVENT_DAY))
	        {
	          String[] arrEventDay = d.EVENT_DAY.split(",");
	          Log.d("MocaBenefitMonthCalendarFragment", "onResponse() arrEventDay.length: " + arrEventDay.length);

	          for (String dayoftime : arrEventDay)
	          {
	            if (TextUtils.isEmpty(dayoftime)) {
	              continue;
	            }
	            Calendar CurrentCal = Calendar.getInstance();
	            // Builds the listed day at midnight in the requested year and month. A token that
	            // is not an integer throws NumberFormatException and aborts the whole parse
	            // through the catch.
	            CurrentCal.set(this.year, this.month - 1, Integer.valueOf(dayoftime).intValue());
	            CurrentCal.set(11, 0);
	            CurrentCal.set(12, 0);
	            CurrentCal.set(13, 0);
	            CurrentCal.set(14, 0);

	            long CurrentTime = CurrentCal.getTimeInMillis();
	            // Listed days outside the event's begin-to-end range are dropped; both ends of the
	            // range are inclusive.
	            if ((eventBeginCal > CurrentTime) || (CurrentTime > eventEndCal))
	            {
	              continue;
	            }
	            for (MocaBenefitMonthCalendarFragment.DayInfo allDayInfo : (ArrayList<MocaBenefitMonthCalendarFragment.DayInfo>) MocaBenefitMonthCalendarFragment.getDayInfoList(calendarFragment))
	            {
	              // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the event goes to the
	              // first DayInfo on the same date and the search then stops.
	              if (allDayInfo.calendar.get(1) != CurrentCal.get(1))
	              {
	                continue;
	              }
	              if (allDayInfo.calendar.get(2) != CurrentCal.get(2))
	              {
	                continue;
	              }
	              if (allDayInfo.calendar.get(5) != CurrentCal.get(5))
	              {
	                continue;
	              }
	              allDayInfo.eventList.add(d);
	              break;
	            }
	          }
	        }
	        else
	        {
	          for (MocaBenefitMonthCalendarFragment.DayInfo dayInfo : (ArrayList<MocaBenefitMonthCalendarFragment.DayInfo>) MocaBenefitMonthCalendarFragment.getDayInfoList(calendarFragment))
	          {
	            // Without EVENT_DAY, the event goes to every cell whose instant lies in the
	            // inclusive begin-to-end range. For example, begin day 3 and end day 5 cover cells
	            // from day 3 midnight through day 5 midnight.
	            if ((eventBeginCal <= dayInfo.calendar.getTimeInMillis()) && (dayInfo.calendar.getTimeInMillis() <= eventEndCal))
	            {
	              dayInfo.eventList.add(d);
	            }
	          }
	        }

	      }

	      // Sorting runs only after all events are placed, so each day's list ends up ordered by
	      // COMP_RANK whatever the response order.
	      EventRankComparator cmpRank = new EventRankComparator(this);
	      for (MocaBenefitMonthCalendarFragment.DayInfo dayInfo : (ArrayList<MocaBenefitMonthCalendarFragment.DayInfo>) MocaBenefitMonthCalendarFragment.getDayInfoList(calendarFragment)) {
	        Collections.sort(dayInfo.eventList, cmpRank);
	      }
	      MocaBenefitMonthCalendarFragment.refreshColorLines(calendarFragment);

	      MocaBenefitMonthCalendarFragment.getHandler(calendarFragment).sendEmptyMessage(1);
	    } catch (Exception e) {
	      Log.d("MocaBenefitMonthCalendarFragment", "[onResponse] requestMonthCardEvent Excepton " + e);
	      // A JSON, date or number failure sends message 2, the same code as
	      // CardEventErrorListener. Changes made before the failure are left in place.
	      MocaBenefitMonthCalendarFragment.getHandler(calendarFragment).sendEmptyMessage(2);
	    }
  }
}
