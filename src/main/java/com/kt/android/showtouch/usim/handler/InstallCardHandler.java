package com.kt.android.showtouch.usim.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

/**
 * Success is forwarded to successHandler as empty message 0. Each failure code is turned into a
 * dialog request sent to resultHandler, and this class shows no dialog itself.
 */
public class InstallCardHandler extends Handler {

	/**
	 * The Constant logTag.
	 */
	private final String logTag = "MOCA_Wallet InstallCardHandler";

	/**
	 * The progress dialog.
	 */
	private ProgressDialog progressDialog;

	/**
	 * The context.
	 */
	private Context context;

	/**
	 * The success handler.
	 */
	private Handler successHandler;

	/**
	 * The result handler.
	 */
	private Handler resultHandler;


	public InstallCardHandler(Context context, Handler successHandler, Handler resultHandler) {
		this.context = context;
		this.successHandler = successHandler;
		this.resultHandler = resultHandler;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.os.Handler#handleMessage(android.os.Message) (non-Javadoc)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			Log.d("UsimWallet", "PROGRESS");
			if (progressDialog == null) {
				// Cancelable, so the user can close it with back. This handler still keeps the
				// reference until code 11 or a failure code clears it.
				progressDialog = ProgressDialog.show(context, "", "", true, true);
			}
			if (msg.obj != null && (msg.obj instanceof String)) {
				progressDialog.setMessage((String) msg.obj);
			}
			break;
		case 11:
			Log.d("UsimWallet", "SUCCESS");
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Cleared so the next progress code creates a new dialog.
				progressDialog = null;
			}
			successHandler.sendEmptyMessage(0);
			break;
		case 12:
			Log.d("UsimWallet", "FAIL");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// obj must be a non-null Integer error code, or unboxing or the cast throws.
			String[] scmsError = UfinError.errorScms((Integer) msg.obj);
			showDialogMessage(context, scmsError[0], scmsError[1], "확인");
			break;
		case 15:
			Log.d("UsimWallet", "FAIL");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			String[] ufinError = UfinError.errorUfin((Integer) msg.obj);
			showDialogMessage(context, ufinError[0], ufinError[1], "확인");
			break;
		case 13:
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			String[] netError = UfinError.errorNet((Integer) msg.obj);
			showDialogMessage(context, netError[0], netError[1], "확인");
			break;
		}
	}

	/**
	 * Sends a dialog request to the result handler.
	 *
	 * @param context the context
	 * @param title the title
	 * @param message the message
	 * @param buttonText the button text
	 */
	private void showDialogMessage(Context context, String title, String message, String buttonText) {
		try {
			// Sent with what 0. The receiver reads the TITLE, MESSAGE and BUTTON_TEXT keys.
			// Exceptions are only logged, so a failed send never reaches handleMessage.
			Message msgResult = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("TITLE", title);
			bundle.putString("MESSAGE", message);
			bundle.putString("BUTTON_TEXT", buttonText);
			msgResult.setData(bundle);

			resultHandler.sendMessage(msgResult);

		} catch (Exception e) {
			Log.e(logTag, "getUserInput exception");
		}
	}
}
