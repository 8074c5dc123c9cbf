package com.kt.android.showtouch.db.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BankDBTest {

	/** 사진 카드 : LastSort 의 첫 행이 가장 큰 SEQ, 목록은 SORT 순서, 이름의 '' 는 ' 로 저장된다. */
	@Test
	public void pictureCardsKeepSeqSortAndName() {
		BankDB db = new BankDB(RuntimeEnvironment.getApplication());
		db.open();
		try {
			db.insertBankCard(1, "it''s", 1, "1234", "a.png", "", 1, "N");
			db.insertBankCard(2, "two", 1, "5678", "b.png", "", 2, "N");
			assertEquals("2", db.LastSort().get(0).get("SEQ"));

			db.updateBankCardSort(1, 2);
			db.updateBankCardSort(2, 1);
			ArrayList<Map<String, String>> rows = db.BankCardViewList();
			assertEquals("two", rows.get(0).get("CARDNAME"));
			assertEquals("it's", rows.get(1).get("CARDNAME"));

			db.deleteSEQ(2);
			assertEquals(1, db.BankCardViewList().size());
		} finally {
			db.close();
		}
	}
}
