/*
 * Runs one M-Tic server request off the UI thread. The chosen constructor records the inputs, and
 * doInBackground maps actionType to a single MocaMticApi call whose result code it returns.
 * Exceptions from the API are logged and leave the result as the empty string, as does an
 * actionType with no case, such as 4. onPreExecute and onPostExecute add nothing beyond the
 * AsyncTask defaults.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.content.Context;
import android.os.AsyncTask;

import com.rcm.android.util.Log;

public class MticDataAsyncTask extends AsyncTask<Void, Void, String> {
	/** TAG 로그 출력을 위한 것 입니다. */
	private final String TAG = MticDataAsyncTask.class.getSimpleName();

	private int actionType;

	private Context mContext;
	private Object obj = null;

	/**
	 * Stays "" when the request throws or actionType matches no case.
	 */
	private String resultCode = "";
	private String password = "";
	private String operator = "";

	/**
	 * Passed to requestBarCodeAndBalance as isRequestBalance for action 1; only the five-argument
	 * constructor sets it.
	 */
	private boolean mNeedProgress = false;

	public MticDataAsyncTask(Object obj, Context context, int actionType) {
		this.obj = obj;
		this.mContext = context;
		this.actionType = actionType;
	}

	public MticDataAsyncTask(Object obj, Context context, int actionType, String password) {
		this.obj = obj;
		this.mContext = context;
		this.actionType = actionType;
		this.password = password;
	}

	/**
	 * Stores to as the operator that action 7 sends.
	 */
	public MticDataAsyncTask(Context context, int actionType, String password, String to) {
		this.mContext = context;
		this.actionType = actionType;
		this.operator = to;
	}

	public MticDataAsyncTask(Context context, int actionType, String password) {

		this.mContext = context;
		this.actionType = actionType;
		this.password = password;
	}

	public MticDataAsyncTask(Context context, int actionType) {
		this.mContext = context;
		this.actionType = actionType;

	}

	public MticDataAsyncTask(Object obj, Context context, int actionType, String password, boolean isRequestBalance) {
		this.obj = obj;
		this.mContext = context;
		this.actionType = actionType;
		this.password = password;
		this.mNeedProgress = isRequestBalance;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {

		// Actions 3 and 6 both request a password change with the stored password, and action 7
		// sends a null object together with the operator.
		switch (actionType) {
		case 0:
			try {
				resultCode = MocaMticApi.getInstance(mContext).requestRegistrationStepApi(obj);

			} catch (Exception e) {
				Log.e(TAG, "[doInBackground] Exception " + e);
			}

			break;
		case 1:

			boolean isRequestBalance = false;
			if (mNeedProgress) {
				isRequestBalance = true;
			}

			try {
				resultCode = MocaMticApi.getInstance(mContext).requestBarCodeAndBalance(obj, isRequestBalance);

			} catch (Exception e) {
				Log.e(TAG, "[doInBackGround] Exception " + e);
			}

			break;
		case 2:
			try {
				resultCode = MocaMticApi.getInstance(mContext).requestBuyLists(obj);

			} catch (Exception e) {
				Log.e(TAG, "[doInBackGround] Exception " + e);
			}
			break;

		case 3:
		case 6:
			try {
				resultCode = MocaMticApi.getInstance(mContext).requestChangePwd(obj, password);

			} catch (Exception e) {
				Log.e(TAG, "[parsingMticDataGetBarcodeAndBalance] JSONException " + e);
			}

			break;
		case 5:

			try {
				resultCode = MocaMticApi.getInstance(mContext).requestSetUserAgreement(obj);

			} catch (Exception e) {
				Log.e(TAG, "[doInBackGround] Exception " + e);
			}

			break;

		case 7:
			try {
				resultCode = MocaMticApi.getInstance(mContext).requestGetUserOperator(null, operator);

			} catch (Exception e) {
				Log.e(TAG, "[doInBackGround] Exception " + e);
			}
			break;
		}

		Log.d(TAG, "[mtic_api][doInBackground] mResultCode  = " + resultCode);
		return resultCode;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

	}

}
