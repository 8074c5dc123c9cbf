/*
 * Keeps the card number field to ASCII letters and digits and at most 24 characters by rewriting
 * it through setText, which makes this watcher run again on the shorter text. Only the last
 * character is checked, so it catches characters typed at the end. After every change the fragment
 * refreshes its done button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.rcm.android.util.Log;

/*
 * Warns about a trailing non-alphanumeric character and cuts the text to 24 characters.
 */
public class InvalidCharTextWatcher implements TextWatcher {
	final MocaMembershipAddOtherFragment fragment;

	public InvalidCharTextWatcher(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.d("MocaMembershipAddOtherFragment", "s.length() : " + s.length());
		// Empty text, such as after clearing the field, is left alone.
		if (s.length() > 0) {
			if (s.length() < 25) {
				// The three ranges exclude digits (48–57), upper case (65–90) and lower case
				// (97–122); for "AB-" the last character is 45, so the invalid toast shows and the
				// field becomes "AB".
				if (((s.toString().charAt(s.length() - 1)) <= 47 || (s.toString().charAt(s.length() - 1)) >= 58)
						&& ((s.toString().charAt(s.length() - 1)) <= 64 || (s.toString().charAt(s.length() - 1)) >= 91)
						&& ((s.toString().charAt(s.length() - 1)) <= 96 || (s.toString().charAt(s.length() - 1)) >= 123)) {

					if (MocaMembershipAddOtherFragment.getInvalidToast(fragment) != null) {
						MocaMembershipAddOtherFragment.getInvalidToast(fragment).show();
					}
					try {
						// This drops the trailing invalid character.
						CharSequence cs = s.toString().substring(0, s.length() - 1);

						// setText runs this watcher again with the shorter text. That falls in the
						// under-25 branch, which re-checks only the last character.
						MocaMembershipAddOtherFragment.getCardNumberEdit(fragment).setText(cs.toString().substring(0, cs.length()));
						MocaMembershipAddOtherFragment.getCardNumberEdit(fragment).setSelection(cs.length());
					} catch (Exception e) {
						Log.e("MocaMembershipAddOtherFragment", "[onTextChanged] Exception "+e);
					}
				}
			} else {
				// A new toast is made on every overflow and stored as the fragment's save toast,
				// replacing the previous one.
				MocaMembershipAddOtherFragment.setSaveToast(fragment, Toast.makeText(
						MocaMembershipAddOtherFragment.getFragmentContext(fragment), R.string.INV05027, Toast.LENGTH_SHORT));
				MocaMembershipAddOtherFragment.getSaveToast(fragment).show();

				try {
					// A 26-character paste keeps its first 24; the nested call then checks only
					// the 24th character.
					CharSequence cs = s.toString().substring(0, 24);

					MocaMembershipAddOtherFragment.getCardNumberEdit(fragment).setText(cs.toString().substring(0, cs.length()));
					MocaMembershipAddOtherFragment.getCardNumberEdit(fragment).setSelection(cs.length());
				} catch (Exception e) {
					Log.e("MocaMembershipAddOtherFragment", "[onTextChanged] Exception "+e);
				}
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {}
	@Override
	public void afterTextChanged(Editable s) {
		MocaMembershipAddOtherFragment.refreshDoneButton(fragment);
	}
}
