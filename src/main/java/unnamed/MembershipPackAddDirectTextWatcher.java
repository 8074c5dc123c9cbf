/*
 * Caps the title field at 10 characters. Any longer text is cut back to its first 10 characters,
 * the cursor moves to the end and the fragment's toast warns the user.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddDirectFragmentNew;
import com.rcm.android.util.Log;

public class MembershipPackAddDirectTextWatcher implements TextWatcher {
    final MocaMembershipPackAddDirectFragmentNew owner;

    public MembershipPackAddDirectTextWatcher(MocaMembershipPackAddDirectFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence inputStr;
        int maxLength = 10;

        if (s.length() > maxLength){


            // The toast is shown only when it exists and is not already on screen, so repeated
            // over-length edits do not stack warnings.
            if (MocaMembershipPackAddDirectFragmentNew.getToast(owner) != null
                    && !MocaMembershipPackAddDirectFragmentNew.getToast(owner).getView().isShown()) {
                MocaMembershipPackAddDirectFragmentNew.getToast(owner).show();
            }

            // Cut the input back to the first 10 characters
            try {
                inputStr = s.toString().substring(0, 10);
                // setText fires this watcher again, but the new text is exactly 10 characters and
                // so not over the limit, which stops the recursion. For example, pasting 13
                // characters keeps the first 10 with the cursor at 10.
                MocaMembershipPackAddDirectFragmentNew.getTitleEdit(owner).setText(inputStr.toString().substring(0, inputStr.length()));
                MocaMembershipPackAddDirectFragmentNew.getTitleEdit(owner).setSelection(inputStr.length());
            } catch (Exception e) {
                Log.e(MocaMembershipPackAddDirectFragmentNew.getLogTag(owner), "[onTextChanged] Exception " + e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,	int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
