package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.NewYnBean;

/**
 * 새 소식 표시(TB_NEW_YN) 어댑터
 */
public class NewYnDbAdapter extends DbAdapter {

	public NewYnDbAdapter(Context context) {
		super(context);
	}

	/** 첫 행. 행이 없으면 값이 null 인 bean */
	public NewYnBean getNewYn() {
		NewYnBean bean = new NewYnBean();
		Cursor c = selectQuery("SELECT NEW_YN, NOTICE_YN FROM TB_NEW_YN LIMIT 1");
		if (c.moveToNext()) {
			bean.setNewYn(c.getString(0));
			bean.setNoticeYn(c.getString(1));
		}
		c.close();
		return bean;
	}

	/** column 은 NEW_YN 또는 NOTICE_YN */
	public void updateNewYn(String column, String value) {
		db.execSQL("UPDATE TB_NEW_YN SET " + column + " = ?", new Object[] { value == null ? "" : value });
	}
}
