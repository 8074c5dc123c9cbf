/*
 * Routes the push registration result to MoCaGCMRegister: callbackApiPushAdd with the
 * ApiResultBean on a non-empty response, errorApiPushAdd on a null or empty one. A
 * MocaSettingPushFragment parent is checked first and receives neither call, and a parent of any
 * other type is ignored as well.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

public class PushAddHandler extends CipherApiHandler {

	@SuppressWarnings("unused")
	private final String handlerName = "PushAddHandler";
	
	public PushAddHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

			if (obj != null && obj.toString().length() > 0) {
				// The response is cast before the parent type is checked, so a response of the
				// wrong class throws even when the parent is the settings screen.
				ApiResultBean bean = (ApiResultBean) obj;
				
				if (parent instanceof MocaSettingPushFragment) {
					// nothing to do for the push settings screen
				}else {
					if (parent instanceof MoCaGCMRegister) {

						((MoCaGCMRegister)parent).callbackApiPushAdd(bean);
					}
				}
			}else {
				if (parent instanceof MocaSettingPushFragment) {
					// nothing to do for the push settings screen
				}else {
					
					if (parent instanceof MoCaGCMRegister) {
						((MoCaGCMRegister)parent).errorApiPushAdd();
					}
				}
			}

		return 0;

	}

}
