package com.kt.nfc.mgr.mocatree.db;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import com.kt.nfc.mgr.mocatree.si.ContentsDetailItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 서비스 콘텐츠 삭제: 상세까지 지우라는 표시가 없으면 상세 행은 남고, 있으면 함께 지운다.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceContentsDeleteTest {

	@Test
	public void detailRowsGoOnlyWhenAsked() {
		MoCaTreeDB db = MoCaTreeDB.get(RuntimeEnvironment.getApplication());
		MatrixCursor row = new MatrixCursor(new String[] { "contents_detail_name" });
		row.addRow(new Object[] { "상세" });
		row.moveToFirst();
		db.insertContentsDetailItem(new ContentsDetailItem(row), 7, 1);

		db.deleteServiceContentsInfo(7, false);
		assertEquals(1, db.getContentsDetailItemList(7, 1).size());
		assertEquals(1, db.deleteServiceContentsInfo(7, true));
		assertEquals(0, db.getContentsDetailItemList(7, 1).size());
	}
}
