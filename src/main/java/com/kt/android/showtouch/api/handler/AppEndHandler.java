/*
 * Passes the app-end reply to its Loading2 parent as a PointBean on success, or calls
 * errorApiAppEnd when the reply is null or its text is empty.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

/**
 * App 종료시에 호출되는 핸들러
 */
public class AppEndHandler extends CipherApiHandler {

	/**
	 * App 종료시에 호출되는 핸들러
	 */
	public AppEndHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// Both branches cast parent to Loading2 without checking its type, so the parent must be a
		// Loading2 or a ClassCastException is thrown.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			PointBean bean = (PointBean) jsonObject;
			((Loading2) parent).callbackApiAppEnd(bean);					
		} else {
			((Loading2) parent).errorApiAppEnd();
		}
		return 0;
	}

}
