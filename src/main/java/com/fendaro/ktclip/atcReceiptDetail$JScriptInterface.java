/*
 * Exposes the receipt detail screen to the page's JavaScript, acting directly on the host
 * activity's fields. Progress calls move onto the main looper before touching the dialog. The
 * result-data calls build a semicolon-separated name=value string in the host's resultData, which
 * onFinishd hands back to the caller. The vw* methods start other activities with request codes
 * 851, 111, 600, 112, 200 and 702, and the host's onActivityResult consumes their results. Popup
 * launches pass the page's callback name and arguments as extras so the answer can be routed back
 * into the page.
 */
package com.fendaro.ktclip;

import android.content.Intent;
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

public class atcReceiptDetail$JScriptInterface
{
  /**
   * Activity whose package-private fields (progress dialog, handler, resultData, historyCleared)
   * the bridge calls read and write; it is set once in the constructor.
   */
  final atcReceiptDetail host;

  public atcReceiptDetail$JScriptInterface(atcReceiptDetail detail)
  {
    this.host = detail;
  }

  @JavascriptInterface
  public void ShowProgress() {
    // Bridge calls arrive on a WebView background thread, but dialogs must be shown on the main
    // thread, so the call re-posts itself through runOnUiThread and returns; the re-run then
    // passes this check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      this.host.runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
      return;
    }
    try {
      // The dialog is created lazily and reused while the field holds it; HideProgress nulls the
      // field, so the next ShowProgress builds a fresh one.
      if (this.host.customProgressDialog == null) {
        this.host.customProgressDialog = new CustomProgressDialog(this.host);
      }

      // A ColorDrawable of color 0 is fully transparent, so the default window background
      // disappears and only the dialog's own content shows.
      this.host.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.host.customProgressDialog.show();
    }
    catch (Exception e)
    {
    }
  }

  @JavascriptInterface
  public void HideProgress() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      this.host.runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
      return;
    }
    try {
      // When no dialog exists the field is null, the exception from dismiss is swallowed, and the
      // finally block still resets the shared state.
      this.host.customProgressDialog.dismiss();
    }
    catch (Exception e)
    {
    }
    finally
    {
      // Dropping the dialog and clearing pending what-0 messages before discarding the handler
      // leaves the host in the same state onDestroy produces.
      this.host.customProgressDialog = null;
      if (this.host.handler != null) {
        this.host.handler.removeMessages(0);
        this.host.handler = null;
      }
    }
  }

  @JavascriptInterface
  public void onFinishd() {
    // Returns the accumulated string as RESULT_DATA on the launch intent with result code 1, the
    // value of RESULT_FIRST_USER used by onBackPressed. Unlike back, this sets a result even when
    // resultData is empty.
    atcReceiptDetail.getIntentOf(this.host).putExtra("RESULT_DATA", atcReceiptDetail.getResultDataOf(this.host));
    this.host.setResult(1, atcReceiptDetail.getIntentOf(this.host));
    this.host.finish();
  }

  @JavascriptInterface
  public void clearHistory() {
    // The flag is set at once on the calling thread, while the history itself is cleared on the UI
    // thread, where WebView methods must run.
    this.host.historyCleared = true;
    this.host.runOnUiThread(new Runnable() {
      public void run() { atcReceiptDetail.getWebViewOf(host).clearHistory(); }
    });
  }

  @JavascriptInterface
  public void clearResultData() {
    this.host.resultData = "";
  }

  @JavascriptInterface
  public void setResultData(String name, String value) {
    // Replaces all existing entries with a single one; for example ("cd","7") leaves "cd=7;".
    this.host.resultData = (name + "=" + value + ";");
  }

  @JavascriptInterface
  public void addResultData(String name, String value) {
    atcReceiptDetail detail = this.host;
    String current = atcReceiptDetail.getResultDataOf(detail);
    // Appends without checking for an existing name, so adding a name twice keeps both entries;
    // "a=1;" plus ("b","2") gives "a=1;b=2;".
    detail.resultData = current + name + "=" + value + ";";
  }

  @JavascriptInterface
  public void delResultData(String name) {
    // Splits on ';' and rebuilds the string, keeping each entry whose trimmed name differs,
    // ignoring case, from the given name. Blank pieces are skipped, so "a=1;B=2;" with name "b"
    // becomes "a=1;".
    String[] entries = atcReceiptDetail.getResultDataOf(this.host).split("\\;");
    if (entries.length > 0)
    {
      String remaining = "";

      for (int i = 0; i < entries.length; i++) {
        if (!entries[i].trim().equals("")) {
          // The limit of 2 keeps any later '=' inside the value, so "k=x=y" is rebuilt unchanged.
          String[] pair = entries[i].split("\\=", 2);
          if (pair[0].trim().toLowerCase().equals(name.trim().toLowerCase()) == false)
          {
            remaining = remaining + pair[0] + "=" + pair[1] + ";";
          }
        }
      }

      this.host.resultData = remaining;
    }
  }

  @JavascriptInterface
  public void vwUrlOpen(String pageUrl) {
    // The host's onActivityResult has no branch for 851, so only its common FINISHD_YN check
    // applies to the returned data.
    Intent intent = new Intent(this.host.getApplicationContext(), atcExWebVw.class);
    intent.putExtra("GO_URL", pageUrl);
    this.host.startActivityForResult(intent, 851);
  }

  @JavascriptInterface
  public void vwReceiptDetail(String receiptCode)
  {
    Intent intent = new Intent(this.host.getApplicationContext(), atcReceiptDetail.class);
    // Opens a nested instance of this same activity, whose onCreate reads the code back from
    // RECEIPT_CD.
    intent.putExtra("RECEIPT_CD", receiptCode);
    intent.putExtra("FINISHD_YN", "N");
    this.host.startActivityForResult(intent, 111);
  }

  @JavascriptInterface
  public void vwReceiptSend(String receiptList)
  {
    // Without storage permission nothing is launched here; checkStoragePermission shows its own
    // dialog instead. With permission, request code 600 routes the chosen share target to the
    // host's download step.
    if (this.host.checkStoragePermission() == true) {
      Intent intent = new Intent(this.host.getApplicationContext(), SendSelectActivity.class);
      intent.putExtra("STR_RECEIPT_LIST", receiptList);
      intent.putExtra("FINISHD_YN", "N");
      this.host.startActivityForResult(intent, 600);
    }
  }

  @JavascriptInterface
  public void vwReceiptList()
  {
    // The list screen, like the calendar screen below, replaces this one: it is started without a
    // result and this activity finishes at once.
    Intent intent = new Intent(this.host.getApplicationContext(), atcReceiptList.class);
    this.host.startActivity(intent);
    this.host.finish();
  }

  @JavascriptInterface
  public void vwReceiptCalender() {
    Intent intent = new Intent(this.host.getApplicationContext(), atcReceiptCalender.class);
    this.host.startActivity(intent);
    this.host.finish();
  }

  @JavascriptInterface
  public void vwReceiptSearch() {
    Intent intent = new Intent(this.host.getApplicationContext(), atcReceiptSearch.class);
    intent.putExtra("FINISHD_YN", "N");
    this.host.startActivityForResult(intent, 112);
  }

  @JavascriptInterface
  public void vwCategoryPopup(String receiptList, String callMethod, String paramData, String reflashYn, String finishdYn, int windowWidth, int windowHight, String scrollLock)
  {
    String url = null;
    try {
      // A thrown lookup leaves url null, which falls into the same error dialog branch as an empty
      // answer.
      url = atcReceiptDetail.getServiceOf(this.host).GetUiPageInfo("CATEGORY_VIEW", atcReceiptDetail.getTokenOf(this.host));
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    if (url == null || url.trim().equals("") == true) {
      Intent errorIntent = new Intent(this.host.getApplicationContext(), DialogActivity.class);
      errorIntent.putExtra("STR_TITLE", "오류");
      errorIntent.putExtra("STR_MSG", String.format(this.host.context.getString(R.string.err_ui_page_call_null), "카테고리 목록"));
      errorIntent.putExtra("WIDTH", "-1");
      errorIntent.putExtra("HIGHT", "-1");
      errorIntent.putExtra("TITLE_IMG_CODE", "0");
      errorIntent.putExtra("DIALOG_TYPE", "0");
      errorIntent.putExtra("FINISHD_YN", "N");
      // This error dialog is sent FINISHD_YN "N", unlike the "Y" dialogs in setupView.
      this.host.startActivityForResult(errorIntent, 200);
    } else {
      Intent popupIntent = new Intent(this.host.getApplicationContext(), PopupWebDialogTypeB.class);
      popupIntent.putExtra("GO_URL", url);
      popupIntent.putExtra("STR_RECEIPT_LIST", receiptList);
      popupIntent.putExtra("SCROLL_LOCK", scrollLock);
      popupIntent.putExtra("CALL_METHOD", callMethod);
      popupIntent.putExtra("PARAM_DATA", paramData);
      popupIntent.putExtra("REFLASH_YN", reflashYn);
      // Sizes travel as strings, for example 320 becomes "320". With request code 702 the host
      // reads CALL_METHOD, REFLASH_YN and STR_RECEIPT_LIST from the returned intent and calls the
      // page when the result is 1 or 2.
      popupIntent.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
      popupIntent.putExtra("WINDOW_HIGHT", String.valueOf(windowHight));
      popupIntent.putExtra("FINISHD_YN", finishdYn);
      this.host.startActivityForResult(popupIntent, 702);
    }
  }

  @JavascriptInterface
  public void vwCardListPopup(String receiptList, String callMethod, String paramData, String reflashYn, String finishdYn, int windowWidth, int windowHight, String scrollLock)
  {
    String url = null;
    try {
      // Same flow as vwCategoryPopup; only the page key and the name shown in the error message
      // differ.
      url = atcReceiptDetail.getServiceOf(this.host).GetUiPageInfo("CARD_LIST_VIEW", atcReceiptDetail.getTokenOf(this.host));
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    if (url == null || url.trim().equals("") == true) {
      Intent errorIntent = new Intent(this.host.getApplicationContext(), DialogActivity.class);
      errorIntent.putExtra("STR_TITLE", "오류");
      errorIntent.putExtra("STR_MSG", String.format(this.host.context.getString(R.string.err_ui_page_call_null), "카드목록"));
      errorIntent.putExtra("WIDTH", "-1");
      errorIntent.putExtra("HIGHT", "-1");
      errorIntent.putExtra("TITLE_IMG_CODE", "0");
      errorIntent.putExtra("DIALOG_TYPE", "0");
      errorIntent.putExtra("FINISHD_YN", "N");
      this.host.startActivityForResult(errorIntent, 200);
    } else {
      Intent popupIntent = new Intent(this.host.getApplicationContext(), PopupWebDialogTypeB.class);
      popupIntent.putExtra("GO_URL", url);
      popupIntent.putExtra("STR_RECEIPT_LIST", receiptList);
      popupIntent.putExtra("SCROLL_LOCK", scrollLock);
      popupIntent.putExtra("CALL_METHOD", callMethod);
      popupIntent.putExtra("PARAM_DATA", paramData);
      popupIntent.putExtra("REFLASH_YN", reflashYn);
      popupIntent.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
      popupIntent.putExtra("WINDOW_HIGHT", String.valueOf(windowHight));
      popupIntent.putExtra("FINISHD_YN", finishdYn);
      this.host.startActivityForResult(popupIntent, 702);
    }
  }

  @JavascriptInterface
  public void vwCurUrlPopup(String webUrl, String receiptList, String popupType, String callMethod, String paramData, String reflashYn, String finishdYn, int windowWidth, int windowHight, String scrollLock)
  {
    Intent intent;
    // The type is trimmed and upper-cased, so " a " selects type A; any other value, including an
    // empty string, opens type C.
    if (popupType.trim().toUpperCase().equals("A") == true) {
      intent = new Intent(this.host.getApplicationContext(), PopupWebDialogTypeA.class);
    }
    else if (popupType.trim().toUpperCase().equals("B") == true) {
      intent = new Intent(this.host.getApplicationContext(), PopupWebDialogTypeB.class);
    } else {
      intent = new Intent(this.host.getApplicationContext(), PopupWebDialogTypeC.class);
    }

    // Unlike the category and card popups, the URL comes straight from the page with no service
    // lookup or empty check.
    intent.putExtra("GO_URL", webUrl);
    intent.putExtra("STR_RECEIPT_LIST", receiptList);
    intent.putExtra("SCROLL_LOCK", scrollLock);
    intent.putExtra("CALL_METHOD", callMethod);
    intent.putExtra("PARAM_DATA", paramData);
    intent.putExtra("REFLASH_YN", reflashYn);
    intent.putExtra("WINDOW_WIDTH", String.valueOf(windowWidth));
    intent.putExtra("WINDOW_HIGHT", String.valueOf(windowHight));
    intent.putExtra("FINISHD_YN", finishdYn);
    this.host.startActivityForResult(intent, 702);
  }

  @JavascriptInterface
  public String getAndroidVersion()
  {
    // Returns the release string unchanged, for example "8.1.0".
    return Build.VERSION.RELEASE;
  }

  @JavascriptInterface
  public int getAndroidVerCode() {
    // 앞쪽 숫자 부분(주 버전)만 사용
    String release = Build.VERSION.RELEASE;
    int end = 0;
    // Counts leading digits: "8.1.0" stops at end 1 and returns 8, and "12.1" stops at end 2 and
    // returns 12.
    while (end < release.length() && Character.isDigit(release.charAt(end))) {
      end++;
    }
    return Integer.parseInt(release.substring(0, Math.max(end, 1)));
  }
}
