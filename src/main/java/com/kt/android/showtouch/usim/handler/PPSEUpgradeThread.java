/*
 * Runs a PPSE upgrade off the calling thread by giving UsimManager.usim.upgradePPSE a
 * PPSEUpgradeHandler bound to this thread object. The static accessors expose the tag, context,
 * success handler and progress dialog to other code, and the progress dialog is kept in this
 * object. The static showDialogMessage forwards a title, message and button text to the result
 * handler as a Bundle.
 */
package com.kt.android.showtouch.usim.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimManager;
import com.rcm.android.util.Log;

import unnamed.PPSEUpgradeHandler;

public class PPSEUpgradeThread extends Thread {

	/** The tag. */
	private String tag = "PPSEUpgradeThread";

	/** The handler. */
	Handler upgradeHandler = new PPSEUpgradeHandler(this);

	/** The context. */
	private Context context;

	/** The success handler. */
	private Handler successHandler;

	/** The result handler. */
	private Handler resultHandler;

	/** The progress dialog. */
	private ProgressDialog progressDialog;

	public PPSEUpgradeThread(Context context, Handler successHandler, Handler resultHandler) {
		this.context = context;
		this.successHandler = successHandler;
		this.resultHandler = resultHandler;
	}

	public static String getTag(PPSEUpgradeThread thread) {
		return thread.tag;
	}

	public static Context getContext(PPSEUpgradeThread thread) {
		return thread.context;
	}

	public static Handler getSuccessHandler(PPSEUpgradeThread thread) {
		return thread.successHandler;
	}

	public static void setProgressDialog(PPSEUpgradeThread thread, ProgressDialog progressDialog) {
		thread.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(PPSEUpgradeThread thread) {
		return thread.progressDialog;
	}

	@Override
	public void run() {
		// The upgrade reports through upgradeHandler, which was built when this object was
		// constructed, not on this new thread.
		UsimManager.usim.upgradePPSE(context, upgradeHandler);
	}

	public static void showDialogMessage(PPSEUpgradeThread thread, Context context, String title, String message, String buttonText) {
		thread.showDialogMessage(context, title, message, buttonText);
	}

	/**
	 * Sends a dialog request to the result handler.
	 */
	private void showDialogMessage(Context context, String title, String message, String buttonText) {
		try {
			// what stays 0, so the data travels only under the bundle keys TITLE, MESSAGE and
			// BUTTON_TEXT, which the result handler must read by these names.
			Message msg1 = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("TITLE", title);
			bundle.putString("MESSAGE", message);
			bundle.putString("BUTTON_TEXT", buttonText);
			msg1.setData(bundle);

			Log.d(tag, "bundle");
			resultHandler.sendMessage(msg1);
		} catch (Exception e) {
			Log.e(tag, "[getUserInput] Exception " + e);
		}
	}
}
