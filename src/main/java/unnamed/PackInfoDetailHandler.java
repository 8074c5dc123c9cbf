/*
 * On any message, opens MocaActivity with FLAG 18 for the pack's first membership. It carries the
 * second membership's id and title and the multi-barcode id, then finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackInfoFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class PackInfoDetailHandler extends Handler {
	private final String title;
	private final String secondTitle;

	public PackInfoDetailHandler(final MocaMembershipPackInfoFragment fragment, final String title, final String secondTitle) {
		super();
		this.fragment = fragment;
		this.title = title;
		this.secondTitle = secondTitle;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("ID", MocaMembershipPackInfoFragment.getFirstRefId(fragment));
		// The detail URL is built from the first ref id, the screen width and the customer id
		// encrypted with AES256Cipher, so it always matches the ID extra.
		intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(MocaMembershipPackInfoFragment.getFirstRefId(fragment), MocaMembershipPackInfoFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipPackInfoFragment.getConstants(fragment).CUST_ID)));
		intent.putExtra("TITLE", title);
		intent.putExtra("SECOND_ID", MocaMembershipPackInfoFragment.getSecondRefId(fragment));
		intent.putExtra("SECOND_TITLE", secondTitle);
		intent.putExtra("MULTI_BARCODE_ID", MocaMembershipPackInfoFragment.getMultiId(fragment));
		intent.putExtra("TYPE", "MULTI_BARCODE");

		// The result is requested from the host activity, which then finishes at once with no
		// transition animation, so the new screen replaces it.
		fragment.getActivity().startActivityForResult(intent, 200);
		fragment.getActivity().overridePendingTransition(0, 0);
		fragment.getActivity().finish();

	}

	final MocaMembershipPackInfoFragment fragment;
}
