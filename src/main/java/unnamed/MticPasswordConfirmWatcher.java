/*
 * Watches the confirmation field during password setup. After each edit it copies the field into
 * the fragment's second password and refreshes the check boxes with the first and second entries
 * joined. Once the trimmed entry reaches four characters, it compares the two entries: a match
 * saves the first password, and a mismatch clears the confirmation field and shows the long
 * subtitle.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.rcm.android.util.Log;

public class MticPasswordConfirmWatcher implements TextWatcher {
	
	final MocaMticPasswordFragment fragment;

	public MticPasswordConfirmWatcher(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		MocaMticPasswordFragment.setSecondPassword(fragment, MocaMticPasswordFragment
				.getConfirmPasswordInput(fragment).getText()
				.toString());
		Log.d(MocaMticPasswordFragment.getLogTag(fragment),
				"[lockscreen][afterTextChanged] mConfirmPwd length = "
						+ MocaMticPasswordFragment.getSecondPassword(fragment).length());
		Log.d(MocaMticPasswordFragment.getLogTag(fragment),
				"[lockscreen][afterTextChanged] all password length = "
						+ (MocaMticPasswordFragment.getFirstPassword(fragment)
						+ MocaMticPasswordFragment.getSecondPassword(fragment)).length());
		// The box update gets the joined string, so it sees the combined length; for example, 4 +
		// 2 gives 6 characters.
		MocaMticPasswordFragment
				.updatePasswordCheckBoxes(
						fragment,
						MocaMticPasswordFragment.getFirstPassword(fragment)
								+ MocaMticPasswordFragment.getSecondPassword(fragment));

		// Because of trim(), leading and trailing spaces do not count toward the four characters.
		if (MocaMticPasswordFragment.getSecondPassword(fragment).trim().length() == 4) {
			if (MocaMticPasswordFragment.isSamePassword(fragment, 
					MocaMticPasswordFragment.getFirstPassword(fragment),
					MocaMticPasswordFragment.getSecondPassword(fragment))) {
				MocaMticPasswordFragment
						.savePassword(
								fragment,
								MocaMticPasswordFragment
										.getFirstPassword(fragment));
			} else {
				// 비밀번호 불일치: 확인 입력 초기화
				MocaMticPasswordFragment.setSecondPassword(fragment, "");
				// setText calls afterTextChanged again with an empty string. That pass only
				// refreshes the boxes and stops at the length check, because 0 is not 4.
				MocaMticPasswordFragment.getConfirmPasswordInput(fragment)
						.setText(MocaMticPasswordFragment.getSecondPassword(fragment));
				MocaMticPasswordFragment.getLongSubtitleText(fragment).setVisibility(View.VISIBLE);
			}
		}
	}
}
