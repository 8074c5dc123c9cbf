package com.kt.android.showtouch.fragment.widget.task;

import android.content.Context;

/**
 * 단골 매장 목록 DB 저장 작업의 결과를 받는 쪽의 형식.
 */
public class MyShopListIDbInsertTask {

	/** 저장 결과: 성공은 (0, "Success"), 실패는 (1, "failed") */
	public interface OnAsyncResult {
		public void onResultSuccess(int resultCode, String result, Object object, Context context, int shopType);

		public void onResultFail(int resultCode, String result, Context context, int shopType);
	}
}
