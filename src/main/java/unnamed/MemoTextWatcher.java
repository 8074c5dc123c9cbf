/*
 * Limits the direct-add memo field to 20 characters. When the text grows past 20, the fragment's
 * notify toast is shown unless it is already on screen. The first 20 characters are then written
 * back into the memo field and the cursor is moved to the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.rcm.android.util.Log;

public class MemoTextWatcher implements TextWatcher {

    final MocaMembershipAddDirectFragment fragment;

    public MemoTextWatcher( MocaMembershipAddDirectFragment fragment )
    {
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 20) {
            if(MocaMembershipAddDirectFragment.getNotifyToast(fragment) != null && !MocaMembershipAddDirectFragment.getNotifyToast(fragment).getView().isShown()) {
                MocaMembershipAddDirectFragment.getNotifyToast(fragment).show();
            }
            try {
                // setText calls this watcher again, but the new text is exactly 20 long and fails
                // the length test, so the recursion stops. For example, pasting 25 characters
                // keeps indexes 0 to 19.
                CharSequence cs = s.toString().substring(0, 20);
                MocaMembershipAddDirectFragment.getMemoEdit(fragment).setText(cs.toString().substring(0, cs.length()));
                MocaMembershipAddDirectFragment.getMemoEdit(fragment).setSelection(cs.length());
            } catch (Exception e) {
                Log.e("MocaMembershipAddDirectFragment", "[memoWatcher][onTextChanged] Exception"+e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
