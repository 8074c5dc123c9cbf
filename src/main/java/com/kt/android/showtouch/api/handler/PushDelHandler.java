package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.CipherApiHandler;

import java.lang.reflect.Type;

/**
 * Forwards the push-delete result to a MoCaGCMRegister parent. MocaSettingPushFragment and
 * Loading2 parents are skipped on both success and error.
 */
public class PushDelHandler extends CipherApiHandler {

	@SuppressWarnings("unused")
	private final String handlerName = "PushDelHandler";
	
	public PushDelHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

			// A null or empty-string response takes the error path. Any other response must be an
			// ApiResultBean.
			if (obj != null && obj.toString().length() > 0) {
				ApiResultBean bean = (ApiResultBean) obj;
				
				// The skip checks run before the MoCaGCMRegister check. A parent matching either
				// of them never reaches the register callbacks.
				if (parent instanceof MocaSettingPushFragment) {
					// nothing to do for the push settings screen
				}
				else if (parent instanceof Loading2) {
					// nothing to do for the loading screen
				}else {
				
					if (parent instanceof MoCaGCMRegister) {

						((MoCaGCMRegister)parent).callbackApiPushDel(bean);
					}
				}
			}else {
				if (parent instanceof MocaSettingPushFragment) {
					// nothing to do for the push settings screen
				}
				else if (parent instanceof Loading2) {
					// nothing to do for the loading screen
				}else {
					if (parent instanceof MoCaGCMRegister) {
						((MoCaGCMRegister)parent).errorApiPushDel();
					}
				}
			}

		return 0;

	}

}
