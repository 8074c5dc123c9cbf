/*
 * Runs when the user accepts the dialog offering to register both memberships of a multi barcode.
 * It opens MocaActivity with flag 18 and type MULTI_BARCODE on the first membership's detail page,
 * adds the second membership's id and name and the multi barcode id, and waits for a result under
 * request code 102.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddPackFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.rcm.android.util.AES256Cipher;

class MultiBarcodeBothIntentHandler extends Handler {
	final MultiBarcodeMessageCallback parent;
	private final MembListBean firstBean;
	private final MembListBean secondBean;

	MultiBarcodeBothIntentHandler(MultiBarcodeMessageCallback parent, MembListBean firstBean, MembListBean secondBean)
	{
		this.parent = parent;
		this.firstBean = firstBean;
		this.secondBean = secondBean;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ids come from the fragment's current barcode bean when the button is pressed, while the
		// names come from the beans captured when the dialog was built.
		super.handleMessage(msg);
		Intent i = new Intent(MocaMembershipAddPackFragment.mActivity, MocaActivity.class);
		i.putExtra("FLAG", 18);
		i.putExtra("ID", MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getFirst_id());
		i.putExtra("URL",
				Url.getUrlMembAddBeforeDetail(MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getFirst_id(),
						MocaMembershipAddPackFragment.getConstants(parent.fragment).SCREEN_WIDTH,
						AES256Cipher.getAesMsg(MocaMembershipAddPackFragment.getConstants(parent.fragment).CUST_ID)));
		i.putExtra("TITLE", firstBean.getName());

		i.putExtra("SECOND_ID", MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getSecond_id());
		i.putExtra("SECOND_TITLE", secondBean.getName());

		i.putExtra("MULTI_BARCODE_ID", MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getId());

		i.putExtra("TYPE", "MULTI_BARCODE");
		parent.fragment.startActivityForResult(i, 102);
		// A transition of 0, 0 turns off the animation between the activities.
		MocaMembershipAddPackFragment.mActivity.overridePendingTransition(0, 0);
	}
}
