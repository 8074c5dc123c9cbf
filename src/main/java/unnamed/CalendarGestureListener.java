/*
 * Turns horizontal swipes on the benefit month calendar's date grid into month changes.
 * GestureDetector calls onFling and onScroll. Each one does nothing while the fragment's date grid
 * is disabled or its scrolling flag is set; otherwise it hands off to handleFlingByFling, which
 * uses velocity, or handleFlingByScroll, which uses distance. Each handler checks the current
 * month against the fragment's min and max bounds, sets the scrolling flag, changes the fragment's
 * calendar, clears the selected date and requests that month's card events. All state lives in the
 * fragment and is reached through its static accessors.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.rcm.android.util.Log;

import java.util.Date;

public class CalendarGestureListener
  implements GestureDetector.OnGestureListener
{
  public CalendarGestureListener(MocaBenefitMonthCalendarFragment fragment)
  {
	  calendarFragment = fragment;
  }
  
  /**
   * The fragment whose grid, calendar, bounds and scrolling flag every gesture here reads and
   * changes.
   */
  final MocaBenefitMonthCalendarFragment calendarFragment;

  @Override
  public boolean onDown(MotionEvent e)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onDown() called");
    // Returning false reports the down event as not consumed to the caller of
    // GestureDetector.onTouchEvent.
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onFling() called. velocityX: " + velocityX + ", velocityY: " + velocityY);
    // DayItemClickListener disables the grid while it updates a selection, and the scrolling flag
    // is set once a month change starts. In either case the fling is dropped, so no new month
    // change starts until the flag is cleared.
    if (!MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).isEnabled())
      Log.d("MocaBenefitMonthCalendarFragment", "onFling() mGridDate is not Enable");
    else if (MocaBenefitMonthCalendarFragment.isScrolling(this.calendarFragment))
      Log.d("MocaBenefitMonthCalendarFragment", "onFling() mIsFling is true");
    else
      handleFlingByFling(e1, e2, velocityX);
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onLongPress() called");
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onScroll() called. distanceX: " + distanceX + ", distanceY: " + distanceY);
    // Same guards as onFling. onScroll fires repeatedly during one drag, so once
    // handleFlingByScroll sets the scrolling flag, the later calls of that drag return here unless
    // the flag is cleared first.
    if (!MocaBenefitMonthCalendarFragment.getDateGrid(this.calendarFragment).isEnabled())
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onScroll() mGridDate is not Enable");
      return false;
    }
    if (MocaBenefitMonthCalendarFragment.isScrolling(this.calendarFragment))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onScroll() mIsFling is true");
      return false;
    }
    handleFlingByScroll(e1, e2);
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onShowPress() called");
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    Log.i("MocaBenefitMonthCalendarFragment", "onSingleTapUp() called");
    return false;
  }

/**
 * A rightward fling faster than 350 in X goes back one month, and a fast non-rightward fling goes
 * forward one month. Null events, a slow fling or a month already at its bound leave everything
 * unchanged.
 */
