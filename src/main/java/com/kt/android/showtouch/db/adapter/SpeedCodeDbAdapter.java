package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.SpeedCodeBean;

import java.util.ArrayList;

/**
 * 스피드 코드(TbSpeedCode) 어댑터
 */
public class SpeedCodeDbAdapter extends DbAdapter {

	public SpeedCodeDbAdapter(Context context) {
		super(context);
	}

	private ArrayList<SpeedCodeBean> query(String sql, String[] args) {
		ArrayList<SpeedCodeBean> list = new ArrayList<SpeedCodeBean>();
		Cursor c = selectQuery(sql, args);
		while (c.moveToNext()) {
			SpeedCodeBean bean = new SpeedCodeBean();
			bean.setId(c.getString(c.getColumnIndex("id")));
			bean.setTitle(c.getString(c.getColumnIndex("title")));
			bean.setText(c.getString(c.getColumnIndex("text")));
			bean.setSeq(c.getString(c.getColumnIndex("seq")));
			bean.setCoupon_id(c.getString(c.getColumnIndex("coupon_id")));
			bean.setEtc_01(c.getString(c.getColumnIndex("etc_01")));
			bean.setEtc_02(c.getString(c.getColumnIndex("etc_02")));
			bean.setEtc_03(c.getString(c.getColumnIndex("etc_03")));
			bean.setMembership_id_top(c.getString(c.getColumnIndex("membership_id_top")));
			bean.setMembership_id_bottom(c.getString(c.getColumnIndex("membership_id_bottom")));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public ArrayList<SpeedCodeBean> getSpeedCodeList() {
		return query("SELECT * FROM TbSpeedCode ORDER BY seq", null);
	}

	/** id 의 스피드 코드. 없으면 빈 bean */
	public SpeedCodeBean getSpeedCode(String id) {
		ArrayList<SpeedCodeBean> list = query("SELECT * FROM TbSpeedCode WHERE id = ?", new String[] { id });
		return list.isEmpty() ? new SpeedCodeBean() : list.get(0);
	}

	/** 위 또는 아래 멤버십으로 memb_id 를 쓰는 스피드 코드 */
	public ArrayList<SpeedCodeBean> getSpeedByMembId(String memb_id) {
		return query("SELECT * FROM TbSpeedCode WHERE membership_id_top = ? OR membership_id_bottom = ?",
				new String[] { memb_id, memb_id });
	}

	public void deleteSpeedCode(String id) {
		db.execSQL("DELETE FROM TbSpeedCode WHERE id = ?", new Object[] { id });
	}

	/** column(coupon_id 등) 값이 oldValue 인 스피드 코드를 newValue 로 바꾼다. */
	public void updateSpeedCode(String column, String newValue, String oldValue) {
		db.execSQL("UPDATE TbSpeedCode SET " + column + " = ? WHERE " + column + " = ?", new Object[] { newValue, oldValue });
	}

	/** 직접 등록 카드의 번호가 바뀌면 그 카드를 쓰는 스피드 코드(위/아래)와 제목을 바꾼다. */
	public void updateSpeedcodeDirectMemb(String id, boolean top, String memb_id, String title) {
		db.execSQL("UPDATE TbSpeedCode SET " + (top ? "membership_id_top" : "membership_id_bottom") + " = ?, title = ?"
				+ " WHERE id = ?", new Object[] { memb_id, title, id });
	}
}
