package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.rcm.android.util.Log;

/**
 * Tracks the new password field of the long (8-box) layout. Its text becomes the first password
 * and fills the first four boxes; at 4 trimmed characters the focus moves to the confirmation
 * field, whose watcher compares the two.
 */
public class NewPasswordTextWatcher implements TextWatcher {

	final MocaMticPasswordFragment fragment;

	public NewPasswordTextWatcher(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String newPwd = MocaMticPasswordFragment.getNewPasswordInput(fragment).getText().toString();
		MocaMticPasswordFragment.setFirstPassword(fragment, newPwd);
		Log.d(MocaMticPasswordFragment.getLogTag(fragment),
				"[lockscreen][afterTextChanged] new password length = " + newPwd.length());
		MocaMticPasswordFragment.updatePasswordCheckBoxes(fragment, newPwd);
		if (newPwd.trim().length() == 4) {
			MocaMticPasswordFragment.getConfirmPasswordInput(fragment).requestFocus();
		}
	}
}
