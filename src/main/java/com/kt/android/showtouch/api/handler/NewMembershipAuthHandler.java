/*
 * Forwards a successful membership barcode auth response, cast to MembershipBarcodeBean, to the
 * parent screen's callbackAuthMembership. Unlike the other handlers here, action has no failure
 * branch: a null response or one with empty toString text calls nothing on the parent.
 */
package com.kt.android.showtouch.api.handler;

import com.kt.android.showtouch.api.bean.MembershipBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddWholeFragment;
import com.kt.android.showtouch.fragment.mobilecard.MocaBCPayCardAddFragment;
import com.kt.android.showtouch.manager.ApiHandler;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;

/**
 * Passes a membership barcode auth response to whichever of the two screens that send it is the
 * parent: MocaMembershipAddWholeFragment or MocaBCPayCardAddFragment.
 */
public class NewMembershipAuthHandler extends ApiHandler {

	public NewMembershipAuthHandler(Object parent, Type responseType) {
		super(parent, responseType);
	}

	@Override
	public int action(Object obj) {

		if (obj != null && obj.toString().length() > 0) {
			MembershipBarcodeBean bean = (MembershipBarcodeBean) obj;
			// Logs the raw response text under the tag MembershipRegHandler before it is
			// dispatched.
			Log.d("MembershipRegHandler", obj.toString());
			
			if (parent instanceof MocaMembershipAddWholeFragment) {
				((MocaMembershipAddWholeFragment)parent).callbackAuthMembership(bean);
			}
			if (parent instanceof MocaBCPayCardAddFragment) {
				((MocaBCPayCardAddFragment)parent).callbackAuthMembership(bean);
			}
			
		}

		// Returns 0 on both paths, so the caller cannot tell from the result whether a callback
		// ran.
		return 0;
	}

}
