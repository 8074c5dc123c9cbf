/*
 * Drives setting a main card through the BC framework on the Looper given to the constructor. Code
 * 17 starts a MainCardSetRunnable on a new thread with this handler. Code 11 then checks bcResult:
 * 0 sends 2 to the success handler, anything else sends 2 to the fail handler. Codes 12, 13 and 18
 * close the progress dialog and show a short toast, and codes 11, 12, 13 and 18 all release the BC
 * framework. Any other code only closes the dialog. The static setBcResult and getIndex give
 * outside code access to the result and the card index.
 */
package com.kt.android.showtouch.usim.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

import unnamed.MainCardSetRunnable;

public class SetMaincardInBCHandler extends Handler {

	/**
	 * The Constant tag.
	 */
	private final String tag = "MOCA_Wallet SetMaincardInBCHandler";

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
	 * The fail handler.
	 */
	private Handler failHandler;

	/**
	 * The bc result.
	 */
	private long bcResult;

	/**
	 * The index.
	 */
	private int index;

	/**
	 * The progress pending.
	 */
	private boolean progressPending;


	public SetMaincardInBCHandler(Context context, int index, Handler successHandler, Handler failHandler, Looper loop) {
		// Binding to the given Looper means handleMessage, and the dialogs and toasts it creates,
		// run on that Looper's thread.
		super(loop);
		this.context = context;
		this.successHandler = successHandler;
		this.failHandler = failHandler;
		this.index = index;
		// Stays true until the first progress message; on code 11 the dialog is dismissed only
		// when a progress message came first.
		progressPending = true;
	}

	/**
	 * Sets the bc result.
	 *
	 * @param handler the handler
	 * @param result the new bc result
	 */
	public static void setBcResult(SetMaincardInBCHandler handler, long result) {
		handler.bcResult = result;
	}

	/**
	 * Gets the index.
	 *
	 * @param handler the handler
	 * @return the index
	 */
	public static int getIndex(SetMaincardInBCHandler handler) {
		return handler.index;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.os.Handler#handleMessage(android.os.Message) (non-Javadoc)
	 */
	@Override
	public void handleMessage(Message msg) {
		Log.d(tag, "[usim/transport]response init bc framework!");
		super.handleMessage(msg);
		switch (msg.what) {
			case 10:
				Log.d(tag, "[usim/transport]" + "PROGRESSMSG");
				Log.d(tag, "[usim/transport]msg : " + msg);
				String progressMsg = "";
				if (msg.obj != null && (msg.obj instanceof String)) {
					progressMsg = (String) msg.obj;
				}
				showProgress(progressMsg);
				progressPending = false;
				break;

			case 11:
				Log.d(tag, "[usim/transport]SUCCESS");
				Log.d(tag, "[usim/transport]msg : " + msg);
				if (!progressPending) {
					dismissProgress();
				}
				Log.d(tag, "[usim/transport]" + "SUCCESS:" + bcResult);
				// Example: a result of 0 sends 2 to successHandler; a result of 5 sends 2 to
				// failHandler. In both branches the framework is released after the message is
				// sent.
				if (bcResult == 0L) {
					Log.d(tag, "[usim/transport][BC Success] index: " + index);

					Log.d(tag, "[usim/transport]" + "SUCCESS:" + index);
					successHandler.sendEmptyMessage(2);

					UsimWallet.getInstance().releaseBCFramework(context);
				} else {

					failHandler.sendEmptyMessage(2);
					UsimWallet.getInstance().releaseBCFramework(context);
				}
				break;

			case 12:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler SCMS_FAIL");
				dismissProgress();
				// Only index 1 of the returned pair, the message text, is shown; a non-Integer obj
				// throws ClassCastException.
				Toast outError = Toast.makeText(context, UfinError.errorNet((Integer) msg.obj)[1],
						Toast.LENGTH_SHORT);
				outError.show();
				UsimWallet.getInstance().releaseBCFramework(context);
				break;

			case 13:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler NETRROR");
				dismissProgress();
				Toast outNetError = Toast.makeText(context, UfinError.errorNet((Integer) msg.obj)[1],
						Toast.LENGTH_SHORT);
				outNetError.show();

				UsimWallet.getInstance().releaseBCFramework(context);
				break;

			case 17:
				Log.d(tag, "[usim/transport]" + "BCCON");
				Log.d(tag, "[usim/transport]msg : " + msg);
				// The work runs on a separate thread, so this handler's Looper can keep handling
				// the progress and result messages it sends back.
				new Thread(new MainCardSetRunnable(this)).start();
				break;

			case 18:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler BC_FAIL");
				dismissProgress();
				Toast outBcError = Toast.makeText(context, UfinError.errorNet((Integer) msg.obj)[1], Toast.LENGTH_SHORT);
				outBcError.show();
				UsimWallet.getInstance().releaseBCFramework(context);
				break;

			default:
				dismissProgress();
				break;
		}
	}

	/**
	 * The dialog is shown only once, so later progress messages don't change its text; the
	 * four-argument show leaves it non-cancelable.
	 */
	private void showProgress(String progressMsg) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, "", progressMsg, true);
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
