/*
 * Keeps the picture card number field at 16 characters at most and refreshes the confirm button
 * after every edit. It logs each new length. On overflow, it shows the number toast unless one is
 * already visible and rewrites the field with its first 16 characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.menu.MocaPictureCardAddFragment;
import com.rcm.android.util.Log;

public class Limit16TextWatcher implements TextWatcher {
    final MocaPictureCardAddFragment fragment;

    public Limit16TextWatcher(MocaPictureCardAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Logs only the length, never the typed characters.
        Log.d(MocaPictureCardAddFragment.getLogTag(this.fragment), "cardnumber textchanged " + s.length());
        if (s.length() > 16) {
            if (MocaPictureCardAddFragment.getNumberToast(this.fragment) != null && !MocaPictureCardAddFragment.getNumberToast(this.fragment).getView().isShown()) {
                MocaPictureCardAddFragment.getNumberToast(this.fragment).show();
            }
            try {
                CharSequence _text = s.toString().substring(0, 16);
                // setText fires this watcher again at exactly 16 characters, which does not pass
                // the check, so there is no loop; for example, 17 digits keep the first 16 and the
                // cursor moves to index 16.
                MocaPictureCardAddFragment.getNumberEdit(this.fragment).setText(_text.toString().substring(0, _text.length()));
                MocaPictureCardAddFragment.getNumberEdit(this.fragment).setSelection(_text.length());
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
        MocaPictureCardAddFragment.refreshConfirmButton(this.fragment);
    }
}
