/*
 * Turns horizontal flings on the week strip into one-week moves of the fragment's pivot calendar,
 * leaving the current selected day unchanged. Each move checks the target week against the max or
 * min calendar, shifts the pivot by seven days and rebuilds the week start as the Sunday of the
 * pivot's week. It then redraws the day grid, marking the current day only if that day falls in
 * the shown week. The fragment's today calendar is used as scratch space for the bound check, so
 * its earlier value is overwritten.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

import java.util.Calendar;

public class WeekFlingListener implements GestureDetector.OnGestureListener {
	final MocaBenefitCalendarFragment owner;

	public WeekFlingListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

    @Override public boolean onDown(MotionEvent e) {

        return false;
    }

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocity_x, float velocity_y) {
		// GestureDetector can deliver a null first event, and such a fling is ignored.
		if (start == null) return false;
		// 왼쪽으로 drag 했을때 -> 다음 주
		if (start.getX() - end.getX() > MocaBenefitCalendarFragment.getGestureDistance(this.owner) && Math.abs(velocity_x) > 350.0f) {
			// The pivot is copied into the today calendar and 7 days are added (field 5 is DATE).
			// This gives the target date without moving the pivot yet.
			MocaBenefitCalendarFragment.getTodayCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getTodayCalendar(this.owner).add(5, 7);
			// The target date is formatted with getDayFormat and parsed as an int to compare with
			// getMaxDateInt. The format must yield only digits.
			int nCurCalendar2 = Integer.parseInt(MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getTodayCalendar(this.owner).getTime()));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : mInt6MonthAfter = " + MocaBenefitCalendarFragment.getMaxDateInt(this.owner));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : mCurrentCalendar = " + MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime()));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : nCurCalendar 1 = " + nCurCalendar2);
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : weekCalendar week value 1 = " + MocaBenefitCalendarFragment.getTodayCalendar(this.owner).get(3));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : mCurrentCalendar week value 1 = " + MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(3));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 우 -> 좌 : m6MonthAfter week value 1 = " + MocaBenefitCalendarFragment.getMaxCalendar(this.owner).get(3));
			// The move is blocked only when the target date is past getMaxDateInt and the pivot's
			// WEEK_OF_YEAR (field 3) equals that of the max calendar. So moving into the week that
			// holds the max date is allowed. Once the pivot is in that week, further forward
			// flings return true and change nothing.
			if ((nCurCalendar2 > MocaBenefitCalendarFragment.getMaxDateInt(this.owner))
					&& (MocaBenefitCalendarFragment.getPivotCalendar(this.owner).get(3) == MocaBenefitCalendarFragment.getMaxCalendar(this.owner).get(3))) {
				return true;
			}
			// The pivot moves only after the bound check has passed.
			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).add(5, 7);
			// A new Calendar instance replaces the week-start reference each time and is set to
			// Sunday (DAY_OF_WEEK 1) of the pivot's week.
			MocaBenefitCalendarFragment.setWeekStartCalendar(this.owner, Calendar.getInstance());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).set(7, 1);
			// If the pivot is in the current day's week, the column is the current day's
			// DAY_OF_WEEK minus one; for example, Thursday (5) gives 4. Otherwise -1 is passed in
			// place of a column.
			int selectPos = MocaBenefitCalendarFragment.getPivotCalendar(this.owner).get(3) == MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(3) ? MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(7) - 1 : -1;

			// This only redraws the grid. Unlike a day fling, moving a week does not reload any
			// content.
			MocaBenefitCalendarFragment.refreshDayGrid(this.owner, selectPos);
		}
		// 오른쪽으로 drag 했을때 -> 이전 주
		else if (end.getX() - start.getX() > MocaBenefitCalendarFragment.getGestureDistance(this.owner) && Math.abs(velocity_x) > 350.0f) {
			MocaBenefitCalendarFragment.getTodayCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getTodayCalendar(this.owner).add(5, -7);
			int nCurCalendar2 = Integer.parseInt(MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getTodayCalendar(this.owner).getTime()));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : mInt6MonthBefore = " + MocaBenefitCalendarFragment.getMinDateInt(this.owner));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : mCurrentCalendar = " + MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime()));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : nCurCalendar 1 = " + nCurCalendar2);
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : weekCalendar week value 1 = " + MocaBenefitCalendarFragment.getTodayCalendar(this.owner).get(3));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : mCurrentCalendar week value 1 = " + MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(3));
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment check week over 좌 -> 우 : m6MonthBefore week value 1 = " + MocaBenefitCalendarFragment.getMinCalendar(this.owner).get(3));
			// Backward moves stop once the pivot is in the min calendar's week and the date seven
			// days earlier is below getMinDateInt.
			if ((nCurCalendar2 < MocaBenefitCalendarFragment.getMinDateInt(this.owner))
					&& (MocaBenefitCalendarFragment.getPivotCalendar(this.owner).get(3) == MocaBenefitCalendarFragment.getMinCalendar(this.owner).get(3))) {
				return true;
			}

			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).add(5, -7);
			MocaBenefitCalendarFragment.setWeekStartCalendar(this.owner, Calendar.getInstance());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).set(7, 1);
			// This applies the same rule as the forward move: mark the current day's column only
			// when the current day is in the shown week.
			int selectPos = MocaBenefitCalendarFragment.getPivotCalendar(this.owner).get(3) == MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(3) ? MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(7) - 1 : -1;

			MocaBenefitCalendarFragment.refreshDayGrid(this.owner, selectPos);
		}
		// False is returned after a completed move and for gestures under the thresholds. True is
		// returned only when a bound blocks the move.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
    }

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }



}
