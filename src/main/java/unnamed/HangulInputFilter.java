/*
 * Input filter that accepts an insertion only when every character is Hangul, so digits, Latin
 * letters and spaces all cause the whole chunk to be dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.kt.beacon.utils.Utils;

import java.util.regex.Pattern;

public class HangulInputFilter implements InputFilter {
    final Utils utils;

    public HangulInputFilter(Utils utils) {
        this.utils = utils;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

    	
        // Allows only jamo U+3131–U+314E and syllables U+AC00–U+D7A3. The whole source is tested.
        Pattern ps = Pattern.compile("^[\u3131-\u314e\uac00-\ud7a3]+$");
        // An empty source, as on a deletion, fails the "+" and returns "", which changes nothing,
        // so the deletion still goes through.
        if (!ps.matcher(source).matches()) {
            return "";
        }
        return null;
    }
}
