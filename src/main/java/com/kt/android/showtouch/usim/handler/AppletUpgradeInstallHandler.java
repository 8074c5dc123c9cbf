/*
 * Reacts to status messages from a USIM applet install or upgrade, on the thread that owns this
 * handler. Code 10 shows or updates a progress dialog. Code 11 closes it and then either marks the
 * USIM as ready and starts a card-info request, or shows a two-button alert. Codes 12, 13 and 15
 * close it, clear the registration flags and show an error built from the integer in msg.obj.
 * Results are shared through static fields of UsimStateInfo and this class's static userOK. When a
 * second handler was given, it gets empty message 0 after every success message.
 */
package com.kt.android.showtouch.usim.handler;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.usim.request.CardeInfoRequestTask;
import com.rcm.android.util.Log;

import unnamed.CardInfoRetryListener;
import unnamed.DismissClickListener;

public class AppletUpgradeInstallHandler extends Handler {
	/** The Constant logTag. */
	private final String logTag = "MOCA_Wallet AppletUpgradeInstallHandler";

	/** The context. */
	private Context context = null;

	/** The handler. */
	private Handler handler;

	/** The args. */
	private Object[] args = null;

	/** The progress dialog. */
	private ProgressDialog progressDialog;

	public static Object userInputLock = new Object();
	/**
	 * Starts true, is set true on success and false on each failure code; being static, the latest
	 * outcome is shared by every instance.
	 */
	public static boolean userOK = true;

	/**
	 * Instantiates a new applet upgrade install handler.
	 *
	 * @param context the context
	 */
	public AppletUpgradeInstallHandler(Context context) {
		this.context = context;
	}

	/**
	 * Instantiates a new applet upgrade install handler.
	 *
	 * @param context the context
	 * @param handler the handler
	 */
	public AppletUpgradeInstallHandler(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Instantiates a new applet upgrade install handler.
	 *
	 * @param context the context
	 * @param args    the args
	 */
	public AppletUpgradeInstallHandler(Context context, Object... args) {
		this.context = context;
		this.args = args;
	}

	/**
	 * Gets the context of the given handler.
	 *
	 * @param handler the handler
	 * @return the context
	 */
	public static Context getContext(AppletUpgradeInstallHandler handler) {
		// Static accessor for the private context; passing null throws NullPointerException.
		return handler.context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.os.Handler#handleMessage(android.os.Message) (non-Javadoc)
	 */
	@Override
	public void handleMessage(Message msg) {
		Log.d(logTag, "handleMessage");
		UsimManager.getUsimUtil();
		super.handleMessage(msg);

		switch (msg.what) {
			case 10:
				Log.d(logTag, "[usim/transport]usim PROGRESS");
				// The dialog is created once and reused, so later progress messages only change
				// its text. The final false makes it non-cancelable, so it stays until a success
				// or failure code closes it.
				if (progressDialog == null) {
					progressDialog = ProgressDialog.show(context, "", "", true, false);
				}
				// A null or non-String obj keeps the previous text, which is empty on first show.
				if (msg.obj != null && (msg.obj instanceof String)) {
					progressDialog.setMessage((String) msg.obj);
				}
				break;
			case 11:
				Log.d(logTag, "[usim/transport]usim SUCCESS");
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				UsimStateInfo.regiUsim = true;
				userOK = true;
				// When this check passes, the USIM state is marked usable in both UsimStateInfo
				// and MocaConstants and the card-info task starts; when it fails, the alert's two
				// buttons each get this handler.
				if (UsimManager.usim.appletUpdateCheck()) {
					UsimStateInfo.usimchecktype = 5000;
					UsimStateInfo.usimcheck = true;
					UsimStateInfo.usimYn = "Y";
					MocaConstants.getInstance(context).USIM_YN = "Y";
					new CardeInfoRequestTask(context).execute();
				} else {
					AlertDialog.Builder adb = new AlertDialog.Builder(context);
					adb.setMessage("애플릿 설치에 실패하였습니다. 설치 실패시 멤버십/쿠폰 USIM기능이 정상적으로 작동하지 않을 수 있습니다.\n문제가 지속될 경우, 고객센터(help@support.example)로 문의주세요.");
					adb.setNegativeButton("종료", new DismissClickListener(this));
					
					adb.setPositiveButton("계속", new CardInfoRetryListener(this));
					adb.create();
					// The dialog from create() is not kept; show() builds a fresh one from the
					// builder, so setCancelable(false) still applies and the user must press a
					// button.
					adb.setCancelable(false);		
					adb.show();
				}

				// Sent on every success message, whether or not the applet check passed.
				if (handler != null) {
					handler.sendEmptyMessage(0);
				}

				break;
			case 13:
				Log.d(logTag, "[usim/transport]usim NETERROR");
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				userOK = false;
				UsimStateInfo.regiUsim = false;
				// msg.obj must hold an Integer or the cast throws ClassCastException; index 0 and
				// 1 of the result become the dialog title and message.
				String[] netError = UfinError.errorNet((Integer) msg.obj);
				UsimManager.usimutil.getUserOk(context, netError[0], netError[1], "확인");
				break;
			case 15:
				Log.d(logTag, "[usim/transport]usim UFin_FAIL");
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				userOK = false;
				UsimStateInfo.regiUsim = false;
				String[] ufinError = UfinError.errorUfin((Integer) msg.obj);
				UsimManager.usimutil.getUserOk(context, ufinError[0], ufinError[1], "확인");
				break;
			case 12:
				Log.d(logTag, "[usim/transport]usim SCMS_FAIL");
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				userOK = false;
				UsimStateInfo.regiUsim = false;
				String[] scmsError = UfinError.errorScms((Integer) msg.obj);
				Log.d(logTag, "[usim/transport]errcode: " + scmsError[0] + ", msg: " + scmsError[1]);
				UsimManager.usimutil.getUserOk(context, scmsError[0], scmsError[1], "확인");
				break;
		}
	}
}
