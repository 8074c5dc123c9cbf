/*
 * Exposes the methods that page scripts in PopupNoticeDialog's WebView call under the name DRApp.
 * A page can show or hide a progress spinner, close the popup, and open the receipt, detail, send
 * or settings screens. It can also build a key=value result string that setResultConfirm returns
 * to the caller. Each method works on the one dialog it was built with, reading and writing that
 * dialog's package-visible fields and the static recordCd and WebView.
 */
package com.fendaro.ktclip.ui.dialog;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import com.fendaro.ktclip.atcReceiptDetail;
import com.fendaro.ktclip.atcReceiptList;

public class PopupNoticeDialog$JScriptInterface {
	final      PopupNoticeDialog dialog;

	public PopupNoticeDialog$JScriptInterface(PopupNoticeDialog noticeDialog){ dialog = noticeDialog; }

	@JavascriptInterface
	public void ShowProgress(){
		// Bridge calls arrive on a WebView background thread, so the dialog work is re-posted to
		// the UI thread and this call returns at once.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			dialog.runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
			return;
		}
		try{
			if (dialog.customProgressDialog == null) dialog.customProgressDialog = new CustomProgressDialog(dialog);
			dialog.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.customProgressDialog.show();
		}catch(Exception e){;}
	}

	@JavascriptInterface
	public void HideProgress() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			dialog.runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
			return;
		}
		try {
			// The finally block runs even after the catch returns, so after a failed dismiss the
			// spinner reference is still cleared and the handler's pending message 0 is removed.
			dialog.customProgressDialog.dismiss();
		} catch(Exception e) { return; }
		finally {
			dialog.customProgressDialog = null;

			if ( PopupNoticeDialog.getHandler(dialog) != null ) {
				PopupNoticeDialog.getHandler(dialog).removeMessages(0);
				PopupNoticeDialog.setHandler(dialog, null);
			}
		}
	}

	@JavascriptInterface
	public void CallClose() {
		dialog.prefs.setUserSharedPreferences("APP_FIRST_EXEC", "Y");
		
		dialog.setResult(0, dialog.intent);
		
        // On Lollipop and later the whole task is removed; if that throws, a plain finish is used
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
	        try{
	        	dialog.finishAndRemoveTask();
	        }catch(Exception ex){
	        	dialog.finish();
	        }
        } else { dialog.finish(); }
	}

	@JavascriptInterface
	public void CallDetailView() {
		Intent intent;
		dialog.prefs.setUserSharedPreferences("APP_FIRST_EXEC", "Y");
		try {
			// The target class is looked up by name at runtime; if it cannot be loaded, the
			// receipt list opens instead with the same RECEIPT_CD extra, taken from the static
			// recordCd.
			intent = new Intent(dialog.getApplicationContext(), Class.forName("com.kt.android.showtouch.Loading"));
		} catch(Exception e) {
			intent = new Intent(dialog.getApplicationContext(), atcReceiptList.class); 
		}
		
		intent.putExtra("RECEIPT_CD", PopupNoticeDialog.recordCd);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(dialog.mcontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		try
		{
			// The dialog finishes whether or not the send succeeds.
			pendingIntent.send();
		}
		catch (PendingIntent.CanceledException e)
		{
			e.printStackTrace();
		}
		finally { dialog.finish(); }
	}

	@JavascriptInterface
	public void CallConfigView() {
		// If the target class cannot be loaded, nothing is launched, but the dialog still closes
		// below.
		try {
			dialog.prefs.setUserSharedPreferences("APP_FIRST_EXEC", "Y");
			
			Intent intent = new Intent(dialog.getApplicationContext(), Class.forName("com.kt.android.showtouch.Loading"));
			intent.putExtra("RECEIPT_SETTING",true);
			PendingIntent pendingIntent = PendingIntent.getActivity(dialog.mcontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			try
			{
				pendingIntent.send();
			}
			catch (PendingIntent.CanceledException e)
			{
				e.printStackTrace();
			}			
		} catch(ClassNotFoundException e) { }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
	        try{
	        	dialog.finishAndRemoveTask();
	        }catch(Exception ex){
	        	dialog.finish();
	        }
        } else {
        	dialog.finish();
        }
	}

	@JavascriptInterface
	public void vwGoDrAPP(String strRecordCD) { // 영수증
		Intent intent = new Intent(dialog.getApplicationContext(), atcReceiptList.class);
		intent.putExtra("RECEIPT_CD", strRecordCD);
		dialog.startActivity(intent);
		dialog.finish();
	}

	@JavascriptInterface
	public void setResultConfirm() {

		// resultData holds entries such as a=1;b=2; built by the methods below, and it travels
		// back under RESULT_DATA with result code 1.
		dialog.intent.putExtra("RESULT_DATA", dialog.resultData);				
		dialog.setResult(1, dialog.intent);
		dialog.finish();	
	}	
	
	@JavascriptInterface
	public void setResultCancle() {
		
		dialog.setResult(0, dialog.intent);
		dialog.finish();	
	}		
	@JavascriptInterface
	public void setResultData(String strKey, String strValue) {
		
		// Replaces everything collected so far: setResultData("a","1") leaves a=1; no matter what
		// came before.
		dialog.resultData = strKey + "=" + strValue + ";";  
	}
	
	@JavascriptInterface
	public void addResultData(String strKey, String strValue) {
		
		// Appends to the string: after the call above, addResultData("b","2") gives a=1;b=2;. Keys
		// are not checked for duplicates.
		dialog.resultData += strKey + "=" + strValue + ";";  
	}	

	@JavascriptInterface
	public void delResultData(String strKey) {
		
		String resultData = "";
		String strResult[] = dialog.resultData.split("\\;");
		
		if(strResult.length >0){
			for(int i = 0; i < strResult.length ;i++){
				if(!strResult[i].trim().equals("")){
					// limit -1 keeps an empty value after "="
					String strTemp[] = strResult[i].split("\\=", -1);
					
					// Keys are compared after trimming and ignoring case, so delResultData("A") on
					// a=1;b=2; removes every a entry and keeps only b=2;.
					if( !strTemp[0].trim().toLowerCase().equals( strKey.trim().toLowerCase()) ){
						resultData += strResult[i] + ";";
					}
				}				
			}
			
			dialog.resultData = resultData;
		} 
	}
	// 영수증
	@JavascriptInterface
	public void vwReceiptDetail(String receiptCd) {	 
		Intent intent = new Intent(dialog.getApplicationContext(), atcReceiptDetail.class);
    	intent.putExtra("RECEIPT_CD", receiptCd);
    	intent.putExtra("FINISHD_YN", "N");
    	// Request codes 111 and 600 have no branch of their own in the dialog's onActivityResult;
    	// only its FINISHD_YN check applies to them.
    	dialog.startActivityForResult(intent, 111);
	}

    @JavascriptInterface
    public void vwReceiptSend(String strReceiptCDList) {
    	Intent intent = new Intent(dialog.getApplicationContext(), SendSelectActivity.class);
    	intent.putExtra("STR_RECEIPT_LIST", strReceiptCDList);
    	intent.putExtra("FINISHD_YN", "N");
    	dialog.startActivityForResult(intent, 600);
    }

    /**
     * This method is not annotated, so page scripts cannot reach it. It detaches the WebView
     * clients, blocks the calling thread for 200 ms, and sets a result only when nRet is nonzero.
     */
    public void ProcFinish(int nRet) {
    	PopupNoticeDialog.getWebView().cancelLongPress();
    	PopupNoticeDialog.getWebView().setWebChromeClient(null);
    	PopupNoticeDialog.getWebView().setWebViewClient(null);
    	if(nRet == 0) {
			SystemClock.sleep(200);
			dialog.finish();
		}
		else {
			SystemClock.sleep(200);
			dialog.setResult(nRet);
			dialog.finish();
		}
    }

    public String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public int getAndroidVerCode() {
        String strVersion = android.os.Build.VERSION.RELEASE;
        // Takes the major number: a release of 4.4.2 gives 4.
        String strVer = strVersion.split("\\.")[0];
        return Integer.parseInt(strVer);
    }
    
}
