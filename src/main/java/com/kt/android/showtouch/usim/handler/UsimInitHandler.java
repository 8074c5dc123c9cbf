/*
 * Reacts to USIM initialisation messages. Code 10 shows a progress dialog, 11 only closes it, and
 * 12, 13 and 15 close it and show a MocaDialog whose title and button text are fixed. The only
 * exception is that code 15 with certain codes just marks USIM as absent. Every dialog is built
 * from the context returned by currentContext().
 */
package com.kt.android.showtouch.usim.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

import unnamed.UserInputReleaseCallback;

public class UsimInitHandler extends Handler{
	
	/**
	 * The context is static and weakly held, so the most recently constructed instance sets it for every instance
	 * and for the static showAlert.
	 */
	private static WeakReference<Context> contextRef = null;
	private ProgressDialog progressDialog;
	public static Object userInputLock = new Object();
	public static boolean userOK = true;
	private Object[] args = null;	
	public Context getContext(){
		return currentContext();
	}
	
	private static Context currentContext(){
		return contextRef == null ? null : contextRef.get();
	}
	
	/**
	 * Leaves contextRef untouched, so the instance works with whatever context an earlier
	 * constructor stored, or with none.
	 */
	public UsimInitHandler(){
		
	}
	
	public UsimInitHandler(Context context){
		UsimInitHandler.contextRef = new WeakReference<Context>(context);
	}
	
	public UsimInitHandler(Context context , Object ... args){
		UsimInitHandler.contextRef = new WeakReference<Context>(context);
		this.args = args;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		
			case 10:
				Log.d("MOCA_Wallet UsimInitHandler", "PROGRESS");
				String appName = "";
				if(msg.obj != null && msg.obj instanceof String){
					appName = (String)msg.obj;
				}
				showProgress(appName);
				break;
				
			case 11:
				Log.d("MOCA_Wallet UsimInitHandler", "SUCCESS");
				dismissProgress();
				Log.d("MOCA_Wallet UsimInitHandler", "obj: "+msg.obj);
				break;
				
			case 12:
				Log.d("MOCA_Wallet UsimInitHandler", "SCMS_FAIL");
				dismissProgress();
				int errCode = (Integer) msg.obj;
				String[] errmsg = UfinError.errorScms(errCode);
				// Only element 1, the message text, of the mapped error is used.
				showAlert(currentContext(), "실패", errmsg[1], "확인");
				break;
				
			case 13:
				Log.d("MOCA_Wallet UsimInitHandler", "NETERROR");
				dismissProgress();
				int error = (Integer) msg.obj;
					String[] errorNet = UfinError.errorNet(error);
					showAlert(currentContext(), "실패", errorNet[1], "확인");
				break;
			case 15:	
				Log.d("MOCA_Wallet UsimInitHandler", "UFin_FAIL");
				dismissProgress();
				int innerCode = (Integer)msg.obj;
				Log.d("MOCA_Wallet UsimInitHandler", "errcode: "+innerCode);
				// Codes 1 to 5 and -1 show no alert and only set USIM_YN to "N". For example,
				// innerCode 3 sets the flag, while innerCode 6 shows the mapped message.
				if((innerCode>=1 && innerCode<=5) || innerCode == -1){
					MocaConstants.getInstance(currentContext()).USIM_YN = "N";
				}else{
					String[] errorArry = UfinError.errorUfin(innerCode);
					showAlert(currentContext(), "실패", errorArry[1], "확인");
				}
				break;
		}
	}
	
	private void showProgress(String appName) {
		if(progressDialog == null)
			progressDialog = ProgressDialog.show(currentContext(), "", appName, true);
	}
	
	private void dismissProgress() {
		if(progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Reads the stored context itself instead of the argument, so no dialog appears once that
	 * context has been collected or was never set. The button gets a Handler built around a
	 * UserInputReleaseCallback. Exceptions are logged and swallowed.
	 */
	private static void showAlert(Context context, String title, String alertMesage, String buttonText){
		UserInputReleaseCallback userInputCallback = new UserInputReleaseCallback();
		try{
			Context current = currentContext();
			if(current!=null){
				MocaDialog dlg = new MocaDialog(current);
				dlg.setTitle(title);
			    dlg.setMessage(alertMesage);
				dlg.setActionButton(buttonText, new Handler(userInputCallback));
				dlg.show();
			}
		}catch(Exception e){
			Log.e("MOCA_Wallet UsimInitHandler", "[getUserInput] Exception "+e);
		}
	}
}
