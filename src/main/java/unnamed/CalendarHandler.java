/*
 * Dispatches messages by their what code to update the benefit calendar fragment. Some codes queue
 * Runnable tasks on the activity's UI thread, which reach the fragment back through this handler's
 * fragment field; others change the fragment's views directly. Codes 6 and 999 form a loop that
 * turns the banner pager every 3000 ms until the fragment is marked refreshing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.CommonUtil;

public class CalendarHandler extends Handler {
	final MocaBenefitCalendarFragment fragment;
		public CalendarHandler(MocaBenefitCalendarFragment aThis) {
			fragment = aThis;
		}

		@Override
		public void handleMessage(Message msg) {
			final Activity activity = fragment.getActivity();
			// A fragment with no activity gets no update; the message is dropped before any task
			// is queued.
			if(activity == null) return;
			
			switch (msg.what) {
				case 0 :
					// The progress dialog is closed before the refresh task is queued.
					DialogUtil.closeProgress();

					activity.runOnUiThread(new CardCompanyRefreshTask(this));
					break;
				case 3 :
					activity.runOnUiThread(new CloseProgressTask(this));
					break;
				case 4 :
					if (!MocaBenefitCalendarFragment.isSearchMode(fragment)) {
						if (MocaBenefitCalendarFragment.getAutoKeywordAdapter(fragment) != null && MocaBenefitCalendarFragment.getAutoKeywordAdapter(fragment).getCount() > 0) {
							MocaBenefitCalendarFragment.getAutoKeywordAdapter(fragment).notifyDataSetChanged();
							MocaBenefitCalendarFragment.getAutoKeywordList(fragment).setVisibility(View.VISIBLE);
							CommonUtil.setListViewHeightBasedOnChildren(MocaBenefitCalendarFragment.getAutoKeywordList(fragment));
						} else
							MocaBenefitCalendarFragment.getAutoKeywordList(fragment).setVisibility(View.GONE);
					}
					break;
				case 5 :
				case 8 :
					// Codes 5 and 8 share one task, which receives the code to tell them apart.
					int what = msg.what;
					activity.runOnUiThread(new DeferredCalendarTask(this, what));
					break;
				case 6 :
					// With no banners the no-event view is hidden and no rotation starts;
					// otherwise the pager restarts at page 0, refreshing is cleared and the first
					// 999 is scheduled 3000 ms later.
					if (MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment) == null || MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment).getCount() == 0) {
						MocaBenefitCalendarFragment.getNoEventView(fragment).setVisibility(View.GONE);
					} else {
						MocaBenefitCalendarFragment.getBannerPager(fragment).setAdapter(MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment));
						MocaBenefitCalendarFragment.buildBannerIndicator(fragment);
						MocaBenefitCalendarFragment.getBannerPager(fragment).setCurrentItem(0);
						MocaBenefitCalendarFragment.setScrollOffset(fragment, 0);
						MocaBenefitCalendarFragment.getNoEventView(fragment).setVisibility(View.VISIBLE);
						MocaBenefitCalendarFragment.setRefreshing(fragment, false);
						sendEmptyMessageDelayed(999, 3000);
					}
					break;
				case 7 :
					activity.runOnUiThread(new CalendarUpdateTask(this));
					break;
				case 9 :
					activity.runOnUiThread(new CardCompanyPopupTask(this));
					break;
				// With 4 banners, a scroll offset of 2 selects page 3 and an offset of 3 selects
				// page 0; the offset is only read here, not changed.
				case 999 :
					// advance the banner pager, wrapping back to the first page
					if (MocaBenefitCalendarFragment.getScrollOffset(fragment) < MocaBenefitCalendarFragment.getRecomBannerAdapter(fragment).getCount() - 1)
						MocaBenefitCalendarFragment.getBannerPager(fragment).setCurrentItem(MocaBenefitCalendarFragment.getScrollOffset(fragment) + 1);
					else
						MocaBenefitCalendarFragment.getBannerPager(fragment).setCurrentItem(0);

					// The loop goes on only while refreshing is false; once it is set true, the
					// pending 999 runs one last time and does not schedule another.
					if (!MocaBenefitCalendarFragment.isRefreshing(fragment))
						sendEmptyMessageDelayed(999, 3000);
					break;
				default :
					break;
			}
		}
	}
