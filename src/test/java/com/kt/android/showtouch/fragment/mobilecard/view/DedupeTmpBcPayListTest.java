package com.kt.android.showtouch.fragment.mobilecard.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DedupeTmpBcPayListTest {

	private static void layout(View v) {
		v.requestLayout();
		v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 300, 100);
	}

	/** 보이는 만큼만 항목을 두고, 스크롤하면 왼쪽 항목과 탭 위치가 따라 움직이며 끝을 넘지 않는다. */
	@Test
	public void laysOutVisibleItemsAndScrolls() {
		Context context = RuntimeEnvironment.getApplication();
		String[] items = new String[10];
		for (int i = 0; i < items.length; i++) {
			items[i] = "item" + i;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getView(position, convertView, parent);
				tv.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
				return tv;
			}
		};
		BcPayMobileCardListView list = new BcPayMobileCardListView(context, null);
		list.setAdapter(adapter);
		layout(list);
		assertEquals(3, list.getChildCount());
		assertEquals(0, BcPayMobileCardListView.getLeftViewAdapterIndex(list));
		assertEquals(1, BcPayMobileCardListView.getChildIndex(list, 150, 50));

		list.mNextX += 250;
		layout(list);
		assertEquals(2, BcPayMobileCardListView.getLeftViewAdapterIndex(list));
		assertEquals("item2", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals(-50, list.getChildAt(0).getLeft());

		// 마지막 항목 뒤로는 더 가지 않는다: 10개 x 100 - 300 = 700
		list.mNextX += 5000;
		layout(list);
		layout(list);
		assertEquals("item9", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
		assertEquals(300, list.getChildAt(list.getChildCount() - 1).getRight());
		// drag through the gesture listener: touches go to the BC listeners
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 150, 50, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 200, 50, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 260, 50, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 260, 50, 0));
		layout(list);
		org.junit.Assert.assertTrue(BcPayMobileCardListView.getLeftViewAdapterIndex(list) < 7);
		BcPayMobileCardListView.updateOverscroll(list, 30);
		adapter.notifyDataSetChanged();
		layout(list);
		adapter.notifyDataSetInvalidated();
		layout(list);
		assertEquals(0, BcPayMobileCardListView.getLeftViewAdapterIndex(list));
		android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(300, 100, android.graphics.Bitmap.Config.ARGB_8888);
		list.draw(new android.graphics.Canvas(bm));
	}
}
