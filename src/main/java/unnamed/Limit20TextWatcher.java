/*
 * Caps the picture card memo field at 20 characters. It logs each new length, and when text passes
 * 20 it shows the fragment's image toast unless one is already on screen. It then rewrites the
 * memo field with the first 20 characters and puts the cursor at the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardAddFragment;
import com.rcm.android.util.Log;

public class Limit20TextWatcher implements TextWatcher {
    final MocaPictureCardAddFragment fragment;

    public Limit20TextWatcher(MocaPictureCardAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Log.d(MocaPictureCardAddFragment.getLogTag(this.fragment), "cardnumber textchanged " + s.length());
        if (s.length() > 20) {
            // The null check matters because the toast comes from the fragment and may not exist;
            // without it, getView would throw.
            if (MocaPictureCardAddFragment.getImageToast(this.fragment) != null && !MocaPictureCardAddFragment.getImageToast(this.fragment).getView().isShown()) {
                MocaPictureCardAddFragment.getImageToast(this.fragment).show();
            }
            try {
                // For 21 characters, substring(0, 20) keeps characters 0 to 19; the setText that
                // follows triggers a second pass at length 20, which returns without changes.
                CharSequence _text = s.toString().substring(0, 20);
                MocaPictureCardAddFragment.getMemoEdit(this.fragment).setText(_text.toString().substring(0, _text.length()));
                MocaPictureCardAddFragment.getMemoEdit(this.fragment).setSelection(_text.length());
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

    }
}
