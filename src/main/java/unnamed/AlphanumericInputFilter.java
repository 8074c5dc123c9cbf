package unnamed;

import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.rcm.android.util.Log;

import java.util.regex.Pattern;

/*
 * Accepts only letters and digits and rejects an edit that would make the text longer than 24 characters.
 */
public class AlphanumericInputFilter implements InputFilter{
	final MocaMembershipAddOtherFragment fragment;

	public AlphanumericInputFilter(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
							   Spanned dest, int dstart, int dend) {
		Log.d("MocaMembershipAddOtherFragment", "source : " + source);
		Log.d("MocaMembershipAddOtherFragment", "end : " + end);
		Log.d("MocaMembershipAddOtherFragment", "start : " + start);
		Log.d("MocaMembershipAddOtherFragment", "dstart : " + dstart);
		Log.d("MocaMembershipAddOtherFragment", "dend : " + dend);
		Log.d("MocaMembershipAddOtherFragment", "dest : " + dest);
		Log.d("MocaMembershipAddOtherFragment", "Build.MODEL : " + Build.MODEL);

		// matches() accepts the source only if every character in it is a letter or digit.
		// An empty source (a deletion) fails the match, and returning "" then still
		// leaves the deletion in place.
		if (!Pattern.compile("[a-zA-Z0-9]+").matcher(source).matches()) {
			if (MocaMembershipAddOtherFragment.getInvalidToast(fragment) != null) {
				// Any toast already on screen is cancelled first, so repeated rejections don't
				// queue up.
				MocaMembershipAddOtherFragment.getInvalidToast(fragment).cancel();
			}
			if (source.length() > 0) {
				MocaMembershipAddOtherFragment.getInvalidToast(fragment).show();
			}
			return "";
		}

		// An edit is rejected when the resulting text would be longer than 24 characters,
		// wherever in the field it is made.
		if (dest.length() - (dend - dstart) + (end - start) > 24) {
			MocaMembershipAddOtherFragment.getSaveToast(fragment).show();
			return "";
		} else {
			Log.d("MocaMembershipAddOtherFragment", "source : " + source);
			return source;
		}
	}
}
