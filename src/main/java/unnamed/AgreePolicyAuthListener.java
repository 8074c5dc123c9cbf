/*
 * When the auth popup completes, this asks the held Loading2 instance to run CheckAgreePriVersion.
 * It keeps no other state.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

public class AgreePolicyAuthListener implements OnAuthPopupCompleteListener {
    final Loading2 loading;
    public AgreePolicyAuthListener(Loading2 input) {
        loading = input;
    }
    @Override
    public void onAuthPopupComplete() {
        loading.CheckAgreePriVersion();
    }
}
