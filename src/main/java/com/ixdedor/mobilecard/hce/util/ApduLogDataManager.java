package com.ixdedor.mobilecard.hce.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.LogInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.DismissingWebRequest;

public class ApduLogDataManager {
	public final String TAG = ApduLogDataManager.class.getCanonicalName();

	private static final boolean IS_ONLINE_LOGGING = true;
		 
	private static ApduLogDataManager _instance = null;
	private static final String LOG_DIR_PATH = Environment.getExternalStorageDirectory() + File.separator + "ixdedor" + File.separator;

	private boolean mIsOnline = true;
	private String mLogFilePath = null;
	private HCELogData mLogData;
	private ArrayList<ApduLogData> mApduLogData;
	private HCELogData mPrepareLogData;
	private ArrayList<ApduLogData> mPrepareApduLogData;
	private SimpleDateFormat mDateFormat;
	private Gson mGson;
	
	private ApduLogDataManager() {
		mLogData = new HCELogData();
		mApduLogData = mLogData.getApduLogList();
		mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		mGson = new Gson();
		
		setOnlineLog(IS_ONLINE_LOGGING);
	}
	
	public static ApduLogDataManager getInstance() {
		if (_instance == null) {
			_instance = new ApduLogDataManager();
		}
		
		return _instance;
	}
	
	public void insertLogData(ApduLogData.TYPE type, byte[] log) {
		long currentMillis = System.currentTimeMillis();		
		String date = mDateFormat.format(new Date(currentMillis));
		
		ApduLogData data = new ApduLogData();
		data.setType(type);
		data.setLogData(Log.toHexString(log));		
		data.setDate(date);
		
		mApduLogData.add(data);
	}
	
	public ArrayList<ApduLogData> getLogDatas() {
		return mApduLogData;
	}
	
	public void clearLogData() {
		mLogData.clear();
	}
	
	public void setARQC(String arqc) {
		mLogData.setARQC(arqc);
	}
	
	public void setARQCVerification(String arqcVerification) {
		mLogData.setARQCVerification(arqcVerification);
	}
	
	public synchronized void sendPrepare() {
		Log.d(TAG, "sendPrepare");
		if (mPrepareLogData != null && mPrepareApduLogData != null) {
			mPrepareApduLogData.clear();
		}	
		
		try {
			mPrepareLogData = mLogData.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		if (mPrepareLogData != null) {
			mPrepareApduLogData = mPrepareLogData.getApduLogList();
		}
	}
	
	@SuppressWarnings("resource")
	public synchronized void sendLog(Context context) {
		Log.d(TAG, "sendApduLog");
		if (context != null) {			
			LogInfo logInfo = createLogInfo();
			if (mIsOnline == false) {
				Log.d(TAG, "sendApduLog - offline");
				File dir = new File(LOG_DIR_PATH);
				if (dir.exists() == false){
					dir.mkdir();
				}
						
				File logFile = new File(this.mLogFilePath + context.getPackageName() + ".txt");

				FileOutputStream fos = null;
				try{
					fos = new FileOutputStream(logFile, true);
					fos.write(logInfo.toString().getBytes());
					fos.write("\n\n".getBytes());
				} catch(FileNotFoundException e) {
					Log.d(TAG, e.getMessage());					
				} catch(IOException fe) {
					Log.d(TAG, fe.getMessage());
				} finally {
					if (fos != null) {
						try {
							fos.flush();
						} catch (IOException e) {
							Log.d(TAG, e.getMessage());
						}
						
						try {
							fos.close();
						} catch (IOException e) {
							Log.d(TAG, e.getMessage());
						}
					}
				}
			} else {
				Log.d(TAG, "sendApduLog - online");
				WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);				
				if (TextUtils.isEmpty(Define.getData("LOG_URL")) == false) {
					DismissingWebRequest webRequest = new DismissingWebRequest(this, context, Define.getData("LOG_URL"), "reqSendLog", logInfo, wm);
					WindowManager.LayoutParams param = new WindowManager.LayoutParams(1, 1,
																					  WindowManager.LayoutParams.TYPE_TOAST,
																					  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
																					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
																					  PixelFormat.TRANSLUCENT);
					
					wm.addView(webRequest, param);
				}
			}
		}		
	}	
	
	public void sendLogEmail(Context context) {
		Log.d(TAG, "sendApduEmail");
		LogInfo logInfo = createLogInfo();
		
		if (context != null) {
			Gson gson = new Gson();
			String mail = gson.toJson(logInfo);			
			
			String to = "log.recipient@mail.example";
			String[] address = {to};
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, address);			
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "The email TEST");			
			emailIntent.putExtra(Intent.EXTRA_TEXT, mail);
			
			context.startActivity(emailIntent);
		}		
	}
	
	private LogInfo createLogInfo() {
		Log.d(TAG, "createLogInfo");
		LogInfo logInfo = new LogInfo();
	
		if (mPrepareLogData != null) {
			if (mPrepareApduLogData != null && mPrepareApduLogData.isEmpty() == false) {
				ApduLogData apduLogData = mPrepareApduLogData.get(0);
				
				if(apduLogData != null && TextUtils.isEmpty(apduLogData.getDate()) == false){
					String date = apduLogData.getDate();
					logInfo.setDate(date.substring(0, 8));
					logInfo.setTime(date.substring(8));
				}
			}
			
			String json = mGson.toJson(mPrepareLogData);
			Log.d(TAG, json);
			logInfo.setApduLog(json);
			mPrepareLogData.clear();
		}
		this.clearLogData();
		
		String tokenNo = DataManager.getInstance().getTokenNo();
        logInfo.setTokenNO(TextUtils.isEmpty(tokenNo) ? "" : tokenNo);
		
		return logInfo;
	}
	
	private void setOnlineLog(boolean isOnline) {
		if(DataManager.getInstance().isReal() == true) {
			mIsOnline = true;
		} else {		
			mIsOnline = isOnline;			
		}
		
		if (mIsOnline == false) {
			if (TextUtils.isEmpty(mLogFilePath) == true) {
				long currentMillis = System.currentTimeMillis();
				String currentDate = mDateFormat.format(new Date(currentMillis));
				this.mLogFilePath = LOG_DIR_PATH + currentDate;
			}
		}
	}
}
