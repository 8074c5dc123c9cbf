/*
 * Reacts to editor actions from the password confirmation field. When the action id is 6 (the IME
 * done action) and the first password field holds fewer than four characters, it shows a short
 * password_wrong_status toast, but only if a host context exists. It always returns false, so the
 * default handling of the action still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;

public class MticPasswordEditorActionListener implements
		TextView.OnEditorActionListener {
	final MocaMticPasswordFragment fragment;

	public MticPasswordEditorActionListener(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getId() == R.id.password_confirmation && actionId == 6) {
			if (MocaMticPasswordFragment.getPasswordInput(fragment) != null
					&& MocaMticPasswordFragment.getPasswordInput(fragment)
					.getText().toString().length() < 4) {
				if (MocaMticPasswordFragment.getHostContext(fragment) != null) {
					Toast.makeText(
							MocaMticPasswordFragment.getHostContext(fragment),
							MocaMticPasswordFragment.getHostContext(fragment)
									.getResources()
									.getString(R.string.password_wrong_status),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		return false;
	}
}
