/*
 * Restricts a membership ID field's text as the user types. onTextChanged either strips a trailing
 * character outside the ASCII digit and letter ranges or cuts the text to 24 characters, and shows
 * one of the fragment's toasts. afterTextChanged then asks the fragment to refresh its button
 * state. Both fixes write back through setText, which fires this watcher again with the shortened
 * text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.rcm.android.util.Log;

public class AddDirectTextWatcher implements TextWatcher {

    final MocaMembershipAddDirectFragment fragment;
    
    public AddDirectTextWatcher(MocaMembershipAddDirectFragment f) {
        this.fragment = f;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field, for example after clearing, is left alone.
        if(s.length()>0) {
            // Lengths 1 to 24 get the trailing-character check; 25 or more are truncated instead.
            if(s.length() < 25) {
                // last character is not a digit or a latin letter
                if( (s.toString().charAt(s.length()-1) <= 47 || s.toString().charAt(s.length()-1) >= 58 ) &&
                    (s.toString().charAt(s.length()-1) <= 64 || s.toString().charAt(s.length()-1) >= 91 ) &&
                    (s.toString().charAt(s.length()-1) <= 96 || s.toString().charAt(s.length()-1) >= 123 ) )
                {
                    // The error toast is shown only when its view is not already on screen, so
                    // repeated bad keys do not stack toasts.
                    if(MocaMembershipAddDirectFragment.getErrorToast(fragment)!=null&&
                                    (MocaMembershipAddDirectFragment.getErrorToast(fragment).getView() == null ||
                                    !MocaMembershipAddDirectFragment.getErrorToast(fragment).getView().isShown())) {
                        MocaMembershipAddDirectFragment.getErrorToast(fragment).show();
                    }
                    try {
                        // Drops just the last character, so "AB1-" becomes "AB1". The cursor then
                        // moves to the end so typing continues after the kept text.
                        String trimmed = s.toString().substring(0, s.length() - 1);
                        MocaMembershipAddDirectFragment.getMembIdEdit(fragment).setText(trimmed);
                        MocaMembershipAddDirectFragment.getMembIdEdit(fragment).setSelection(trimmed.length());
                    } catch (Exception e) { Log.e("MocaMembershipAddDirectFragment", "[mWatcher][onTextChanged] Exception" + e); }
                }
            } else {
                if (MocaMembershipAddDirectFragment.getWarningToast(fragment) != null
                                && !MocaMembershipAddDirectFragment.getWarningToast(fragment).getView().isShown()) {
                    MocaMembershipAddDirectFragment.getWarningToast(fragment).show();
                }
                try {
                    // Keeps the first 24 characters, so a 30-character paste becomes its first 24.
                    // The re-fired watcher then checks the new last character.
                    String result = s.toString().substring(0, 24);
                    MocaMembershipAddDirectFragment.getMembIdEdit(fragment).setText(result.toString().substring(0, result.length()));
                    MocaMembershipAddDirectFragment.getMembIdEdit(fragment).setSelection(result.length());
                } catch (Exception e) { Log.e("MocaMembershipAddDirectFragment", "[mWatcher][onTextChanged] Exception" + e); }
            }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including the ones made by setText above.
        MocaMembershipAddDirectFragment.refreshButtonState(fragment);
    }
}
