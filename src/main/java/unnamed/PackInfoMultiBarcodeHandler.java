/*
 * On any message, opens MocaActivity with FLAG 18 for the pack's first membership in multi-barcode
 * mode, then finishes the current activity. Unlike PackInfoDetailHandler, it passes no second
 * membership.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackInfoFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class PackInfoMultiBarcodeHandler extends Handler {
	private final String title;

	public PackInfoMultiBarcodeHandler(final MocaMembershipPackInfoFragment fragment, final String title) {
		super();
		this.fragment = fragment;
		this.title = title;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("ID", MocaMembershipPackInfoFragment.getFirstRefId(fragment));
		intent.putExtra("TITLE", title);
		// The URL uses the same first ref id as the ID extra, plus the screen width and the
		// customer id encrypted with AES256Cipher.
		intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(MocaMembershipPackInfoFragment.getFirstRefId(fragment), MocaMembershipPackInfoFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipPackInfoFragment.getConstants(fragment).CUST_ID)));
		intent.putExtra("MULTI_BARCODE_ID", MocaMembershipPackInfoFragment.getMultiId(fragment));
		intent.putExtra("TYPE", "MULTI_BARCODE");

		// Finishing right after starting, with overridePendingTransition(0, 0), swaps screens
		// without animation; the request code is 200.
		fragment.getActivity().startActivityForResult(intent, 200);
		fragment.getActivity().overridePendingTransition(0, 0);
		fragment.getActivity().finish();

	}

	final MocaMembershipPackInfoFragment fragment;
}
