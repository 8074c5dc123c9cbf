package com.kt.android.showtouch.adapter_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberShipListDataTest {

	/** 저장 전에는 LoadData 가 false 이고 값을 바꾸지 않으며, saveData 후에는 다른 객체가 같은 카드 값을 읽는다. */
	@Test
	public void savedCardIsLoadedBack() {
		Context context = RuntimeEnvironment.getApplication();
		MemberShipListData empty = new MemberShipListData();
		assertFalse(empty.LoadData(context));
		assertEquals(0xFF231F20, empty.mColor1);

		MemberShipListData card = new MemberShipListData();
		card.nCount = 2;
		card.mOnOff = true;
		card.mName1 = "멤버십A";
		card.mCode2 = "C02";
		card.mColor2 = 0xFF123456;
		card.stamp = 7;
		card.saveData(context);

		MemberShipListData loaded = new MemberShipListData();
		assertTrue(loaded.LoadData(context));
		assertEquals(2, loaded.nCount);
		assertTrue(loaded.mOnOff);
		assertEquals("멤버십A", loaded.mName1);
		assertEquals("C02", loaded.mCode2);
		assertEquals(0xFF123456, loaded.mColor2);
		assertEquals(7, loaded.stamp);
	}
}
