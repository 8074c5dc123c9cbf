/*
 * Runs when the user accepts registering the first membership of a multi barcode while the second
 * is already held. It opens MocaActivity with flag 18 on the first membership's detail page,
 * passing its name and the multi barcode id, and waits for a result under request code 101.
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

class MultiBarcodeFirstIntentHandler extends Handler {
	final MultiBarcodeMessageCallback parent;
	private final MembListBean bean;

	MultiBarcodeFirstIntentHandler(MultiBarcodeMessageCallback parent, MembListBean bean)
	{
		this.parent = parent;
		this.bean = bean;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent i = new Intent(MocaMembershipAddPackFragment.mActivity, MocaActivity.class);
		i.putExtra("FLAG", 18);
		// The first id is read from the fragment's current barcode bean at click time; the title
		// comes from the bean passed in.
		i.putExtra("ID", MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getFirst_id());
		i.putExtra("TITLE", bean.getName());
		i.putExtra("URL",
				Url.getUrlMembAddBeforeDetail(MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getFirst_id(),
						MocaMembershipAddPackFragment.getConstants(parent.fragment).SCREEN_WIDTH,
						AES256Cipher.getAesMsg(MocaMembershipAddPackFragment.getConstants(parent.fragment).CUST_ID)));

		i.putExtra("MULTI_BARCODE_ID", MocaMembershipAddPackFragment.getCurrentBarcodeBean(parent.fragment).getId());

		i.putExtra("TYPE", "MULTI_BARCODE");
		parent.fragment.startActivityForResult(i, 101);
		MocaMembershipAddPackFragment.mActivity.overridePendingTransition(0, 0);
	}
}
