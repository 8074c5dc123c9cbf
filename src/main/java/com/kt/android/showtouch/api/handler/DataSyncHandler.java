/*
 * Reports the data-sync reply back to its DataSyncManager and splits failure into two cases: a
 * non-null reply with empty text goes to errorApiDataSyncNetwork, and a null reply goes to
 * errorApiDataSync.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * 데이터 동기화 핸들러
 */
public class DataSyncHandler extends CipherApiHandler {

	/** 로그 */
	private final String tag = "DataSyncHandler";
	
	/**
	 * 데이터 동기화 핸들러
	 */
	public DataSyncHandler(DataSyncManager parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			DataSyncBean bean = (DataSyncBean) jsonObject;
			((DataSyncManager) parent).callbackApiDataSync(bean);
			// These log lines run after the callback, so they are skipped if callbackApiDataSync
			// throws; the second one writes the full reply text.
			Log.d(tag, " >>>>>>> "+tag+" success");
			Log.d(tag, " >>>>>>> "+tag+" jobj: "+jsonObject.toString());
		} else if (jsonObject != null && jsonObject.toString().length() == 0) {
			((DataSyncManager) parent).errorApiDataSyncNetwork();
		} else {
			((DataSyncManager) parent).errorApiDataSync();
		}
		return 0;
	}

}
