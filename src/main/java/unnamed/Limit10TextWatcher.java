/*
 * Keeps the picture card name field at 10 characters at most and refreshes the confirm button
 * after every edit. When the text grows past the limit, it shows the fragment's name toast and
 * rewrites the field with only the first 10 characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardAddFragment;
import com.rcm.android.util.Log;

public  class Limit10TextWatcher implements TextWatcher {
    final MocaPictureCardAddFragment fragment;

    public Limit10TextWatcher(MocaPictureCardAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 10) {
            // The toast is shown only when it exists and its view is not already on screen, so
            // quick typing past the limit does not stack toasts.
            if (MocaPictureCardAddFragment.getNameToast(this.fragment) != null && !MocaPictureCardAddFragment.getNameToast(this.fragment).getView().isShown()) {
                MocaPictureCardAddFragment.getNameToast(this.fragment).show();
            }
            try {
                CharSequence _text = s.toString().substring(0, 10);
                // Calling setText re-enters onTextChanged with the cut text, but at length 10 the
                // check fails and the recursion stops; for example "abcdefghijk" becomes
                // "abcdefghij" with the cursor set to 10.
                MocaPictureCardAddFragment.getNameEdit(this.fragment).setText(_text.toString().substring(0, _text.length()));
                MocaPictureCardAddFragment.getNameEdit(this.fragment).setSelection(_text.length());
            } catch (Exception o) {
                Log.e(MocaPictureCardAddFragment.getLogTag(this.fragment), "[onTextChanged] Exception " + o);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including the one caused by truncation, so the confirm button
        // always reflects the final text.
        MocaPictureCardAddFragment.refreshConfirmButton(this.fragment);
    }
}
