/*
 * Volley error callback for the month card event request: it logs the error and posts message 2 to
 * the fragment's handler, the same code MonthCardEventResponseListener sends when parsing fails.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

public class CardEventErrorListener
  implements Response.ErrorListener
{
  public CardEventErrorListener(MocaBenefitMonthCalendarFragment paramCalendarFragment)
  {
    this.calendarFragment = paramCalendarFragment;
  }

  final MocaBenefitMonthCalendarFragment calendarFragment;

  @Override
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    Log.d("MocaBenefitMonthCalendarFragment", "requestMonthCardEvent() error1: " + paramVolleyError.toString());
    MocaBenefitMonthCalendarFragment.getHandler(this.calendarFragment).sendEmptyMessage(2);
  }
}
