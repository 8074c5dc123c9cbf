/*
 * Routes an all-point reply to MocaManagePointFragment: a reply with non-empty text goes to
 * callbackApiAllPoint, a null or empty one goes to errorApiAllPoint, and a parent of any other
 * type gets no call.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiAllPointBean;
import com.kt.android.showtouch.fragment.menu.MocaManagePointFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * AllPointHandler
 */
public class AllPointHandler extends CipherApiHandler {

	/**
	 * AllPointHandler
	 */
	public AllPointHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		// Success needs a non-null reply whose toString() is non-empty, and the reply must be an
		// ApiAllPointBean or the cast below throws.
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			ApiAllPointBean bean = (ApiAllPointBean) jsonObject;
			if (parent instanceof MocaManagePointFragment) {
				Log.d("HANDLER", "" + bean);
				((MocaManagePointFragment) parent).callbackApiAllPoint(bean);
			}
		} else {
			if (parent instanceof MocaManagePointFragment) {
				((MocaManagePointFragment) parent).errorApiAllPoint();
			}
		}
		return 0;
	}

}
