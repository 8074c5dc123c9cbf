/*
 * Exposes methods to page JavaScript for a PopupWebDialogTypeB, registered there under the name
 * DRApp. Reads of the result string go through the static getResultData, while writes assign the
 * package-private resultData field directly. Pairs are kept as name=value; and are copied into the
 * launch intent only by setResultConfirm, which then closes the popup with code 1. ProcFinish and
 * the version methods carry no JavascriptInterface annotation, so pages on API 17 and later cannot
 * reach them.
 */
package com.fendaro.ktclip.ui.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.fendaro.ktclip.atcReceiptDetail;

public class PopupWebDialogTypeB$JScriptInterface {
    
    final PopupWebDialogTypeB activity;

    // 생성자
    public PopupWebDialogTypeB$JScriptInterface(PopupWebDialogTypeB activity) {
        this.activity = activity;
    }
    
    
    /**
     * 창 닫기 (액티비티 종료)
     */
    @android.webkit.JavascriptInterface
    public void setResultConfirm() {
        // The same intent the popup was launched with is returned as the result. Code 1 equals
        // Activity.RESULT_FIRST_USER rather than RESULT_OK, while setResultCancle's 0 equals
        // RESULT_CANCELED.
        activity.getLaunchIntent(activity).putExtra("RESULT_DATA", activity.getResultData(activity)); 
        activity.setResult(1, activity.getLaunchIntent(activity));
        activity.finish();
    }
    
    
    /**
     * 창 닫기 (액티비티 종료)
     */
    @android.webkit.JavascriptInterface
    public void setResultCancle() {
        activity.setResult(0, activity.getLaunchIntent(activity));
        activity.finish();
    }
    
    
    /**
     * 응답을 위한 데이터를 셋팅 하기 위해 호출된다.
     */
    @android.webkit.JavascriptInterface
    public void setResultData(String dataName, String dataValue) {
        // Drops all earlier pairs, e.g. ("total", "100") leaves "total=100;"; no escaping is
        // applied.
        activity.resultData = dataName + "=" + dataValue + ";";
    }
    
    
    
    /**
     * 응답을 위한 데이터를 셋팅 하기 위해 호출된다.
     */
    @android.webkit.JavascriptInterface
    public void addResultData(String dataName, String dataValue) {
        // Appends even when the name already exists, so repeated names pile up until delResultData
        // removes them all.
        activity.resultData = activity.getResultData(activity) + dataName + "=" + dataValue + ";";
    }
    
    /**
     * 응답을 위한 데이터를 셋팅 하기 위해 호출된다.
     */
    @android.webkit.JavascriptInterface
    public void delResultData(String dataName) {
        
        String tmpData = "";
        // For "x=1;Total=;y=2;" with dataName "total", the entries are "x=1", "Total=" and "y=2";
        // the case-insensitive match removes the middle one, giving "x=1;y=2;". Blank entries
        // vanish from the rebuilt string.
        String[] splitedData = activity.getResultData(activity).split("\\;");
        
        if(splitedData.length > 0){
            
            for(int i=0; i<splitedData.length; i++){
                
                if(splitedData[i].trim().equals("") != true){
                    // 값이 비어 있어도 두 번째 항목이 남도록 한다.
                    String[] splitedRow = splitedData[i].split("\\=", 2);
                    if(splitedRow[0].trim().toLowerCase().equals(dataName.trim().toLowerCase()) != true){
                        tmpData = tmpData + splitedRow[0] + "=" + splitedRow[1] + ";";
                    }
                }
                
                
            }
            activity.resultData = tmpData;
        }
    }
    
    
    @android.webkit.JavascriptInterface 
    public void vwReceiptDetail(String param) { 
        
        /**
         * 영수증 리스트 상세 액티비티 호출.
         */
        Intent intent = new Intent(activity.getApplicationContext(), atcReceiptDetail.class);
        intent.putExtra("RECEIPT_CD", param);
        intent.putExtra("FINISHD_YN", "N");
        // The result of request 111 returns to the popup, which closes only if the extras carry
        // FINISHD_YN Y or 1.
        activity.startActivityForResult(intent, 111);
        
    }
    
    
    @android.webkit.JavascriptInterface
    public void vwReceiptSend(String param){
        
        /**
         * 영수증 전송 액티비티 호출.
         */
        Intent intent = new Intent(activity.getApplicationContext(), SendSelectActivity.class);
        intent.putExtra("STR_RECEIPT_LIST", param);
        intent.putExtra("FINISHD_YN", "N");
        activity.startActivityForResult(intent, 600);
        
    }
    
    // -------------------------------------------------------------------------------
    // * 웹뷰 콜백을 해제하고 액티비티를 종료한다. ====================================
    // -------------------------------------------------------------------------------
    public void ProcFinish(int resultCode) {


        activity.getWebView(activity).cancelLongPress();
        activity.getWebView(activity).setWebChromeClient(null);
        activity.getWebView(activity).setWebViewClient(null);

        if(resultCode == 0){
            // Blocks the calling thread for 200 ms after detaching the clients; code 0 finishes
            // without setting a result.
            SystemClock.sleep(200);
            activity.finish();
        } else {
            SystemClock.sleep(200);
            activity.setResult(resultCode);
            activity.finish();
        }
        
    }
    
    
    
    // -------------------------------------------------------------------------------
    // * 안드로이드 버전을 확인한다. ==================================================
    // -------------------------------------------------------------------------------
    public String getAndroidVersion(){
        return Build.VERSION.RELEASE;
    }
    
    
    // -------------------------------------------------------------------------------
    // * 안드로이드 버전을 확인한다. ==================================================
    // -------------------------------------------------------------------------------
    public int getAndroidVerCode(){
        // 첫 번째 '.' 앞까지를 주 버전으로 본다.
        String release = Build.VERSION.RELEASE;
        int dotIndex = release.indexOf('.');
        // Keeps only the part before the first dot, e.g. "10.0" gives 10; a non-numeric prefix
        // makes parseInt throw.
        return Integer.parseInt(dotIndex < 0 ? release : release.substring(0, dotIndex));
    }
}
