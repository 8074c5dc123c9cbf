/*
 * Dismisses the membership-pack guide dialog on a click of whatever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MemberShipPackGuideDialog;

public class MemberShipPackGuideCloseListener implements View.OnClickListener {
	final MemberShipPackGuideDialog dialog;

	public MemberShipPackGuideCloseListener(MemberShipPackGuideDialog memberShipPackGuideDialog) {
		this.dialog = memberShipPackGuideDialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
