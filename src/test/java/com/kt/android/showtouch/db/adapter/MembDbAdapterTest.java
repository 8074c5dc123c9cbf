package com.kt.android.showtouch.db.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.kt.android.showtouch.api.bean.MultiBarListBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.manager.MultiBarcodeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MembDbAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** DbHelper 가 처음 열 때 테이블과 기본 행을 만든다. */
	@Test
	public void firstOpenCreatesTablesWithSeedRows() {
		SettingDbAdapter settings = new SettingDbAdapter(context);
		settings.open();
		try {
			assertEquals("N", settings.getSettings().getLockYn());
			settings.updateSetting("PUSH_YN", "Y");
			assertEquals("Y", SettingDbAdapterUtil.getSettings(context).getPushYn());
			settings.updateBookmark("M", "m1");
			settings.updateBookmark("M", "m2");
			settings.updateBookmark("M", "m1");
			assertEquals("[m1, m2]", settings.getByGrd("M").toString());
		} finally {
			settings.close();
		}
	}

	/** 기타 등록 카드는 내 카드로 저장되고 다시 읽히며, 삭제하면 사라진다. */
	@Test
	public void savedUserMembershipReadsBackUntilDeleted() {
		MembDbAdapter db = new MembDbAdapter(context);
		db.open();
		try {
			MembListBean bean = new MembListBean();
			bean.setName("O'Neil 카드");
			bean.setUser_memb_id("1234-5678");
			bean.setInfo("M0001");
			db.insertUserDMemb(bean);

			MembListBean mine = db.getMySelfMembData("M0001");
			assertEquals("O'Neil 카드", mine.getName());
			assertEquals("Y", mine.getMy_yn());
			assertEquals(1, db.getMyMembList().size());

			db.delMyMemb(mine.getMemb_id());
			assertTrue(db.getMyMembList().isEmpty());
			assertNull(db.getMySelfMembData("M0001").getMemb_id());
		} finally {
			db.close();
		}
	}

	/** 다시 동기화해도 서버 값만 바뀌고 내 카드 여부와 순서는 남는다. */
	@Test
	public void resyncKeepsLocalStateOfMyMembership() {
		DataSyncDbAdapter sync = new DataSyncDbAdapter(context);
		sync.open();
		try {
			SyncMembListBean memb = new SyncMembListBean();
			memb.setMemb_id("M1");
			memb.setName("old");
			ArrayList<Object> list = new ArrayList<Object>();
			list.add(memb);
			sync.update(list);
			SyncMyMembBean my = new SyncMyMembBean();
			my.setMemb_id("M1");
			my.setBarcode("9999");
			sync.update(my);
			sync.execSQL("UPDATE TbMemb SET seq = 3 WHERE memb_id = 'M1'");

			memb.setName("new");
			sync.update(list);
		} finally {
			sync.close();
		}
		MembDbAdapter db = new MembDbAdapter(context);
		db.open();
		try {
			MembListBean bean = db.getMembershipInfo("M1");
			assertEquals("new", bean.getName());
			assertEquals("Y", bean.getMy_yn());
			assertEquals("9999", bean.getBarcode());
			assertEquals(3, bean.getSeq());
		} finally {
			db.close();
		}
		// 검색 화면은 open() 없이 getData(1) 을 부른다.
		MembDbAdapter search = new MembDbAdapter(context);
		search.getData(1);
		assertEquals("M1", search.getData().get(0).getMemb_id());
	}

	/** 서버가 빼고 보낸 통합 바코드 값(이미지 주소, 이용 안내, 등록일, 로고)은 'null' 글자가 아닌 빈 값으로 남는다. */
	@Test
	public void multiBarcodeFieldsTheServerLeftOutStayEmpty() {
		MultiBarListBean reply = new Gson().fromJson("{multi_list:[{multi_id:'mb1',multi_name:'장보기 팩',multi_item:[{ref_id:'mart01',name:'마트 포인트'}]}],"
				+ "my_multi:[{multi_id:'mb1',seq:'1'}]}", MultiBarListBean.class);
		MultiBarcodeManager.getInstance(context).callbackApiMultiBarList(reply);
		MultiBarcodeDbAdapter db = new MultiBarcodeDbAdapter(context);
		db.open();
		try {
			MultiBarcodeBean mb = db.getMultiBarcode("mb1");
			assertEquals("장보기 팩 Y", mb.getMulti_name() + " " + mb.getMy_yn());
			assertEquals("|||", mb.getW_host() + "|" + mb.getUse_info() + "|" + mb.getReg_day() + "|" + db.getMultiItem("mb1").get(0).getLogo_host());
		} finally {
			db.close();
		}
	}

	/** 버전 8 에서 올리면 내 카드가 있어도 뒤 단계(<32)가 돌고 즐겨찾기 id 는 그대로 남는다. */
	@Test
	public void upgradeFromVersion8WithMyCardRunsLaterStepsAndKeepsBookmarks() {
		SQLiteDatabase old = context.openOrCreateDatabase(DbHelper.DATABASE_NAME, 0, null);
		old.execSQL("CREATE TABLE TbMemb (memb_id TEXT, user_yn TEXT, direct_yn TEXT)");
		old.execSQL("INSERT INTO TbMemb VALUES ('m1', 'Y', 'N')");
		old.execSQL("CREATE TABLE TB_BOOKMARK (GRD TEXT, ID TEXT, SEQ INTEGER)");
		old.execSQL("INSERT INTO TB_BOOKMARK VALUES ('M', 'm1', 1)");
		old.execSQL("CREATE TABLE TbCpn (cpn_id TEXT)");
		old.setVersion(8);
		old.close();

		SQLiteDatabase db = new DbHelper(context, DbHelper.DATABASE_NAME, null, DbHelper.DATABASE_VERSION).getWritableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT cpn_brand_id FROM TbCpn", null);
			c.close();
			c = db.rawQuery("SELECT ID FROM TB_BOOKMARK", null);
			assertTrue(c.moveToFirst());
			assertEquals("m1", c.getString(0));
			c.close();
		} finally {
			db.close();
		}
	}
}
