/*
 * Saves the guide dialog's checkbox state under the preference key "membpack_guide_popup_block" on
 * every toggle. It writes false as well as true, so unchecking clears an earlier true.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.android.showtouch.fragment.dialog.MemberShipPackGuideDialog;
import com.kt.android.showtouch.util.MocaSharedPreference;

public class MemberShipPackGuideCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MemberShipPackGuideDialog dialog;

	public MemberShipPackGuideCheckListener(
			MemberShipPackGuideDialog memberShipPackGuideDialog) {
		this.dialog = memberShipPackGuideDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MocaSharedPreference.getInstance(dialog.context).setPrefBool("membpack_guide_popup_block", isChecked);
	}
}
