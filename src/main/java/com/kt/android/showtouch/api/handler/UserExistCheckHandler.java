/*
 * Passes the existing-member check result to MocaSettingExistInfoFragment:
 * callbackApiUserExistCheck with the ApiUserExistCheckBean on a non-empty response,
 * errorApiUserExistCheck on a null or empty one.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.ApiUserExistCheckBean;
import com.kt.android.showtouch.fragment.menu.MocaSettingExistInfoFragment;
import com.kt.android.showtouch.manager.ApiHandler;

import java.lang.reflect.Type;

public class UserExistCheckHandler extends ApiHandler {

	/**
	 * Takes the fragment type itself rather than Object, and action casts parent to it with no
	 * instanceof check.
	 */
	public UserExistCheckHandler(MocaSettingExistInfoFragment parent,
			Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {
		if (obj != null && obj.toString().length() > 0) {

			ApiUserExistCheckBean bean = (ApiUserExistCheckBean)obj;

			((MocaSettingExistInfoFragment)parent).callbackApiUserExistCheck(bean);

		}else {

			((MocaSettingExistInfoFragment)parent).errorApiUserExistCheck();


		}

		return 0;
	}

	
}
