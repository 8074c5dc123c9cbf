/*
 * On any message, opens MocaActivity with FLAG 18 for the pack's second membership, marked by
 * IS_MULTI_BARCODE_MEMBERSHIP, then finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackInfoFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class PackInfoSecondIdHandler extends Handler {
	private final String title;

	public PackInfoSecondIdHandler(final MocaMembershipPackInfoFragment fragment, final String title) {
		super();
		this.fragment = fragment;
		this.title = title;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("ID", MocaMembershipPackInfoFragment.getSecondRefId(fragment));
		intent.putExtra("TITLE", title);
		intent.putExtra("IS_MULTI_BARCODE_MEMBERSHIP", true);
		// Both ID and the detail URL come from the second ref id; the URL also carries the screen
		// width and the customer id encrypted with AES256Cipher.
		intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(MocaMembershipPackInfoFragment.getSecondRefId(this.fragment), MocaMembershipPackInfoFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipPackInfoFragment.getConstants(fragment).CUST_ID)));
		intent.putExtra("MULTI_BARCODE_ID", MocaMembershipPackInfoFragment.getMultiId(fragment));

		// Uses request code 100 rather than the 200 of the first-membership handlers, and sets no
		// TYPE extra; the activity finishes at once without animation.
		fragment.getActivity().startActivityForResult(intent, 100);
		fragment.getActivity().overridePendingTransition(0, 0);
		fragment.getActivity().finish();

	}

	final MocaMembershipPackInfoFragment fragment;
}
