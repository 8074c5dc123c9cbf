/*
 * Reacts to a cancelled auth popup by writing one debug line under Loading2's tag. It changes no
 * screen or stored state.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.rcm.android.util.Log;

public class AuthCancelListener implements OnAuthPopupCancelListener {
    final Loading2 loading;
    public AuthCancelListener(Loading2 input) {
        loading = input;
    }
    @Override
    public void onAuthPopupCancel() {
        Log.d(Loading2.getTag(), "[onAuthPopupCancel] auth cancel");
    }
}
