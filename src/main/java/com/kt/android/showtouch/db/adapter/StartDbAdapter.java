package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.api.bean.SyncStartBean;

/**
 * 시작 정보(TbStart) 어댑터
 */
public class StartDbAdapter extends DbAdapter {

	public StartDbAdapter(Context context) {
		super(context);
	}

	/** 시작 행. 없으면 빈 bean */
	public SyncStartBean getStart() {
		SyncStartBean bean = new SyncStartBean();
		Cursor c = selectQuery("SELECT * FROM TbStart LIMIT 1");
		if (c.moveToNext()) {
			bean.setVersion(c.getString(c.getColumnIndex("version")));
			bean.setLastday(c.getString(c.getColumnIndex("lastday")));
			bean.setMode(c.getString(c.getColumnIndex("mode")));
			bean.setMsg(c.getString(c.getColumnIndex("msg")));
			bean.setGotoid(c.getString(c.getColumnIndex("gotoid")));
			bean.setMobile(c.getString(c.getColumnIndex("mobile")));
			bean.setAgree(c.getString(c.getColumnIndex("agree")));
			bean.setEvent_yn(c.getString(c.getColumnIndex("event_yn")));
			bean.setEvent_type(c.getString(c.getColumnIndex("event_type")));
			bean.setEvent_url(c.getString(c.getColumnIndex("event_url")));
			bean.setEvent_id(c.getInt(c.getColumnIndex("event_id")));
			bean.setEvent_mode(c.getString(c.getColumnIndex("event_mode")));
			bean.setEvent_title(c.getString(c.getColumnIndex("event_title")));
			bean.setEvent_landing(c.getString(c.getColumnIndex("event_landing")));
			bean.setEvent_size(c.getString(c.getColumnIndex("event_size")));
		}
		c.close();
		return bean;
	}
}
