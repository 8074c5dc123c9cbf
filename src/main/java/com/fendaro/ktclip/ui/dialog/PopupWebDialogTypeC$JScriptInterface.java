/*
 * Exposes methods to the page loaded in PopupWebDialogTypeC's WebView, which registers this object
 * there under the name DRApp. The page builds the host's resultData string of key=value; pairs
 * with setResultData, addResultData and delResultData. It then closes the popup with
 * setResultConfirm, which hands that string back, or with setResultCancle. It can also open the
 * receipt detail and receipt sharing screens for a result from the host activity. This object
 * keeps no state of its own; every read and write goes to the host.
 */
package com.fendaro.ktclip.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import com.fendaro.ktclip.atcReceiptDetail;

/** 자바스크립트에서 호출하기 위한 자바스크립트 인터페이스 클래스 */ 
public class PopupWebDialogTypeC$JScriptInterface {
	final PopupWebDialogTypeC host;

    public PopupWebDialogTypeC$JScriptInterface(PopupWebDialogTypeC popup) {
		host = popup;
	}

	@JavascriptInterface 
    public void setResultConfirm() { //확인 시 결과값 반환
    	// The extra is put on the host's own launch intent, so the caller gets that same intent
    	// back with RESULT_DATA added.
    	host.intent.putExtra("RESULT_DATA", host.resultData);
        //setResult(0:취소, 1:확인)
    	host.setResult(1, host.intent);
    	host.finish();
    }

    @JavascriptInterface 
    public void setResultCancle() { //취소 시 결과값 반환
        //setResult(0:취소, 1:확인)
    	host.setResult(Activity.RESULT_CANCELED, host.intent);
    	host.finish();
    }
    
    @JavascriptInterface 
    public void setResultData(String key, String value) { //return 상태값 셋팅
    	// Replaces every earlier pair, so setResultData("a", "1") leaves exactly "a=1;".
    	host.resultData = key + "=" + value + ";";
    }
    @JavascriptInterface 
    public void addResultData(String key, String value) { //return 상태값 추가
    	host.resultData = host.resultData + key + "=" + value + ";";
    }
    @JavascriptInterface 
    public void delResultData(String key) { //return 상태값 삭제
    	int r = 0;
    	String strData = "";
    	String[] strArray = null;
    	
    	// Keys are matched trimmed and case-insensitive, and blank entries are dropped: "a=1;B=2;"
    	// with key " b" becomes "a=1;". Only the first = splits an entry, so a value may itself
    	// contain =.
    	strArray = host.resultData.split("\\;");
    	if (strArray.length > 0) {
    		for (r = 0; r < strArray.length; r++) {
    			if (!strArray[r].trim().equals("")) {
	    	    	String[] strSplit = strArray[r].split("\\=", 2);
    				if (!strSplit[0].trim().toLowerCase().equals(key.trim().toLowerCase())) {
    					strData = strData + strArray[r] + ";";
    				}
    			}
    		}
    		host.resultData = strData;
    	}
    }

    @JavascriptInterface 
    public void vwReceiptDetail(String RECEIPT_CD) { //영수증상세
        Intent ivAct = new Intent(host.getApplicationContext(), atcReceiptDetail.class);
        ivAct.putExtra("RECEIPT_CD", RECEIPT_CD); //영수증코드
        ivAct.putExtra("FINISHD_YN", "N"); //finish 사용구분 (Y:사용 & N:사용안함)
        // FINISHD_YN "N" asks the child not to close this popup. The host's onActivityResult
        // closes it only when the returned data says Y or 1.
        host.startActivityForResult(ivAct, 111);	
    }
    @JavascriptInterface 
    public void vwReceiptSend(String strRgno) { //영수증공유
        Intent ivAct = new Intent(host.getApplicationContext(), SendSelectActivity.class);
        ivAct.putExtra("STR_RECEIPT_LIST", strRgno); //영수증 순번목록
        ivAct.putExtra("FINISHD_YN", "N"); //finish 사용구분 (Y:사용 & N:사용안함)
        host.startActivityForResult(ivAct, 600);	
    }
    
    public void ProcFinish(int resultVal) { //액티비티 Close
    	// The WebView's clients are detached before a 200 ms pause on the calling thread. Result
    	// code 0 finishes without setting any result.
    	PopupWebDialogTypeC.getWebView(host).cancelLongPress();
    	PopupWebDialogTypeC.getWebView(host).setWebChromeClient(null);
    	PopupWebDialogTypeC.getWebView(host).setWebViewClient(null);
        if (resultVal == 0) {
        	SystemClock.sleep(200);
        	host.finish();
        } else {
        	SystemClock.sleep(200);
        	host.setResult(resultVal);
        	host.finish();
        }
    }
    
    public String getAndroidVersion() {
    	return Build.VERSION.RELEASE;
    }
    
    public int getAndroidVerCode() {
    	// Keeps only the major part of the release string, so "8.1.0" gives 8.
    	String sVer = Build.VERSION.RELEASE.split("\\.")[0];
    	return Integer.parseInt(sVer);
    }
}
