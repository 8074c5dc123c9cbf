package com.kt.android.showtouch.adapter_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.kt.android.showtouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponAllListAdapterTest {

	/** 저장된 쿠폰(2)은 사용 버튼, 편집(3)은 체크박스; 버튼을 누르면 리스너들이 읽는 모든 키에 그 행의 위치가 있다. */
	@Test
	public void rowButtonFollowsTypeAndCarriesPosition() {
		Context context = RuntimeEnvironment.getApplication();
		CouponAllListAdapter adapter = new CouponAllListAdapter(context, null);
		adapter.addItem(new CouponAllListData("c1", "", "barcode", "상점", "", "10%", "2026.01.01~2026.12.31", CouponAllListData.TYPE_DOWNLOAD));
		adapter.addItem(new CouponAllListData("c2", "", "barcode", "상점", "", "20%", "2026.01.01~2026.12.31", CouponAllListData.TYPE_BARCODE));
		adapter.addItem(new CouponAllListData("c3", "", "barcode", "20%", "2026.01.01~2026.12.31", CouponAllListData.TYPE_CHECKBOX));
		final View[] clicked = new View[1];
		adapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked[0] = v;
			}
		});
		FrameLayout parent = new FrameLayout(context);

		View row = adapter.getView(1, null, parent);
		Button button = (Button) row.findViewById(R.id.coupon_all_button);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(context.getString(R.string.coupon_use), button.getText().toString());
		button.performClick();
		assertSame(button, clicked[0]);
		for (int key : new int[] { R.id.coupon_list_position, R.id.couponlist_item, R.string.constant_index, 2131231534 }) {
			assertEquals(Integer.valueOf(1), button.getTag(key));
		}

		// 재사용한 행도 새 위치와 종류로 다시 그린다.
		View reused = adapter.getView(2, row, parent);
		assertSame(row, reused);
		assertEquals(View.GONE, reused.findViewById(R.id.coupon_all_button).getVisibility());
		CheckBox check = (CheckBox) reused.findViewById(R.id.coupon_all_check);
		assertEquals(View.VISIBLE, check.getVisibility());
		assertEquals(Integer.valueOf(2), check.getTag(R.id.coupon_list_position));
		assertEquals(View.GONE, reused.findViewById(R.id.coupon_all_title).getVisibility());
	}
}