private void handleFlingByFling(MotionEvent e1, MotionEvent e2, float velocityX) {
Log.i("MocaBenefitMonthCalendarFragment", "onFlingByFling() called. velocityX: " + velocityX);
  if ((e1 == null) || (e2 == null)) {
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() e1: " + e1 + ", e2: " + e2);
    return;
  }
  
  // The fragment's calendar time is formatted with its month format and parsed to an int for the
  // bound checks. A non-numeric result makes parseInt throw NumberFormatException, which is not
  // caught here.
  int i6MonthCurrent = Integer.parseInt(MocaBenefitMonthCalendarFragment.getMonthFormat(calendarFragment).format(MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).getTime()));
  
  float startX = e1.getX();
  float endX = e2.getX();
  float gap = Math.abs(startX - endX);
  
  Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() startX: " + startX + ", endX: " + endX + ", gap: " + gap);
  // For example, startX 100, endX 400 and velocityX 900 take this branch, while velocityX 300
  // skips both branches.
  if (startX - endX < 0 && Math.abs(velocityX) > 350.0F)
  {
    // \uC88C -> \uC6B0
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() \uC88C -> \uC6B0");
    
    // \uCD5C\uC18C\uB2EC\uB825 <=  \uD604\uC7AC \uB2EC\uB825\uC785\uB2C8\uB2E4.
    if (i6MonthCurrent <= MocaBenefitMonthCalendarFragment.getMinYearMonth(calendarFragment))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() mI6MonthBefore: " + MocaBenefitMonthCalendarFragment.getMinYearMonth(calendarFragment));
      return;
    }
    // Set before the month changes so that onFling and onScroll ignore further gestures until the
    // flag is cleared.
    MocaBenefitMonthCalendarFragment.setScrolling(calendarFragment, true);
    // getPrevMonth2 runs on the fragment's calendar before the next line reads that calendar for
    // setCalendarOf and the request, so the request uses the month left after this step.
    MocaBenefitMonthCalendarFragment.getPrevMonth2(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    MocaBenefitMonthCalendarFragment.setSelectDate(calendarFragment, (Date) null);              // \uB2EC\uB825\uC8FC\uAE30\uC774\uB3D9\uC2DC \uC120\uD0DD\uB0A0\uC9DC\uC0AD\uC81C
    // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, so the +1 sends a 1-based
    // month; for example, MONTH 0 is sent as 1.
    MocaBenefitMonthCalendarFragment.setCalendarOf(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    calendarFragment.requestMonthCardEvent(MocaBenefitMonthCalendarFragment.getShopId(calendarFragment), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(1), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(2) + 1);
    return;
  }
  // The first branch returns whenever startX < endX at this speed, so this test passes only when
  // endX <= startX. For example, startX 400 and endX 100 give -300 < 200, so the calendar moves
  // forward one month.
  if (endX - startX < 200.0F && Math.abs(velocityX) > 350.0F)
  {
    // \uC6B0 -> \uC88C
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() \uC6B0 -> \uC88C");
    if (i6MonthCurrent >= MocaBenefitMonthCalendarFragment.getMaxYearMonth(calendarFragment))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onFlingByFling() mI6MonthAfter: " + MocaBenefitMonthCalendarFragment.getMaxYearMonth(calendarFragment));
      return;
    }
    MocaBenefitMonthCalendarFragment.setScrolling(calendarFragment, true);
    MocaBenefitMonthCalendarFragment.getNextMonth2(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    MocaBenefitMonthCalendarFragment.setSelectDate(calendarFragment, (Date) null);              // \uB2EC\uB825\uC8FC\uAE30\uC774\uB3D9\uC2DC \uC120\uD0DD\uB0A0\uC9DC\uC0AD\uC81C
    MocaBenefitMonthCalendarFragment.setCalendarOf(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    calendarFragment.requestMonthCardEvent(MocaBenefitMonthCalendarFragment.getShopId(calendarFragment), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(1), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(2) + 1);
    return;
  }
}
/**
 * Used by onScroll: velocity is ignored and only more than 50 of horizontal travel between the
 * down event and the current event counts. Rightward goes back a month and leftward goes forward,
 * each limited by the fragment's min and max.
 */
private void handleFlingByScroll(MotionEvent e1, MotionEvent e2) {
Log.i("MocaBenefitMonthCalendarFragment", "onFlingByScroll() called");
  if ((e1 == null) || (e2 == null)) {
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() e1: " + e1 + ", e2: " + e2);
    return;
  }
  
  int i6MonthCurrent = Integer.parseInt(MocaBenefitMonthCalendarFragment.getMonthFormat(calendarFragment).format(MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).getTime()));
  
  float startX = e1.getX();
  float endX = e2.getX();
  float gap = Math.abs(startX - endX);
  
  Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() startX: " + startX + ", endX: " + endX + ", gap: " + gap);
  // For example, startX 100 and endX 180 give gap 80, so the calendar goes back a month. With endX
  // 130 the gap is 30 and nothing happens, but later onScroll calls in the same drag can still
  // pass 50.
  if (startX - endX < 0 && gap > 50)                  // velocityX \uAC12\uC744 \uC0AC\uC6A9\uD558\uC9C0 \uC54A\uACE0, x\uC88C\uD45C \uCC28\uC774\uAC00 50\uD53D\uC140\uC774\uC0C1\uC77C\uB54C\uB9CC \uC774\uB3D9\uD55C\uB2E4.
  {
    // \uC88C -> \uC6B0
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() \uC88C -> \uC6B0");
    
    // \uCD5C\uC18C\uB2EC\uB825 <=  \uD604\uC7AC \uB2EC\uB825\uC785\uB2C8\uB2E4.
    if (i6MonthCurrent <= MocaBenefitMonthCalendarFragment.getMinYearMonth(calendarFragment))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() mI6MonthBefore: " + MocaBenefitMonthCalendarFragment.getMinYearMonth(calendarFragment));
      return;
    }
    MocaBenefitMonthCalendarFragment.setScrolling(calendarFragment, true);
    MocaBenefitMonthCalendarFragment.getPrevMonth2(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    MocaBenefitMonthCalendarFragment.setSelectDate(calendarFragment, (Date) null);            // \uB2EC\uB825\uC8FC\uAE30\uC774\uB3D9\uC2DC \uC120\uD0DD\uB0A0\uC9DC\uC0AD\uC81C
    MocaBenefitMonthCalendarFragment.setCalendarOf(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    calendarFragment.requestMonthCardEvent(MocaBenefitMonthCalendarFragment.getShopId(calendarFragment), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(1), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(2) + 1);
    return;
  }
  // Leftward travel over 50 moves forward a month; for example, startX 300 and endX 200 give gap
  // 100. A gap of exactly 50 moves nothing in either direction.
  if (endX - startX < 0 && gap > 50)                  // velocityX \uAC12\uC744 \uC0AC\uC6A9\uD558\uC9C0 \uC54A\uACE0, x\uC88C\uD45C \uCC28\uC774\uAC00 50\uD53D\uC140\uC774\uC0C1\uC77C\uB54C\uB9CC \uC774\uB3D9\uD55C\uB2E4.
  {
    // \uC6B0 -> \uC88C
    Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() \uC6B0 -> \uC88C");
    if (i6MonthCurrent >= MocaBenefitMonthCalendarFragment.getMaxYearMonth(calendarFragment))
    {
      Log.d("MocaBenefitMonthCalendarFragment", "onFlingByScroll() mI6MonthAfter: " + MocaBenefitMonthCalendarFragment.getMaxYearMonth(calendarFragment));
      return;
    }
    MocaBenefitMonthCalendarFragment.setScrolling(calendarFragment, true);
    MocaBenefitMonthCalendarFragment.getNextMonth2(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    MocaBenefitMonthCalendarFragment.setSelectDate(calendarFragment, (Date) null);      // \uB2EC\uB825\uC8FC\uAE30\uC774\uB3D9\uC2DC \uC120\uD0DD\uB0A0\uC9DC\uC0AD\uC81C
    MocaBenefitMonthCalendarFragment.setCalendarOf(calendarFragment, MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment));    calendarFragment.requestMonthCardEvent(MocaBenefitMonthCalendarFragment.getShopId(calendarFragment), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(1), MocaBenefitMonthCalendarFragment.getCalendar(calendarFragment).get(2) + 1);
    return;
  }
}
}
