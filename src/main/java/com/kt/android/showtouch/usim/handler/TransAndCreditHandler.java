/*
 * Handles messages from a transport and credit-card request. Code 16 stores a String[][] list in
 * UsimStateInfo.scsminfo and starts a new TransAndCreditRequest with the same success and fail
 * handlers. Code 17 starts a BcConnectRunnable only while the static isBcFirst is true. Code 11
 * sends empty message 0 to the success handler unless isRequestScms is set. Failure codes 12, 13,
 * 15 and 18 turn the integer in msg.obj into a title and message, which go to the fail handler as
 * a Bundle.
 */
package com.kt.android.showtouch.usim.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.usim.request.TransAndCreditRequest;
import com.rcm.android.util.Log;

import unnamed.BcConnectRunnable;

public class TransAndCreditHandler extends Handler {

	/**
	 * The Constant tag.
	 */
	private final String tag = "MOCA_Wallet TransAndCreditHandler";

	/**
	 * Static, so it is shared by all instances: once any instance handles code 16 or starts a BC
	 * connection, no instance starts another until outside code sets it true again.
	 */
	public static boolean isBcFirst = true;

	public boolean isSuccess = false;

	public Context context;

	private Handler successHandler;

	private Handler failHandler;

	/**
	 * Set to this at the start of each message, so it is null until the first message arrives.
	 */
	public Handler handler;

	/**
	 * The is request scms.
	 */
	public boolean isRequestScms = false;

	/**
	 * Instantiates a new transandcredit handler.
	 *
	 * @param context the context
	 */
	public TransAndCreditHandler(Context context, Handler successHandler, Handler failHandler) {
		this.context = context;
		this.successHandler = successHandler;
		this.failHandler = failHandler;
	}

	/**
	 * Instantiates a new transandcredit handler.
	 *
	 * @param context the context
	 * @param create  the message
	 */
	public TransAndCreditHandler(Context context, Handler successHandler, Handler failHandler, String create) {
		this.context = context;
		this.successHandler = successHandler;
		this.failHandler = failHandler;
		// The extra string is only logged.
		Log.d(tag, create);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.os.Handler#handleMessage(android.os.Message) (non-Javadoc)
	 */
	@Override
	public void handleMessage(Message msg) {
		handler = this;
		super.handleMessage(msg);
		Log.d(tag, "[usim/transport]handler start!!!");
		Log.d(tag, "[usim/transport]msg : " + msg);
		switch (msg.what) {
			case 10:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler PROGRESS");
				String progressMsg = "";
				if (msg.obj != null && (msg.obj instanceof String)) {
					progressMsg = (String) msg.obj;
				}
				Log.d(tag, "[usim/transport]progressMsg: " + progressMsg);
				showProgress(progressMsg);
				break;

			case 11:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler SUCCESS");
				Log.d(tag, "[usim/transport]isRequestScms: " + isRequestScms);
				// While isRequestScms is true, success messages are ignored; code 16 clears it
				// after starting the follow-up request.
				if (!isRequestScms) {
					dismissProgress();
					successHandler.sendEmptyMessage(0);
				} else {
					Log.d(tag, "[usim/transport]" + "This is not card getter!!");
				}
				break;

			case 12:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler SCMS_FAIL");
				dismissProgress();
				String[] errorScms = UfinError.errorScms((Integer) msg.obj);
				showDialogMessage(context, errorScms[0], errorScms[1], "확인");
				break;

			case 13:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler NETRROR");
				dismissProgress();
				String[] errorNet = UfinError.errorNet((Integer) msg.obj);
				showDialogMessage(context, errorNet[0], errorNet[1], "확인");
				break;

			case 15:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler UFIN_FAIL");
				dismissProgress();
				String[] errorUfin = UfinError.errorUfin((Integer) msg.obj);
				showDialogMessage(context, errorUfin[0], errorUfin[1], "확인");
				break;

			case 14:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler CardIMAGE");
				dismissProgress();
				break;

			case 16:
				Log.d(tag, "[usim/transport]" + "SCMSLIST");
				dismissProgress();
				// The cast happens only after the instanceof check; any other obj keeps the
				// previous list, and the follow-up request below still starts.
				if (msg.obj != null && (msg.obj instanceof String[][])) {
					Log.d(tag, "[usim/transport]" + "TransAndCreditHandler scsminfo get!!!");
					UsimStateInfo.scsminfo = (String[][]) msg.obj;
					Log.d(tag, "[usim/transport]UsimStateInfo.scsminfo : "
							+ UsimStateInfo.scsminfo.toString());
				}
				// The new request reports to the same success and fail handlers as this one.
				new TransAndCreditRequest(context, successHandler, failHandler).execute();
				isRequestScms = false;
				isBcFirst = false;
				break;

			case 17:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler BCCON");
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler isBcFirst : " + isBcFirst);
				if (isBcFirst) {
					// The flag is cleared right away on this thread, so a second code 17 arriving
					// while the runnable is still working starts nothing.
					new Thread(new BcConnectRunnable(this)).start();
					isBcFirst = false;
				}
				break;

			case 18:
				Log.d(tag, "[usim/transport]" + "TransAndCreditHandler BC_FAIL");
				dismissProgress();
				String[] bcError = bcError((Integer) msg.obj);
				showDialogMessage(context, bcError[0], bcError[1], "확인");
				break;

			default:
				dismissProgress();
				break;
		}
	}

	private void showProgress(String progressMsg) {
	}

	private void dismissProgress() {
	}

	/**
	 * Sends a dialog request to the fail handler.
	 *
	 * @param context the context
	 * @param title the title
	 * @param message the message
	 * @param buttonText the button text
	 */
	private void showDialogMessage(Context context, String title, String message, String buttonText) {
		try {
			// what stays 0; the fail handler must read the title, message and button text from the
			// bundle keys TITLE, MESSAGE and BUTTON_TEXT.
			Message msg1 = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("TITLE", title);
			bundle.putString("MESSAGE", message);
			bundle.putString("BUTTON_TEXT", buttonText);
			msg1.setData(bundle);
			failHandler.sendMessage(msg1);

		} catch (Exception e) {
			Log.e(tag, "getUserInput exception");
		}
	}

	/**
	 * Bc error.
	 *
	 * @param error the error
	 * @return the string[]
	 */
	public String[] bcError(Integer error) {
		// Example: 42 gives {"42", fixed message}; a null Integer gives "null" as the code,
		// because string concatenation turns null into "null".
		return new String[] { error + "", "BC카드 정보 조회시 오류가 발생하였습니다.\nBC카드 App을 통해 확인해 보시기 바랍니다." };
	}
}
