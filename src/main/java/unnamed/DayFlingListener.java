/*
 * Turns horizontal flings on the day view into one-day steps of the fragment's current calendar,
 * bounded by getMinDateInt and getMaxDateInt. After each step it moves the pivot calendar to the
 * Wednesday of the new day's week and the week start to that week's Sunday. It then redraws the
 * day grid with the new day selected and reloads content for the active tab or filter. All state
 * lives in the fragment and is reached through its static accessors; only onFling does any work.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

import java.util.Calendar;

public class DayFlingListener implements GestureDetector.OnGestureListener {
	final MocaBenefitCalendarFragment owner;

	public DayFlingListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

    @Override public boolean onDown(MotionEvent e) {

        return false;
    }

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocity_x, float velocity_y) {
		// GestureDetector can deliver a null first event, and such a fling is ignored.
		if (start == null) return false;
		// A right-to-left move longer than getGestureDistance, with horizontal speed above 350,
		// steps forward one day. The move must pass both the distance and the speed test.
		if (start.getX() - end.getX() > MocaBenefitCalendarFragment.getGestureDistance(this.owner) && Math.abs(velocity_x) > 350.0f) {
			// The current day is formatted with getDayFormat and parsed as an int for the bound
			// check. On equality with getMaxDateInt the fling is consumed and nothing moves. The
			// format must yield only digits, or parseInt throws NumberFormatException.
			if (Integer.parseInt(MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime())) == MocaBenefitCalendarFragment.getMaxDateInt(this.owner)) {
				return true;
			}
			// Calendar field 5 is DATE, so this adds one day and rolls over month and year
			// boundaries.
			MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).add(5, 1);
			// Field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
			int selectPos = MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(7);

			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment ++ 좌->우 selectPos = " + selectPos);
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment ++ 좌->우 selectPos = " + MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime()));

			// The pivot copies the new day and is then set to DAY_OF_WEEK 4 (Wednesday) of the
			// same week, so it sits mid-week whichever day was chosen.
			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).set(7, 4);
			// A fresh Calendar replaces the fragment's week-start reference and is set to Sunday
			// of the pivot's week. Which days form that week follows the Calendar's
			// first-day-of-week setting.
			MocaBenefitCalendarFragment.setWeekStartCalendar(this.owner, Calendar.getInstance());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).set(7, 1);


			// DAY_OF_WEEK minus one gives a zero-based column. For example, stepping from Saturday
			// to Sunday gives 1 - 1 = 0, and because of the pivot change the grid now shows the
			// following week.
			MocaBenefitCalendarFragment.refreshDayGrid(this.owner, selectPos - 1);

			// With filter mode 1 while isLoadingMyCards is true, this forward branch only shows
			// the error layout and loads nothing.
			if ((MocaBenefitCalendarFragment.getFilterMode(this.owner) == 1) && (MocaBenefitCalendarFragment.isLoadingMyCards(this.owner))) {
				MocaBenefitCalendarFragment.getErrorLayout(this.owner).setVisibility(View.VISIBLE);
			} else if (MocaBenefitCalendarFragment.getTabMode(this.owner) == 0) {
				MocaBenefitCalendarFragment.loadBenefits(this.owner);
			} else {
				// On the search tab, the results, header, empty, error and suggestion views are
				// hidden and the input is cleared. The search layout is then shown before the shop
				// list is requested for the new day.
				MocaBenefitCalendarFragment.getShopList(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getShopHeader(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getResultLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getEmptyLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getErrorLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getAutoKeywordList(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getSearchInput(this.owner).setText("");
				MocaBenefitCalendarFragment.getSearchLayout(this.owner).setVisibility(View.VISIBLE);
				MocaBenefitCalendarFragment.requestShopList(this.owner);
			}
		} else if (end.getX() - start.getX() > MocaBenefitCalendarFragment.getGestureDistance(this.owner) && Math.abs(velocity_x) > 350.0f) {
			if (Integer.parseInt(MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime())) == MocaBenefitCalendarFragment.getMinDateInt(this.owner)) {
				return true;
			}
			MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).add(5, -1);
			int selectPos = MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).get(7);

			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment ++ 우->좌 selectPos = " + selectPos);
			Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment ++ 우->좌 selectPos = " + MocaBenefitCalendarFragment.getDayFormat(this.owner).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime()));

			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getPivotCalendar(this.owner).set(7, 4);
			MocaBenefitCalendarFragment.setWeekStartCalendar(this.owner, Calendar.getInstance());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).setTime(MocaBenefitCalendarFragment.getPivotCalendar(this.owner).getTime());
			MocaBenefitCalendarFragment.getWeekStartCalendar(this.owner).set(7, 1);

			// This uses the same zero-based column rule as the forward case. For example, stepping
			// back from Sunday to Saturday gives 7 - 1 = 6 in the previous week.
			MocaBenefitCalendarFragment.refreshDayGrid(this.owner, selectPos - 1);

			if ((MocaBenefitCalendarFragment.getFilterMode(this.owner) == 1) && (MocaBenefitCalendarFragment.isLoadingMyCards(this.owner))) {
				// Unlike the forward branch, this case calls clearSearchView instead of showing
				// the error layout.
				MocaBenefitCalendarFragment.clearSearchView(this.owner);
			} else if (MocaBenefitCalendarFragment.getTabMode(this.owner) == 0) {
				MocaBenefitCalendarFragment.loadBenefits(this.owner);
			} else {
				MocaBenefitCalendarFragment.getShopList(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getShopHeader(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getResultLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getEmptyLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getErrorLayout(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getAutoKeywordList(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getSearchInput(this.owner).setText("");
				MocaBenefitCalendarFragment.getSearchLayout(this.owner).setVisibility(View.VISIBLE);
				MocaBenefitCalendarFragment.requestShopList(this.owner);
			}
		}
		// False is returned after a completed step and for flings under the thresholds. True is
		// returned only when a date bound blocks the move.
		return false;
	}

    @Override
    public void onLongPress(MotionEvent paramMotionEvent) {

    }

    @Override public boolean onScroll(MotionEvent paramMotionEvent1,
                                      MotionEvent paramMotionEvent2, float paramFloat1,
                                      float paramFloat2) {
        return false;
    }

    @Override public void onShowPress(MotionEvent paramMotionEvent) {
    }

    @Override public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        return false;
    }



}
