package com.kt.android.showtouch.fragment.mobilecard.db.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMainMobileCardListAdapter;

/** 모바일 카드 목록: 카드가 늘어난 목록으로 refresh 한 뒤에도 목록이 새 줄까지 그려진다 */
@RunWith(RobolectricTestRunner.class)
public class MobileCardListAdapterTest {

	/** 추가 줄(0)과 카드 한 장으로 만든 목록에 카드 두 장을 더해 refresh 하고 목록을 다시 배치한다 */
	private static void refreshWithAddedCards(Activity activity, BaseAdapter adapter, ArrayList<Object> items, Runnable refresh) {
		ListView list = new ListView(activity);
		activity.setContentView(list);
		list.setAdapter(adapter);
		items.add("card2");
		items.add("card3");
		refresh.run();
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 5000);
		assertEquals(4, list.getChildCount());
	}

	@Test
	public void refreshWithMoreCardsShowsEveryRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Object> items = new ArrayList<Object>();
		items.add("add");
		items.add("card1");
		MobileCardListAdapter adapter = new MobileCardListAdapter(activity, items);
		refreshWithAddedCards(activity, adapter, items, () -> adapter.refresh(items));
	}

	@Test
	public void mainListRefreshWithMoreCardsShowsEveryRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Object> items = new ArrayList<Object>();
		items.add("add");
		items.add("card1");
		MocaMainMobileCardListAdapter adapter = new MocaMainMobileCardListAdapter(activity, items);
		refreshWithAddedCards(activity, adapter, items, () -> adapter.refresh(items));
	}
}
