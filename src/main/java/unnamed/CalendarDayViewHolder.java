/*
 * Holds the title, day and selection-mark views of one calendar day cell. Each bind fills them
 * from the owning BenefitCalendarAdapter's items, colors and selectPos.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarAdapter;

import java.util.Calendar;

	public class CalendarDayViewHolder {
		
		TextView titleText, dayText;
		View selectedMark;
		final BenefitCalendarAdapter this_;
		public CalendarDayViewHolder(BenefitCalendarAdapter aThis, View layout) {
			this_ = aThis;

			titleText = (TextView) layout.findViewById(R.id.title_text);
			dayText = (TextView) layout.findViewById(R.id.day_text);
			selectedMark = layout.findViewById(R.id.select_mark);
		}
		
		public void bind(Calendar time, int position) {
			titleText.setText(this_.items.get(position));
			// A null time leaves the day blank; otherwise the day of month, for example 7, is
			// shown as text.
			dayText.setText(time == null ? "" : time.get(Calendar.DAY_OF_MONTH) + "");
			
			// Only position 0 gets selectedColor for its title; the title color does not follow
			// selectPos.
			if (position == 0) {
				titleText.setTextColor(this_.selectedColor);
			} else {
				titleText.setTextColor(this_.otherColor);
			}
			
			if (this_.selectPos == position)
				selectedMark.setVisibility(View.VISIBLE);
			else
				selectedMark.setVisibility(View.GONE);
			
			// bind may run again on the same views for another day, so the NORMAL branch clears a
			// bold left from an earlier today cell.
			if(time != null && DateUtils.isToday(time.getTimeInMillis())){
				dayText.setTypeface(null, Typeface.BOLD);
			}else {
				dayText.setTypeface(null, Typeface.NORMAL);
			}
			
			titleText.invalidate();
			dayText.invalidate();
		}
	}
