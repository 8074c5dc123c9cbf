/*
 * Holds one cell of the month benefit calendar: a day title, an overflow count and five color
 * strips, all looked up once from the cell layout. bind reads the DayInfo at the position from the
 * owning adapter and styles in-month days by today, selection and event count, while days outside
 * the month are greyed. setColorLines then paints at most three strips from the day's color
 * entries.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitMonthCalendarDateAdapter;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment;
import com.kt.android.showtouch.util.ViewUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

	public class MonthDayViewHolder {
		
		private View view;
		private TextView titleView, countView;
		private ArrayList<ImageView> imageViews;
		final BenefitMonthCalendarDateAdapter this_;
		
		public MonthDayViewHolder(BenefitMonthCalendarDateAdapter aThis, View aView) {
			this_ = aThis;
			
			this.view = aView;
			
			titleView = (TextView) view.findViewById(R.id.title_text);
			countView = (TextView) view.findViewById(R.id.count_text);
			// The five strips are stored in order, so a ColorInfo index from 0 to 4 picks
			// calendar_color_1 to calendar_color_5.
			imageViews = new ArrayList<ImageView>();
			imageViews.add((ImageView) view.findViewById(R.id.calendar_color_1));
			imageViews.add((ImageView) view.findViewById(R.id.calendar_color_2));
			imageViews.add((ImageView) view.findViewById(R.id.calendar_color_3));
			imageViews.add((ImageView) view.findViewById(R.id.calendar_color_4));
			imageViews.add((ImageView) view.findViewById(R.id.calendar_color_5));
			
			// The count starts hidden; bind shows it only for days with more than three events.
			countView.setVisibility(View.GONE);
		}
		
		/**
		 * Removes background and image from every strip; bind does not clear strips itself, so a
		 * cell painted earlier keeps its strips until this is called.
		 */
		public void clearImages() {
			for (ImageView image : imageViews) {
				ViewUtil.setBackground(image, null);
				image.setImageDrawable(null);
			}
		}
		
		/**
		 * Uses the same two colors as bind's selection check, so a week highlight and a day
		 * selection look alike.
		 */
		public void setSelectedBackground(boolean isWeekSelected) {
			if (isWeekSelected) {
				view.setBackgroundColor(Color.parseColor("#26666666"));
			} else {
				view.setBackgroundColor(Color.parseColor("#f4f3f4"));
			}
		}
		
		public void bind(int position) {
			MocaBenefitMonthCalendarFragment.DayInfo info = (MocaBenefitMonthCalendarFragment.DayInfo) BenefitMonthCalendarDateAdapter.getDayInfoList(this_).get(position);
			
			if (info.inMonth) {
				// 한달치 데이터에 해당하는 것
				titleView.setText(info.day);
				titleView.setTextColor(Color.parseColor("#666666"));
				if(info.isToday){
					titleView.setTypeface(null, Typeface.BOLD);
				}else {
					titleView.setTypeface(null, Typeface.NORMAL);
				}
				int size = info.eventList.size();
				// Three events fit with no count; more show the rest, so 5 events give +2.
				if (size > 3) {
					countView.setText("+" + Integer.toString(size - 3));
					countView.setVisibility(View.VISIBLE);
				} else {
					countView.setVisibility(View.GONE);
				}
				
				// Only the cell whose position equals getSelectPos2 gets the grey tint.
				if (BenefitMonthCalendarDateAdapter.getSelectPos2(this_) == position) {
					view.setBackgroundColor(Color.parseColor("#26666666"));
				} else {
					view.setBackgroundColor(Color.parseColor("#f4f3f4"));
				}
				
				setColorLines(position);
			} else {
				// 한달치 데이터와 관련 없는 것(전달, 다음달)
				view.setBackgroundColor(Color.parseColor("#f4f3f4"));
				titleView.setText(info.day);
				titleView.setTextColor(Color.parseColor("#dddddd"));
				titleView.setTypeface(null, Typeface.NORMAL);
				// Out-of-month cells lose their count text, and bind paints no color strips for
				// them.
				countView.setText(null);
				countView.setVisibility(View.GONE);
			}
		}
		
		private void setColorLines(int position) {
			SparseArray<MocaBenefitMonthCalendarFragment.ColorInfo> colorInfoList = ((MocaBenefitMonthCalendarFragment.DayInfo) BenefitMonthCalendarDateAdapter.getDayInfoList(this_).get(position)).colorInfoList;

			int idx = 0;
			MocaBenefitMonthCalendarFragment.ColorInfo info = null;
			ImageView image = null;
			String strColor;

			// Entries are walked in key order until three strips are painted; idx counts only
			// painted strips, so skipped entries do not use up a slot.
			for (int i = 0; i < colorInfoList.size() && idx < 3; i++) {
				info = colorInfoList.get(colorInfoList.keyAt(i));
				// An index past the last strip is skipped.
				if (info.index < imageViews.size()) {
					image = imageViews.get(info.index);
				} else {
					continue;
				}

				if (TextUtils.isEmpty(info.strColor)) {
					continue;
				}

				try {
					// 문자열에서 색상 가져오기 위한 (#000000) 포맷
					strColor = info.strColor;
					if (strColor.startsWith("#")) {
						// Inserting 99 after the # turns #RRGGBB into #99RRGGBB, the same color at
						// alpha 0x99 over white; for example, #ff0000 becomes #99ff0000. Strings
						// that don't start with # are skipped.
						strColor = strColor.replace("#", "#99");
						image.setBackgroundColor(Color.WHITE);
						image.setImageDrawable(new ColorDrawable(Color.parseColor(strColor)));
					} else {
						continue;
					}

					idx++;
				} catch (Exception e) {
					Log.e("BenefitMonthCalendarDateAdapter", "[setColorLine] Exception "+e );
				}
			}
		}
		
	}
