/*
 * After the auth popup completes, this checks whether location service is on. If it is, join
 * dialog 2002 is shown at once. If not, a MocaDialog asks for it: the OK button goes to
 * OpenLocationSettingsCallback and the cancel button to ShowJoinDialogCallback. Both callbacks
 * reach Loading2 through this listener's loading field.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.manager.MocaDialog;

public class LocationCheckAuthListener implements OnAuthPopupCompleteListener {
    final Loading2 loading;
    public LocationCheckAuthListener(Loading2 input) {
        loading = input;
    }

    @Override
    public void onAuthPopupComplete() {
        if(LocationUtils.checkLocationService(Loading2.getContext(loading))) {
            JoinFragmentManager.getInstance(loading).onShowDialog(2002, false);
        } else {
            MocaDialog mDialog = new MocaDialog(Loading2.getContext(loading));
            mDialog.setTitle(R.string.location_service_dialog_title);
            mDialog.setMessage(R.string.location_service_agree);

            // Each button gets its own Handler that wraps a callback, so MocaDialog's message for
            // that button reaches the callback's handleMessage.
            mDialog.setActionButton(R.string.dialog_ok_button, new Handler(new OpenLocationSettingsCallback(this)));

            mDialog.setCancelButton(R.string.cancel, new Handler(new ShowJoinDialogCallback(this)));

            mDialog.show();
        }
    }
}
