package com.kt.android.showtouch.activity;

import static org.junit.Assert.assertEquals;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MocaWidgetConfigActivityTest {

	private static BasicListAdapterBean card(String id, Mode mode, int seq) {
		BasicListAdapterBean bean = new BasicListAdapterBean();
		bean.setId(id);
		bean.setMode(mode);
		bean.setSeq(seq);
		return bean;
	}

	/** 위젯에 넣은 카드가 순서대로 앞에 오고 1..n으로 다시 매겨지며, 나머지는 뒤에서 999를 받는다. */
	@Test
	public void sortMyCardPutsWidgetCardsFirstInOrder() {
		MocaWidgetConfigActivity activity = new MocaWidgetConfigActivity();
		activity.mycardBeanList = new ArrayList<Object>();
		activity.mycardBeanList.add(card("A", Mode.WIDGET_CHECKED, 5));
		activity.mycardBeanList.add(card("B", Mode.WIDGET_NORMAL, 999));
		activity.mycardBeanList.add(card("C", Mode.WIDGET_CHECKED, 2));
		activity.mycardBeanList.add(card("D", Mode.WIDGET_NORMAL, 999));

		activity.sortMyCard();

		String order = "";
		for (Object o : activity.mycardBeanList) {
			order += ((BasicListAdapterBean) o).getId() + ((BasicListAdapterBean) o).getSeq() + " ";
		}
		assertEquals("C1 A2 B999 D999 ", order);
	}
}
