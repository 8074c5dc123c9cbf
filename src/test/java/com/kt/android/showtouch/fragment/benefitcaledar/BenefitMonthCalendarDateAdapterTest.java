package com.kt.android.showtouch.fragment.benefitcaledar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment.DayInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BenefitMonthCalendarDateAdapterTest {

	private static DayInfo day(String label, int events) {
		DayInfo info = new DayInfo();
		info.day = label;
		info.inMonth = true;
		for (int i = 0; i < events; i++) {
			info.eventList.add(new Month_event_list());
		}
		return info;
	}

	/** 월 달력 칸: 이벤트가 셋을 넘으면 나머지 수(+n)를 보이고, 고른 칸만 어둡게 칠한다. */
	@Test
	public void dayCellShowsOverflowAndSelection() {
		Context context = RuntimeEnvironment.getApplication();
		BenefitMonthCalendarDateAdapter adapter = new BenefitMonthCalendarDateAdapter(context);
		ArrayList<DayInfo> days = new ArrayList<DayInfo>();
		days.add(day("1", 5));
		days.add(day("2", 1));
		adapter.setDayInfoList(days);
		adapter.setSelectPos(1);
		FrameLayout parent = new FrameLayout(context);

		View busy = adapter.getView(0, null, parent);
		TextView count = (TextView) busy.findViewById(R.id.count_text);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("+2", count.getText().toString());
		assertEquals(Color.parseColor("#f4f3f4"), ((ColorDrawable) busy.getBackground()).getColor());

		View selected = adapter.getView(1, null, parent);
		assertEquals(View.GONE, selected.findViewById(R.id.count_text).getVisibility());
		assertEquals(Color.parseColor("#26666666"), ((ColorDrawable) selected.getBackground()).getColor());
	}
}
