/*
 * Builds one weekday header cell in code: a light grey RelativeLayout holding a centered 10 sp
 * TextView. bind sets its label from the adapter's week labels and colors it by position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.benefitcaledar.BenefitMonthCalendarWeekAdapter;
import com.rcm.android.util.CommonUtil;

	public class WeekHeaderViewHolder {
		
		private RelativeLayout layout;
		private TextView textView;
		final BenefitMonthCalendarWeekAdapter this_;
		public WeekHeaderViewHolder(BenefitMonthCalendarWeekAdapter aThis, Context aContext) {
			this_ = aThis;
			
			layout = new RelativeLayout(aContext);
			layout.setBackgroundColor(Color.parseColor("#f4f3f4"));
			
			textView = new TextView(aContext);
			// The 26 dp height is converted to pixels with the adapter's context, while the views
			// are built with the context passed in.
			int height = CommonUtil.convertDipsToPixels(BenefitMonthCalendarWeekAdapter.getContext(aThis), 26);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			textView.setLayoutParams(params);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			
			layout.addView(textView);
		}
		
		public View getView() {
			return layout;
		}
		
		public void bind(int position) {
			textView.setText((CharSequence) BenefitMonthCalendarWeekAdapter.getWeekLabels(this_).get(position));
			
			// Position 0 is drawn in #f1523c and every other label in #999999.
			if (position == 0) {
				textView.setTextColor(Color.parseColor("#f1523c"));
			} else {
				textView.setTextColor(Color.parseColor("#999999"));
			}
		}
		
	}
