/*
 * Turns the failure codes posted by DeviceCheckThread into modal dialogs. Each dialog button is
 * wired to a callback or handler that keeps this instance, so it can reach the same Loading2.
 * Loading2's popup-shown flag gates the dialogs for codes 102, 103 and 105: while the flag is set,
 * those codes are only logged.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.MocaDialog;
import com.rcm.android.util.Log;

public class DeviceCheckHandler extends Handler {
   final  Loading2 loading;
  DeviceCheckHandler(Loading2 loading)
  {
	  // DeviceCheckThread builds this in its own constructor, so it binds to the looper of the
	  // thread creating that object, not to the check thread.
	  super();
	  this.loading = loading;
  }
	public void handleMessage(Message msg) {
		Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] msg : "+msg);
		
		// A fresh dialog and fresh button handlers are built for every message, including messages
		// that show nothing.
		MocaDialog dlg;
		dlg = new MocaDialog(Loading2.getContext(loading));
		final Handler samEndHandler = new Handler(new SamEndCallback(this));
		final Handler roamingConfirmHandler = new Handler(new RoamingConfirmCallback(this));
		final Handler resetDataHandler = new Handler(new ResetDataCallback(this));
		final Handler mocaHandler = new MocaUpgradeHandler(this);
		
		switch (msg.what) {
		// Code 101 is only logged; no dialog is shown.
		case 101:
		{
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] NETWORK_ALERT");
			break;
		} 
		case 102:{
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] ROAMING_CONFIRM alert");
			// Roaming dialog: the action button allows roaming through RoamingConfirmCallback, and
			// cancel ends the session through SamEndCallback.
			if (!Loading2.isPopupShown(loading))
			{
				Loading2.setPopupShown(loading, true);
				dlg.setMessage(R.string.moca_comment_28);
				dlg.setActionButton(R.string.app_close, roamingConfirmHandler);
				dlg.setCancelButton(R.string.txt_cancel, samEndHandler);
				dlg.show();
			}
			break;
		}
	
		case 103:
		{
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] WRONG_PHONE_NO_CONFIRM alert"
);
			// Phone-number dialog: the action button resets data through ResetDataCallback, and
			// cancel ends the session.
			if (!Loading2.isPopupShown(loading))
			{
				Loading2.setPopupShown(loading, true);
				dlg.setMessage(R.string.moca_comment_26);
				dlg.setActionButton(R.string.clip_setting_title, resetDataHandler);
				dlg.setCancelButton(R.string.button_app_cancel, samEndHandler);
				dlg.show();
			}
			break;
		}
		case 105: { 
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] USIM_ALERT alert");
			if (!Loading2.isPopupShown(loading)) 
			{
				Loading2.mIsShowUSIMPop = true;
				Loading2.setPopupShown(loading, true);
				String strUsimError = loading.getResources().getString(R.string.moca_comment_31);
				// On API 23 and later a different message string replaces the default one.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android M version
					strUsimError = loading.getResources().getString(R.string.moca_comment_55);
				}             

				dlg.setMessage(strUsimError);
				// This dialog has only one button, so its only exit ends the session.
				dlg.setActionButton(R.string.app_close, samEndHandler);
				dlg.show();
			}
			break; 
		}

		default: {
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handleMessage] default");
		}
		
		}
		super.handleMessage(msg);
		
	}
}
