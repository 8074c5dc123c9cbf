package com.kt.android.showtouch.fragment.mobilecard.task;

import android.content.Context;

import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;

import java.util.ArrayList;

/**
 * 모바일카드 목록을 로컬 DB(TbMobileCard)에 넣는 작업. 끝나면 OnAsyncResult 로 알린다:
 * 성공은 요청코드 0, "Success", 실패는 요청코드 1, "failed". dbProcJob 은 그대로 돌려준다.
 */
public class MobileCardListIDbInsertTask extends PriorityAsyncTask<Void, Void, Boolean> {

	public interface OnAsyncResult {
		void onResultSuccess(int requestCode, String resultCode, Object value, Context context, int dbProcJob);

		void onResultFail(int requestCode, String resultCode, Context context, int dbProcJob);
	}

	private final Context context;
	private final ArrayList<MobileCardListBean> cards;
	private final int dbProcJob;
	private OnAsyncResult resultListener;

	public MobileCardListIDbInsertTask(Context context, ArrayList<MobileCardListBean> cards, int dbProcJob) {
		this.context = context;
		this.cards = cards;
		this.dbProcJob = dbProcJob;
	}

	public void setOnResultListener(OnAsyncResult listener) {
		resultListener = listener;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		MobileCardDbAdapter db = new MobileCardDbAdapter(context);
		try {
			db.open();
			for (MobileCardListBean card : cards) {
				db.insertMobileCardList(card);
			}
			return true;
		} catch (RuntimeException e) {
			return false;
		} finally {
			db.close();
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (resultListener == null) {
			return;
		}
		if (success != null && success) {
			resultListener.onResultSuccess(0, "Success", cards, context, dbProcJob);
		} else {
			resultListener.onResultFail(1, "failed", context, dbProcJob);
		}
	}
}
