package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.StatisticsBean;

import java.util.ArrayList;

/**
 * 통계(TB_STATISTICS) 어댑터
 */
public class StatisticsDbAdapter extends DbAdapter {

	public StatisticsDbAdapter(Context context) {
		super(context);
	}

	public ArrayList<StatisticsBean> getStatistics() {
		ArrayList<StatisticsBean> list = new ArrayList<StatisticsBean>();
		Cursor c = selectQuery("SELECT ID, INPUT, SORT, TIME FROM TB_STATISTICS ORDER BY TIME");
		while (c.moveToNext()) {
			StatisticsBean bean = new StatisticsBean();
			bean.setId(c.getString(0));
			bean.setInput(c.getString(1));
			bean.setSort(c.getString(2));
			bean.setTime(c.getString(3));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public void clearStatistics() {
		execSQL("DELETE FROM TB_STATISTICS");
	}
}
