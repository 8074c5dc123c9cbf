/*
 * Rejects any inserted text that is not made up entirely of ASCII letters and digits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.kt.beacon.utils.Utils;

import java.util.regex.Pattern;

public class AlnumInputFilter implements InputFilter {
    final Utils utils;

    public AlnumInputFilter(Utils utils) {
        this.utils = utils;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

    	
        Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
        // Returning null keeps the insertion as typed, and returning "" discards all of it: "ab1"
        // stays, but "a-b" is dropped as a whole.
        if (!ps.matcher(source).matches()) {
            return "";
        }
        return null;
    }
}
