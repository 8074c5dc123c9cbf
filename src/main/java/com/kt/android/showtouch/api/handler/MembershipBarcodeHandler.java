/*
 * Hands a membership barcode reply, cast to MembershipBarcodeBean, to callbackRegMembership on
 * MocaMembershipAddOtherFragment when the reply's text is non-empty.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.MembershipBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * 멤버십 바코드 핸들러
 */
public class MembershipBarcodeHandler extends CipherApiHandler {

	/**
	 * 멤버십 바코드 핸들러
	 */
	public MembershipBarcodeHandler(Object parent, Type bean) {
		super(parent, bean);
	}
	
	@Override
	public int action(Object jsonObject) {
		if (jsonObject != null && jsonObject.toString().length() > 0) {
			MembershipBarcodeBean bean = (MembershipBarcodeBean) jsonObject;
			// The full reply text is logged before the parent type is checked, so it is written
			// whatever the parent is.
			Log.d("MocaMembershipAddOtherFragment", jsonObject.toString());
			if (parent instanceof MocaMembershipAddOtherFragment) {
				((MocaMembershipAddOtherFragment) parent).callbackRegMembership(bean);
			}
		} else {
			if (parent instanceof MocaMembershipAddOtherFragment) {
			}
		}
		// Returns 0 on every path; the result reaches the screen only through the callback.
		return 0;
	}

}
