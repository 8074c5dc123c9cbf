/*
 * Receives download progress, result and error messages on this handler's thread and turns them
 * into dialog changes and messages to two caller handlers. Code 10 opens one progress dialog.
 * Codes 11 and 14 each count one finished item, and 14 also writes its image bytes to an
 * app-private file. Codes 12, 13 and 15 map an error code through UfinError into a title and text
 * that go to failHandler. The progress dialog field is shared by all branches, and every code
 * except 10 dismisses it.
 */
package com.kt.android.showtouch.usim.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tracks image downloads for a fixed item count and reports once all succeed. Failures are
 * reported on failHandler. Either report clears UsimManager's download flag, so a later
 * imageDownload starts again.
 */
public class TransAndCreditImageDownHandler extends Handler{
	
	/**
	 * Used both to show the progress dialog and to open the output file for code 14.
	 */
	private Context context;
	private ProgressDialog progressDialog;
	public static Object userInputLock = new Object();
	private Handler successHandler;
	private Handler failHandler;
	private final String tag = "MOCA_Wallet TransAndCreditImageDownHandler";
	/**
	 * Starts at 0 and is raised by codes 11 and 14 only. It is compared with == against
	 * totalCount, so success fires once, on the exact match: with itemCount 2, the first success
	 * gives 1 and nothing is sent, and the second gives 2, clears the flag and sends message 0.
	 */
	private int downloadCount;
	private int totalCount;
	
	/**
	 * totalCount is fixed here; an itemCount of 0 or below can never be matched, because the count
	 * is already 1 after the first success.
	 */
	public TransAndCreditImageDownHandler(Context context, Handler successHandler, Handler failHandler, int itemCount){
		this.context = context;
		this.successHandler  = successHandler;
		this.failHandler = failHandler;
		this.totalCount = itemCount;
		downloadCount = 0;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
			case 10:
				Log.d(tag, "imgDown PROGRESS");
				String appName = "";
				// A missing or non-String obj leaves the dialog text empty.
				if(msg.obj != null && msg.obj instanceof String){
					appName = (String)msg.obj;
				}
				showProgress(appName);
				break;
			case 11:
				Log.d(tag, "imgDown SUCCESS");
				dismissProgress();
				downloadCount += 1;
				Log.d(tag, "downImgCnt: "+downloadCount);
				if(totalCount == downloadCount) {
					UsimManager.setImageDownloading(false);
					successHandler.sendEmptyMessage(0);
				}
				break;
			case 15:	
				Log.d(tag, "imgDown UFIN_FAIL");
				dismissProgress();
				// obj must be an Integer; null or another type throws out of handleMessage before
				// any alert is sent.
				int innerCode = (Integer)msg.obj;
				// The returned array is read as title at index 0 and message text at index 1.
				String[] errorArry = UfinError.errorUfin(innerCode);
				showAlert(context, errorArry[0], errorArry[1], "확인");
				break;
			case 12:	
				Log.d(tag, "imgDown SCMS_FAIL");
				dismissProgress();
				int errCode = (Integer) msg.obj;
				String[] errmsg = UfinError.errorScms(errCode);
				showAlert(context, errmsg[0], errmsg[1], "확인");
				break;
			case 13:
				dismissProgress();
				Log.d(tag, "imgDown NETRROR");
				int error = (Integer) msg.obj;
				
					String[] errorNet = UfinError.errorNet(error);
					showAlert(context, errorNet[0], errorNet[1], "확인");
				break;
			
			case 14:	
			    Log.d(tag, "imgDown CardIMAGE");
			    dismissProgress();
			    try {
			    	// Payload layout: element 0 is a byte[][] of images and element 1 is the
			    	// file-name bytes. Only the first image is written.
			    	Object[] bindata = (Object[]) msg.obj;
			    
			    	byte images[][] = (byte[][])bindata[0];
			    	byte fileName[] = (byte[])bindata[1];
				 
				    Log.d(tag, new String(fileName, "UTF-8")+".PNG");
				    
				       //받은 이미지 데이터를 내부 저장소에 PNG 파일로 저장
				       FileOutputStream fos = context.openFileOutput(
				         new String(fileName, "UTF-8")+".PNG", Context.MODE_PRIVATE);
				       // The finally block closes the stream even when the write fails, and that
				       // IOException then reaches the catch blocks below.
				       try {
				    	   fos.write(images[0]);
				    	   fos.flush();
				       } finally {
				    	   fos.close();
				       }
				       downloadCount += 1;
				       Log.d(tag, "downImgCnt: "+downloadCount);
				       if(totalCount == downloadCount) {
				    	   UsimManager.setImageDownloading(false);
				    	   successHandler.sendEmptyMessage(0);
				       }
				     } catch (FileNotFoundException e) {
				    	 dismissProgress();
				    	 UsimManager.setImageDownloading(false);
				    	failHandler.sendEmptyMessage(0);
				     } catch (IOException e) {
				    	 dismissProgress();
				    	 UsimManager.setImageDownloading(false);
				    	failHandler.sendEmptyMessage(0);
				     }
			    break;
			// Unknown codes only close the dialog.
			default:
				dismissProgress();
		}
	}
	
	
	private void showProgress(String appName) {
		// Only one dialog at a time; a second code 10 while it is showing keeps the first text.
		if(progressDialog == null)
			progressDialog = ProgressDialog.show(context, "", appName, true);
	}
	
	private void dismissProgress() {
		if(progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Builds the same two-element layout as the UfinError results: the code as text, then a fixed
	 * message.
	 */
	public String[] bcError(Integer errcode){
	    String error []={errcode+"","BC카드 정보 조회시 오류가 발생하였습니다.\nBC카드 App을 통해 확인해 보시기 바랍니다."};
	    
	    return error;
	}
	
	
	/**
	 * Clears the download flag before reporting. The message is sent with what 0 and carries the
	 * Bundle keys TITLE, MESSAGE and BUTTON_TEXT. Any exception while sending is only logged.
	 */
	private void showAlert(Context context, String title, String alertMesage, String buttonText){
		UsimManager.setImageDownloading(false);
		try{
			Message errmsg = new Message();
			Bundle b = new Bundle();
			b.putString("TITLE", title);
			b.putString("MESSAGE", alertMesage);
			b.putString("BUTTON_TEXT", buttonText);
			errmsg.setData(b);
			failHandler.sendMessage(errmsg);
		}catch(Exception e){
			Log.e(tag, "getUserInput exception");
		}
	}
	
}
