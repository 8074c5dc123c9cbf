/*
 * Exposes methods that page script in the receipt list WebView calls to drive the hosting
 * activity. They show and hide a progress dialog, close or replace the screen, build a
 * semicolon-separated result string, and open other activities or popup dialogs through intents.
 * The bridge holds no state of its own: it reads and writes the activity's fields directly or
 * through that class's static accessors. Bridge calls arrive off the main thread, so methods that
 * touch views either hop to the UI thread first or post their work to it. Screens opened for a
 * result use request codes that the activity's onActivityResult branches on.
 */
package com.fendaro.ktclip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;
import com.fendaro.ktclip.ui.dialog.DialogActivity;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;
import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

// Bridge
public class atcReceiptList$JScriptInterface {
   /**
    * Activity whose fields the bridge methods read and write.
    */
   final atcReceiptList activity;

   public atcReceiptList$JScriptInterface(atcReceiptList targetActivity) {
      this.activity = targetActivity;
   }

   /**
    * Progress Bar를 보여 준다.
    */
   @JavascriptInterface
   public void ShowProgress() {
      // Bridge calls run off the main thread, so the method re-posts itself to the UI thread and
      // returns; the dialog work below then runs only on the main thread.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         activity.runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
         return;
      }

      try {
         // An existing dialog is reused. HideProgress nulls the field, so the first call after a
         // hide builds a new one.
         if (activity.customProgressDialog == null){
            activity.customProgressDialog = new CustomProgressDialog(activity);
         }

         // The transparent window background is applied on every show, including to a reused
         // dialog.
         activity.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         activity.customProgressDialog.show();
      } catch (Exception e) {
      }
   }

   /**
    * Progress Bar를 숨겨 준다.
    */
   @JavascriptInterface
   public void HideProgress() {
      // Same hop to the UI thread as ShowProgress, so the dismiss and handler cleanup below run on
      // the main thread.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         activity.runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
         return;
      }

      try {
         // If no dialog exists the field is null and the exception is swallowed; the finally block
         // still runs.
         activity.customProgressDialog.dismiss();
      } catch (Exception e) {
      } finally{
         // The field is reset even when dismiss fails, so ShowProgress never reuses a dialog that
         // was meant to be gone.
         activity.customProgressDialog = null;

         // Cancels the delayed dismiss task that onCreate posted with postDelayed, whose messages
         // carry what 0. It then drops the handler, so onDestroy has nothing left to clear.
         if(atcReceiptList.getHandler(activity) != null){
            atcReceiptList.getHandler(activity).removeMessages(0);
            atcReceiptList.setHandler(activity,null);
         }
      }
   }

   /**
    * 영수증 리스트 화면을 종료 시킨다.
    */
   @JavascriptInterface
   public void onFinishd() {
      // Closes the screen without setting a result; onBackPressed is the path that hands
      // resultData back to the caller.
      activity.finish();
   }

   /**
    * 현재 페이지를 닫기 한다.
    */
   @JavascriptInterface
   public void pageBack() {
      // Same effect as onFinishd.
      activity.finish();
   }

   /**
    * WebView의 History 정보를 초기화 한다.
    */
   @JavascriptInterface
   public void clearHistory() {
      // The flag is set at once on the calling thread. The WebView call must run on the UI thread,
      // so it happens later.
      activity.historyCleared = true;
      activity.runOnUiThread(new Runnable() {
         public void run() { atcReceiptList.getWebView(activity).clearHistory(); }
      });
   }

   /**
    * 최종 리턴 값을 초기화 한다.
    */
   @JavascriptInterface
   public void clearResultData() {
      // Empties the string that onBackPressed returns as RESULT_DATA, so going back then sets no
      // result.
      activity.resultData = "";
   }

   /**
    * 최종 리턴 값을 설정 한다.
    *
    * @param key
    * @param value
    */
   @JavascriptInterface
   public void setResultData(String key, String value) {
      // Replaces any earlier entries with a single pair; for example, key "a" and value "1" give
      // "a=1;".
      activity.resultData = key + "=" + value + ";";
   }

   /**
    * 최종 리턴 값을 추가 한다.
    *
    * @param key
    * @param value
    */
   @JavascriptInterface
   public void addResultData(String key, String value) {
      // Appends without checking for an existing key, so adding a=1 and then a=2 gives "a=1;a=2;";
      // delResultData later removes both.
      activity.resultData += key + "=" + value + ";";
   }

   /**
    * 최종 리턴 값을 삭제 한다.
    *
    * @param key
    */
   @JavascriptInterface
   public void delResultData(String key) {
      // Splits on ';' into key=value entries. Blank pieces, such as the one produced for an empty
      // string, are skipped by the check below.
      String[] rPG = activity.resultData.split("\\;");
      if (rPG.length > 0) {
         String remaining = "";
         for (int p = 0; p < rPG.length; p++) {
            if (rPG[p].trim().equals("") == false) {
               // Limit 2 splits only at the first '=', so a value that contains '=' is rebuilt
               // whole: "x=a=b" stays "x=a=b;".
               String[] rPG2 = rPG[p].split("\\=", 2);
               // Keys are compared trimmed and case-insensitively, but kept entries are written
               // back as they were. For example, "a=1;B=2;A=3;" with key "a" becomes "B=2;".
               if (rPG2[0].trim().toLowerCase().equals(
                                         key.trim().toLowerCase()) == false) {
                  remaining += rPG2[0] + "=" + rPG2[1] + ";";
               }
            }
         }
         activity.resultData = remaining;
      }
   }

   /**
    * 전달하는 URL를 WebView Activity를 통해서 호출한다.
    *
    * @param goUrl
    */
   @JavascriptInterface
   public void vwUrlOpen(String goUrl) {
      // Request code 851 makes onActivityResult pass the returned RESULT_DATA to the page's
      // fnDetailResult.
      Intent i = new Intent(activity.getApplicationContext(), atcExWebVw.class);
      i.putExtra("GO_URL", goUrl);
      activity.startActivityForResult(i, 851);
   }

   /**
    * 영수증 상세 정보 Activity를 호출한다.
    *
    * @param receiptCd
    */
   @JavascriptInterface
   public void vwReceiptDetail(String receiptCd) {
      // Request code 111 shares the fnDetailResult callback path; FINISHD_YN N is passed to the
      // detail screen.
      Intent i = new Intent(activity.getApplicationContext(), atcReceiptDetail.class);
      i.putExtra("RECEIPT_CD", receiptCd);
      i.putExtra("FINISHD_YN", "N");
      activity.startActivityForResult(i, 111);
   }

   /**
    * 영수증 전송 Activity를 호출한다.
    *
    * @param receiptList
    */
   @JavascriptInterface
   public void vwReceiptSend(String receiptList) {

      // 저장소 권한이 없으면 호출하지 않는다
      if(!activity.checkStoragePermission()) return;

      // Reached only when storage permission is granted; otherwise checkStoragePermission has
      // already opened its error dialog. Request code 600 leads onActivityResult into the
      // download-and-share flow.
      Intent i = new Intent(activity.getApplicationContext(), SendSelectActivity.class);
      i.putExtra("STR_RECEIPT_LIST", receiptList);
      i.putExtra("FINISHD_YN", "N");
      activity.startActivityForResult(i, 600);
   }

   /**
    * 영수증 목록 Activity를 호출한다.
    */
   @JavascriptInterface
   public void vwReceiptList() {
      // Starts a fresh instance of the same activity and finishes this one, so the list page loads
      // again from onCreate. onDestroy clears the static curActivity only if the new instance has
      // not already replaced it.
      Intent i = new Intent(activity.getApplicationContext(), atcReceiptList.class);
      activity.startActivity(i);
      activity.finish();
   }

   /**
    * 영수증 달력 Activity를 호출한다.
    */
   @JavascriptInterface
   public void vwReceiptCalender() {
      // Replaces the list with the calendar screen instead of stacking it, so no result comes back
      // here.
      Intent i = new Intent(activity.getApplicationContext(), atcReceiptCalender.class);
      activity.startActivity(i);
      activity.finish();
   }

   /**
    * 영수증 검색 Activity를 호출한다.
    */
   @JavascriptInterface
   public void vwReceiptSearch() {
      // Request code 112 returns through the same fnDetailResult path as the detail screen.
      Intent i = new Intent(activity.getApplicationContext(), atcReceiptSearch.class);
      i.putExtra("FINISHD_YN", "N");
      activity.startActivityForResult(i, 112);
   }

   /**
    * 카테고리 선택 Activity를 호출한다.
    * 여러개의 영수증 정보를 선택하여 카테고리를 선택할수 있다.
    *
    * @param receiptList
    * @param callMethod
    * @param paramData
    * @param reflashYn
    * @param finishedYn
    * @param windowWidth
    * @param windowHeight
    * @param scrollLock
    */
   @JavascriptInterface
   public void vwCategoryPopup(String receiptList, String callMethod, String paramData, String reflashYn, String finishedYn, int windowWidth, int windowHeight, String scrollLock) {
      // Stays null if the service lookup throws, which routes to the error dialog below just as a
      // blank URL does.
      String uiPage = null;

      try {
         // Asks the activity's service for the URL of the page keyed CATEGORY_VIEW, passing the
         // stored token; this runs on the bridge thread.
         uiPage = atcReceiptList.getInterfaceService(activity).GetUiPageInfo(
                      "CATEGORY_VIEW", atcReceiptList.getTokenValue(activity));
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      if (uiPage == null || uiPage.trim().equals("")) {
         // Error dialog opened with request code 200, which has no branch in onActivityResult;
         // only its closing FINISHD_YN check applies.
         Intent i = new Intent(activity.getApplicationContext(), DialogActivity.class);
         i.putExtra("STR_TITLE", "오류");
         i.putExtra("STR_MSG", String.format(atcReceiptList.getContext(activity).getString(R.string.err_ui_page_call_null),"카테고리 목록"));
         i.putExtra("WIDTH", "-1");
         i.putExtra("HIGHT", "-1");
         i.putExtra("TITLE_IMG_CODE", "0");
         i.putExtra("DIALOG_TYPE", "0");
         i.putExtra("FINISHD_YN", "N");
         activity.startActivityForResult(i, 200);
      } else {
         // Popup with request code 702. On result code 1 or 2, onActivityResult reads CALL_METHOD,
         // REFLASH_YN and STR_RECEIPT_LIST back from the returned extras and calls the named
         // script function. Sizes are sent as strings, so 300 becomes "300".
         Intent i = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
         i.putExtra("GO_URL", uiPage);
         i.putExtra("STR_RECEIPT_LIST", receiptList);
         i.putExtra("SCROLL_LOCK", scrollLock);
         i.putExtra("CALL_METHOD", callMethod);
         i.putExtra("PARAM_DATA", paramData);
         i.putExtra("REFLASH_YN", reflashYn);
         i.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
         i.putExtra("WINDOW_HIGHT", String.valueOf(windowHeight));
         i.putExtra("FINISHD_YN", finishedYn);
         activity.startActivityForResult(i, 702);
      }
   }

   /**
    * 카드 목록 선택 Activity를 호출한다.
    * 여러개의 영수증 정보를 선택하여 카드 정보을 선택할수 있다.
    *
    * @param receiptList
    * @param callMethod
    * @param paramData
    * @param reflashYn
    * @param finishedYn
    * @param windowWidth
    * @param windowHeight
    * @param scrollLock
    */
   @JavascriptInterface
   public void vwCardListPopup(String receiptList, String callMethod, String paramData, String reflashYn, String finishedYn, int windowWidth, int windowHeight, String scrollLock) {
      String uiPage = null;

      try {
         // Same flow as vwCategoryPopup, but with the CARD_LIST_VIEW page key and its own error
         // text.
         uiPage = atcReceiptList.getInterfaceService(activity).GetUiPageInfo(
                      "CARD_LIST_VIEW", atcReceiptList.getTokenValue(activity));
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      if (uiPage == null || uiPage.trim().equals("")) {
         Intent i = new Intent(activity.getApplicationContext(), DialogActivity.class);
         i.putExtra("STR_TITLE", "오류");
         i.putExtra("STR_MSG", String.format(atcReceiptList.getContext(activity).getString(R.string.err_ui_page_call_null),"카드목록"));
         i.putExtra("WIDTH", "-1");
         i.putExtra("HIGHT", "-1");
         i.putExtra("TITLE_IMG_CODE", "0");
         i.putExtra("DIALOG_TYPE", "0");
         i.putExtra("FINISHD_YN", "N");
         activity.startActivityForResult(i, 200);
      } else {
         Intent i = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
         i.putExtra("GO_URL", uiPage);
         i.putExtra("STR_RECEIPT_LIST", receiptList);
         i.putExtra("SCROLL_LOCK", scrollLock);
         i.putExtra("CALL_METHOD", callMethod);
         i.putExtra("PARAM_DATA", paramData);
         i.putExtra("REFLASH_YN", reflashYn);
         i.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
         i.putExtra("WINDOW_HIGHT", String.valueOf(windowHeight));
         i.putExtra("FINISHD_YN", finishedYn);
         activity.startActivityForResult(i, 702);
      }
   }


   /**
    * Type 설정값에 따라 팝업창 Activity를 호출한다.
    *
    * @param goUrl
    * @param receiptList
    * @param type
    * @param callMethod
    * @param paramData
    * @param reflashYn
    * @param finishedYn
    * @param windowWidth
    * @param windowHeight
    * @param scrollLock
    */
   @JavascriptInterface
   public void vwCurUrlPopup(String goUrl, String receiptList, String type, String callMethod, String paramData, String reflashYn, String finishedYn, int windowWidth, int windowHeight, String scrollLock) {
      Intent i = null;

      // The type is trimmed and upper-cased, so " b " picks type B. Any other value besides A or
      // B, such as "c" or "x", falls through to type C.
      if(type.trim().toUpperCase().equals("A")){
         i = new Intent(activity.getApplicationContext(), PopupWebDialogTypeA.class);
      }else if(type.trim().toUpperCase().equals("B")){
         i = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
      }else{
         i = new Intent(activity.getApplicationContext(), PopupWebDialogTypeC.class);
      }

      // Every popup type gets the same extras and request code 702, so their results are handled
      // alike.
      i.putExtra("GO_URL", goUrl);
      i.putExtra("STR_RECEIPT_LIST", receiptList);
      i.putExtra("SCROLL_LOCK", scrollLock);
      i.putExtra("CALL_METHOD", callMethod);
      i.putExtra("PARAM_DATA", paramData);
      i.putExtra("REFLASH_YN", reflashYn);
      i.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
      i.putExtra("WINDOW_HIGHT", String.valueOf(windowHeight));
      i.putExtra("FINISHD_YN", finishedYn);
      activity.startActivityForResult(i, 702);
   }

   /**
    * 사용자 안드로이드 Version을 리턴한다.
    *
    */
   @JavascriptInterface
   public String getAndroidVersion() {
      // The release string as the platform reports it, for example "8.1.0".
      return Build.VERSION.RELEASE;
   }
   /**
    * 사용자 안드로이드 Version 숫자(주 버전)를 리턴한다.
    *
    */
   @JavascriptInterface
   public int getAndroidVerCode() {
      // Takes the part before the first dot: "8.1.0" gives 8 and "10" gives 10.
      return Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
   }
}
