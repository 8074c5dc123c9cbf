package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.db.bean.WidgetItemBean;

import java.util.ArrayList;

/**
 * 설정(TB_SETTINGS), 즐겨찾기(TB_BOOKMARK), 위젯 아이템(TB_WIDGET_ITEM) 어댑터
 */
public class SettingDbAdapter extends DbAdapter {

	public SettingDbAdapter(Context context) {
		super(context);
	}

	/** 설정 행. 행이 없으면 빈 bean */
	public SettingsBean getSettings() {
		SettingsBean bean = new SettingsBean();
		Cursor c = selectQuery("SELECT * FROM TB_SETTINGS LIMIT 1");
		if (c.moveToNext()) {
			bean.setLockYn(c.getString(c.getColumnIndex("LOCK_YN")));
			bean.setAppLockYn(c.getString(c.getColumnIndex("APP_LOCK_YN")));
			bean.setSecurityLockYn(c.getString(c.getColumnIndex("SECURITY_LOCK_YN")));
			bean.setPassword(c.getString(c.getColumnIndex("PASSWORD")));
			bean.setAppVer(c.getString(c.getColumnIndex("APP_VER")));
			bean.setEventYn(c.getString(c.getColumnIndex("EVENT_YN")));
			bean.setPushYn(c.getString(c.getColumnIndex("PUSH_YN")));
			bean.setGuideYn(c.getString(c.getColumnIndex("GUIDE_YN")));
			bean.setHelpYn(c.getString(c.getColumnIndex("HELP_YN")));
			bean.setGpsYn(c.getString(c.getColumnIndex("GPS_YN")));
		}
		c.close();
		return bean;
	}

	private static String nz(String value) {
		return value == null ? "" : value;
	}

	public void updateSettings(SettingsBean bean) {
		db.execSQL("UPDATE TB_SETTINGS SET LOCK_YN = ?, APP_LOCK_YN = ?, SECURITY_LOCK_YN = ?, PASSWORD = ?,"
				+ " APP_VER = ?, EVENT_YN = ?, PUSH_YN = ?, GUIDE_YN = ?, HELP_YN = ?, GPS_YN = ?",
				new Object[] { nz(bean.getLockYn()), nz(bean.getAppLockYn()), nz(bean.getSecurityLockYn()),
						nz(bean.getPassword()), nz(bean.getAppVer()), nz(bean.getEventYn()), nz(bean.getPushYn()),
						nz(bean.getGuideYn()), nz(bean.getHelpYn()), nz(bean.getGpsYn()) });
	}

	/** column 은 호출하는 코드가 주는 TB_SETTINGS 컬럼 이름(PUSH_YN 등)이다. */
	public void updateSetting(String column, String value) {
		db.execSQL("UPDATE TB_SETTINGS SET " + column + " = ?", new Object[] { nz(value) });
	}

	/** 즐겨찾기 id 목록 (등록 순서) */
	public ArrayList<String> getByGrd(String grd) {
		return ids("SELECT ID FROM TB_BOOKMARK WHERE GRD = ? ORDER BY SEQ", grd);
	}

	private ArrayList<String> ids(String sql, String arg) {
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = selectQuery(sql, new String[] { arg });
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}

	/** 즐겨찾기를 맨 뒤에 더한다. 이미 있으면 그대로 둔다. */
	public void updateBookmark(String grd, String id) {
		db.execSQL("INSERT OR IGNORE INTO TB_BOOKMARK (GRD, ID, SEQ)"
				+ " SELECT ?, ?, IFNULL(MAX(SEQ), 0) + 1 FROM TB_BOOKMARK WHERE GRD = ?", new Object[] { grd, id, grd });
	}

	public void deleteBookmark(String grd, String id) {
		db.execSQL("DELETE FROM TB_BOOKMARK WHERE GRD = ? AND ID = ?", new Object[] { grd, id });
	}

	/** 위젯에 표시하도록 선택(CHK = 'Y')된 id 목록 */
	public ArrayList<String> getByWidgetGrd(String grd) {
		return ids("SELECT ID FROM TB_WIDGET_ITEM WHERE GRD = ? AND CHK = 'Y' ORDER BY SEQ", grd);
	}

	public ArrayList<WidgetItemBean> getWidgetItems() {
		ArrayList<WidgetItemBean> list = new ArrayList<WidgetItemBean>();
		Cursor c = selectQuery("SELECT GRD, ID, SEQ, CHK FROM TB_WIDGET_ITEM ORDER BY SEQ");
		while (c.moveToNext()) {
			WidgetItemBean bean = new WidgetItemBean();
			bean.grd = c.getString(0);
			bean.id = c.getString(1);
			bean.seq = c.getInt(2);
			bean.chk = c.getString(3);
			list.add(bean);
		}
		c.close();
		return list;
	}

	public void insertWidgetItem(String id, String chk, int seq, String grd) {
		db.execSQL("INSERT INTO TB_WIDGET_ITEM (GRD, ID, SEQ, CHK) VALUES (?, ?, ?, ?)",
				new Object[] { nz(grd), nz(id), seq, nz(chk) });
	}

	public void deleteWidgetItems() {
		db.execSQL("DELETE FROM TB_WIDGET_ITEM");
	}
}
