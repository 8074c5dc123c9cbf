/*
 * Handler that turns status messages from a PPSEUpgradeThread into UI. Code 10 shows or updates a
 * progress dialog, and 11 closes it and signals the thread's success handler. Codes 12, 13 and 15
 * close it and show an SCMS, network or UFin error dialog. The dialog is kept on the thread
 * through its static accessors, so every case reads and writes the same instance. Other codes are
 * only logged.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.usim.handler.PPSEUpgradeThread;
import com.rcm.android.util.Log;

public class PPSEUpgradeHandler extends Handler { 

	final PPSEUpgradeThread thread;
	public PPSEUpgradeHandler(PPSEUpgradeThread thread){
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d(PPSEUpgradeThread.getTag(thread), "msg : " + msg); 

		switch (msg.what){
		case 10:             ///< PROGRESS 처리중
			Log.d(PPSEUpgradeThread.getTag(thread), "PROGRESS");
			// Created on the first progress message; later ones reuse it.
			if (PPSEUpgradeThread.getProgressDialog(thread) == null) {
				PPSEUpgradeThread.setProgressDialog(thread, ProgressDialog.show(PPSEUpgradeThread.getContext(thread), "", "", true, true));
			}
			// Only a String payload changes the text; without one, a newly shown dialog keeps its
			// empty message.
			if (msg.obj != null && msg.obj instanceof String) {
				String progressMsg = (String) msg.obj;
				PPSEUpgradeThread.getProgressDialog(thread).setMessage(progressMsg);
			}

			break;
		case 11:     		  ///< SUCCESS 응답 성공
			Log.d("UsimWallet", "SUCCESS"); 
			Log.d(PPSEUpgradeThread.getTag(thread), "SUCCESS");
			if (PPSEUpgradeThread.getProgressDialog(thread) != null) {
				PPSEUpgradeThread.getProgressDialog(thread).dismiss();
				// Cleared, so a later progress message creates a new dialog.
				PPSEUpgradeThread.setProgressDialog(thread, null);
			}
			// Sent even when no dialog was open.
			PPSEUpgradeThread.getSuccessHandler(thread).sendEmptyMessage(0);
			break;
		case 12:            ///< SCMS 통신
			Log.d("UsimWallet", "FAIL"); 
			Log.d(PPSEUpgradeThread.getTag(thread), "SCMS_FAIL");                    
			if (PPSEUpgradeThread.getProgressDialog(thread) != null) {
				PPSEUpgradeThread.getProgressDialog(thread).dismiss();
				PPSEUpgradeThread.setProgressDialog(thread, null);
			}
			// msg.obj must be an Integer error code, or the unboxing cast fails; the first two
			// returned strings go to showDialogMessage with a fixed button label.
			String[] scmsErrorMsg = UfinError.errorScms((int) msg.obj);
			PPSEUpgradeThread.showDialogMessage(thread, PPSEUpgradeThread.getContext(thread), scmsErrorMsg[0], scmsErrorMsg[1], "확인");
			break;
		case 13:			  ///< 네트워크 연결
			Log.d(PPSEUpgradeThread.getTag(thread), "NETERROR");                    
			if (PPSEUpgradeThread.getProgressDialog(thread) != null) {
				PPSEUpgradeThread.getProgressDialog(thread).dismiss();
				PPSEUpgradeThread.setProgressDialog(thread, null);
			}
			String[] netErrorMsg = UfinError.errorNet((int) msg.obj);
			PPSEUpgradeThread.showDialogMessage(thread, PPSEUpgradeThread.getContext(thread), netErrorMsg[0], netErrorMsg[1], "확인");
			break;
		case 15:            ///< UFin 통신
			Log.d("UsimWallet", "FAIL");
			Log.d(PPSEUpgradeThread.getTag(thread), "UFin_FAIL");                    
			if (PPSEUpgradeThread.getProgressDialog(thread) != null) {
				PPSEUpgradeThread.getProgressDialog(thread).dismiss();
				PPSEUpgradeThread.setProgressDialog(thread, null);
			}
			String[] ufinErrorMsg = UfinError.errorUfin((int) msg.obj);
			PPSEUpgradeThread.showDialogMessage(thread, PPSEUpgradeThread.getContext(thread), ufinErrorMsg[0], ufinErrorMsg[1], "확인");
			break;

		default:
			Log.d(PPSEUpgradeThread.getTag(thread), "default"); 
			break;
		}
	}
}
