package unnamed;

import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.rcm.android.util.Log;

import java.util.regex.Pattern;

/*
 * Accepts only letters and digits and rejects input past the 24th position.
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

		// find() accepts the whole source if any letter or digit appears in it, so "a-" passes
		// unchanged. An empty source (a deletion) fails the match, and returning "" then still
		// leaves the deletion in place.
		if (!Pattern.compile("[a-zA-Z0-9]+").matcher(source).find()) {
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

		// When typing at the end of 24 characters, dend is 24, so input stops at 24. An edit whose
		// range ends at index 23 or earlier still passes.
		if (dend > 23) {
			MocaMembershipAddOtherFragment.getSaveToast(fragment).show();
			return "";
		} else {
			Log.d("MocaMembershipAddOtherFragment", "source : " + source);
			if (dend > 23) {
				return "";
			} else {
				return source;
			}
		}
	}
}
