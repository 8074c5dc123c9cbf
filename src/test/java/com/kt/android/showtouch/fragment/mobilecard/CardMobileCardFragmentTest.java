package com.kt.android.showtouch.fragment.mobilecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardMobileCardFragmentTest {

	@Test
	public void myBcCardIsPagedAndOpensItsDetail() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MobileCardListBean bean = new MobileCardListBean();
		bean.setCard_id("CID900000001");
		bean.setCard_nm("BC 테스트카드");
		bean.setMy_bc_card_yn("Y");
		bean.setCard_reg_dtm("1");
		MobileCardDbAdapter db = new MobileCardDbAdapter(activity);
		db.open();
		db.insertMobileCardList(bean);
		db.close();

		CardMobileCardFragment fragment = CardMobileCardFragment.newInstance();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// 목록은 작업 스레드에서 읽는다
		DeviceGlobalApps.idleUntil(() -> CardMobileCardFragment.getPagerAdapter(fragment) != null);
		assertNotNull(CardMobileCardFragment.getPagerAdapter(fragment));
		assertEquals(1, CardMobileCardFragment.getPagerAdapter(fragment).getCount());

		MobileCardListData card = new MobileCardListData(true, "CID900000001", "BC 테스트카드", "", false, false, true, "", "");
		Message.obtain(CardMobileCardFragment.getHandler(fragment), 0, card).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MocaActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(167, started.getIntExtra("FLAG", 0));
		assertEquals("CID900000001", started.getStringExtra("ID"));
	}
}
