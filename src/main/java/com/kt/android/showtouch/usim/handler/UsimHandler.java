/*
 * Abstract dispatcher that maps message codes 10 to 18 onto nine callbacks, all of which
 * subclasses must implement. Code 10 passes obj cast to String, codes 12, 13 and 15 pass obj
 * unboxed to int, and the rest pass nothing. Any other code is ignored after the base Handler
 * call.
 */
package com.kt.android.showtouch.usim.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

public abstract class UsimHandler extends Handler {
	protected Context mContext;
	
	
	public UsimHandler(Context context){
		mContext = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		
			case 10:
				Log.d("UsimWallet", "PROGRESS");
				// A null obj arrives as a null name; any non-String obj throws ClassCastException.
				onProgressMsg((String)msg.obj);
				break;
				
			case 11:
				Log.d("UsimWallet", "SUCCESS");
				onSuccess();
				break;
				
			case 12:
				Log.d("UsimWallet", "SCMS_FAIL");
				// A null or non-Integer obj throws here before the callback runs; the same holds
				// for codes 13 and 15.
				onScmsFail((Integer)msg.obj);
				break;
				
			case 13:
				Log.d("UsimWallet", "NETERROR");
				onNetError((Integer)msg.obj);
				break;
				
			case 14:
				Log.d("UsimWallet", "CARDIMAGE");
				onCardImage();
				break;
			case 15:
				Log.d("UsimWallet", "UFin_FAIL");
				onUfinFail((Integer)msg.obj);
				break;
			case 16:
				Log.d("UsimWallet", "SCMSLIST");
				onScmsList();
				break;
			case 17:
				Log.d("UsimWallet", "BCCON");
				onBccon();
				break;	
			case 18:
				Log.d("UsimWallet", "BC_FAIL");
				onBcFail();
				break;		
		}
	}
	
	public abstract void onProgressMsg(String appName);
	public abstract void onSuccess();
	public abstract void onScmsFail(int scmsError);
	public abstract void onNetError(int netError);
	public abstract void onCardImage();
	public abstract void onUfinFail(int usbError);
	public abstract void onScmsList();
	public abstract void onBccon();
	public abstract void onBcFail();
}
