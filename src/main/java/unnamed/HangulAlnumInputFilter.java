/*
 * Input filter that keeps inserted text only when it consists entirely of ASCII letters, digits
 * and Hangul characters; otherwise the whole insertion is dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.kt.beacon.utils.Utils;

import java.util.regex.Pattern;

public class HangulAlnumInputFilter implements InputFilter {
    final Utils utils;

    public HangulAlnumInputFilter(Utils utils) {
        this.utils = utils;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

    	
        // Tests the whole source. Allows ASCII letters, digits, jamo U+3131–U+314E and syllables
        // U+AC00–U+D7A3.
        Pattern ps = Pattern.compile("^[a-zA-Z0-9\u3131-\u314e\uac00-\ud7a3]+$");
        // Null keeps the input: "가a1" passes, while "가 a" is replaced by "" because of the space.
        if (!ps.matcher(source).matches()) {
            return "";
        }
        return null;
    }
}
