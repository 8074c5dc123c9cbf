package com.kt.android.showtouch.adapter_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchExpandableListAdapterTest {

	private static SearchExpandableChildData coupon(String id) {
		SearchExpandableChildData child = new SearchExpandableChildData();
		child.cpn_id = id;
		child.title = "쿠폰 " + id;
		child.isMy = "N";
		return child;
	}

	/** 통합검색 결과: 그룹마다 자식 행, 쿠폰 버튼은 다운로드/바코드 리스너가 읽는 그룹·자식 위치를 들고 있다. */
	@Test
	public void couponRowCarriesGroupAndChildPosition() {
		Context context = RuntimeEnvironment.getApplication();
		final View[] clicked = new View[1];
		View.OnClickListener download = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked[0] = v;
			}
		};
		SearchExpandableListAdapter adapter = new SearchExpandableListAdapter(context, null, download, null);
		adapter.setToday(20260101);
		adapter.setGroupList(new ArrayList<SearchExpandableGroupData>(Arrays.asList(
				new SearchExpandableGroupData(1, "매장", "0", false),
				new SearchExpandableGroupData(4, "쿠폰", "2", true))));
		ArrayList<ArrayList<SearchExpandableChildData>> children = new ArrayList<ArrayList<SearchExpandableChildData>>();
		children.add(new ArrayList<SearchExpandableChildData>());
		children.add(new ArrayList<SearchExpandableChildData>(Arrays.asList(coupon("c1"), coupon("c2"))));
		adapter.setChildList(children);

		assertEquals(2, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(1));
		View row = adapter.getChildView(1, 1, true, null, new FrameLayout(context));
		View down = row.findViewById(R.id.lay_coupon_main).findViewById(R.id.imageView_coupon_down);
		assertEquals(View.VISIBLE, down.getVisibility());
		// 받기 단추는 행에서 보이고 누를 만한 크기를 가진다
		row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(down.getMeasuredWidth() > 0 && down.getMeasuredHeight() > 0);
		down.performClick();
		assertSame(down, clicked[0]);
		assertEquals(Integer.valueOf(1), down.getTag(R.id.id_card_group_pos));
		assertEquals(Integer.valueOf(1), down.getTag(R.id.id_card_child_pos));

		// 등록/다운로드 뒤 핸들러가 부르는 갱신은 그 그룹의 그 자식만 바꾼다.
		adapter.updateMyFlag(1, 1, true);
		assertEquals("Y", ((SearchExpandableChildData) adapter.getChild(1, 1)).isMy);
		assertEquals("N", ((SearchExpandableChildData) adapter.getChild(1, 0)).isMy);
	}
}
