/*
 * Keeps the memo field at 20 characters by writing back the first 20 and moving the cursor to the
 * end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.rcm.android.util.Log;

/*
 * Cuts the memo text to 20 characters.
 */
public class LengthLimitTextWatcher implements TextWatcher {
	final MocaMembershipAddOtherFragment fragment;

	public LengthLimitTextWatcher(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 20) {
		// The error toast is shown only if it exists and its view is not already on screen.
		if(MocaMembershipAddOtherFragment.getErrorToast(fragment) != null && MocaMembershipAddOtherFragment.getErrorToast(fragment).getView().isShown() == false)
		MocaMembershipAddOtherFragment.getErrorToast(fragment).show();
			try {
				// For 23 characters the first 20 remain; setText reruns this watcher with 20,
				// which is not above the limit, so the rewrite stops there.
				CharSequence cs = s.toString().substring(0, 20);
				MocaMembershipAddOtherFragment.getMemoEdit(fragment).setText(cs.toString().substring(0, cs.length()));
				MocaMembershipAddOtherFragment.getMemoEdit(fragment).setSelection(cs.length());
			} catch (Exception e) {
				Log.e("MocaMembershipAddOtherFragment", "[onTextChanged] Exception "+e);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
