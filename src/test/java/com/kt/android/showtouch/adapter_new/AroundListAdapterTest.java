package com.kt.android.showtouch.adapter_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.new_bean.Branch_list;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AroundListAdapterTest {

	private static AroundListData shop(String idx, String myshop, boolean useNow) {
		AroundListData data = new AroundListData(idx, AroundListData.TYPE_TOTAL_PERCENT, "가게" + idx, "본점", "120m", "");
		Branch_list branch = new Branch_list();
		branch.myshop_yn = myshop;
		data.setBranch(branch);
		return data.addUseButton(useNow).addItem("최대", "10", "%");
	}

	/** 주변 목록 한 줄: 바로사용은 쓸 수 있는 매장만, 클립은 내 매장이면 선택 상태, 두 버튼 모두 ClipButtonClickListener 가 읽는 위치를 든다. */
	@Test
	public void rowButtonsFollowShopState() {
		Context context = RuntimeEnvironment.getApplication();
		AroundListAdapter adapter = new AroundListAdapter(context, null);
		adapter.addItem(shop("1", "N", false));
		adapter.addItem(shop("2", "Y", true));
		FrameLayout parent = new FrameLayout(context);

		View row = adapter.getView(1, null, parent);
		View use = row.findViewById(R.id.around_use_button);
		View clip = row.findViewById(R.id.around_clip_button);
		assertEquals(View.VISIBLE, use.getVisibility());
		assertTrue(clip.isSelected());
		assertEquals(Integer.valueOf(1), use.getTag(2131231534));
		assertEquals(Integer.valueOf(1), clip.getTag(2131231534));
		assertEquals("최대 10%", ((TextView) row.findViewById(R.id.around_item_benefit)).getText().toString());

		View reused = adapter.getView(0, row, parent);
		assertEquals(View.GONE, reused.findViewById(R.id.around_use_button).getVisibility());
		assertFalse(reused.findViewById(R.id.around_clip_button).isSelected());
		assertEquals(Integer.valueOf(0), reused.findViewById(R.id.around_clip_button).getTag(2131231534));
	}
}
