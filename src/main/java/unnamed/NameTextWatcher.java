/*
 * Limits the direct-add name field to 10 characters, with the info toast, in the same way as the
 * memo limit. After every change it asks the fragment to refresh its button state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.rcm.android.util.Log;

public class NameTextWatcher implements TextWatcher {

    final MocaMembershipAddDirectFragment fragment;

    public NameTextWatcher(MocaMembershipAddDirectFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 10) {
            if(MocaMembershipAddDirectFragment.getInfoToast(fragment) != null && !MocaMembershipAddDirectFragment.getInfoToast(fragment).getView().isShown()) {
                MocaMembershipAddDirectFragment.getInfoToast(fragment).show();
            }

            try {
                // Rewriting the field calls this watcher again with exactly 10 characters, which
                // is not over the limit, so it stops there. For example, a 14-character paste
                // keeps indexes 0 to 9.
                CharSequence cs = s.toString().substring(0, 10);
                MocaMembershipAddDirectFragment.getNameEdit(fragment).setText(cs.toString().substring(0, cs.length()));
                MocaMembershipAddDirectFragment.getNameEdit(fragment).setSelection(cs.length());
            }catch(Exception e) {
                Log.e("MocaMembershipAddDirectFragment", "[nameWatcher][onTextChanged] Exception" + e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // This runs after each edit, including the truncating setText, so the button state follows
        // the final text.
        MocaMembershipAddDirectFragment.refreshButtonState(fragment);
    }
}
