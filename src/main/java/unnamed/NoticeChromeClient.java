/*
 * Routes a page's JavaScript alert and confirm calls to DialogActivity instead of the WebView's
 * built-in dialogs. Both handlers keep the pending JsResult on the shared web view's tag, build
 * the same extras and start the activity for a result. They differ only in DIALOG_TYPE and request
 * code: 0 and 400 for alerts, 1 and 500 for confirms, which is how the two results are told apart
 * when they return.
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fendaro.ktclip.ui.dialog.DialogActivity;
import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class NoticeChromeClient extends WebChromeClient {
    final PopupNoticeDialog dialog;

    public NoticeChromeClient(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true makes the WebView wait until this JsResult is confirmed or cancelled, so
        // it is kept where later code can reach it.
        PopupNoticeDialog.getWebView().setTag(result);
        Intent intent = new Intent(dialog.getApplicationContext(), DialogActivity.class);
        intent.putExtra("STR_MSG", message);
        intent.putExtra("WIDTH", "-1");
        intent.putExtra("HIGHT", "-1");
        // && binds tighter than ||, so the first title and image code 1 are chosen when the first
        // phrase appears with either question ending, or when the last phrase appears on its own.
        if (message.indexOf("삭제") != -1 && (message.indexOf("하겠습니까") != -1 || message.indexOf("하시겠습니까") != -1) || message.indexOf("할까요") != -1) {
            intent.putExtra("STR_TITLE", "삭제");
            intent.putExtra("TITLE_IMG_CODE", "1");
        } else {
            intent.putExtra("STR_TITLE", "알림");
            intent.putExtra("TITLE_IMG_CODE", "0");
        }
        intent.putExtra("DIALOG_TYPE", "0");
        intent.putExtra("FINISHD_YN", "N");
        dialog.startActivityForResult(intent, 400);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        PopupNoticeDialog.getWebView().setTag(result);
        Intent intent = new Intent(dialog.getApplicationContext(), DialogActivity.class);
        intent.putExtra("STR_MSG", message);
        intent.putExtra("WIDTH", "-1");
        intent.putExtra("HIGHT", "-1");
        // The same title rule as for alerts; a message with only the last phrase also gets image
        // code 1.
        if (message.indexOf("삭제") != -1 && (message.indexOf("하겠습니까") != -1 || message.indexOf("하시겠습니까") != -1) || message.indexOf("할까요") != -1) {
            intent.putExtra("STR_TITLE", "삭제");
            intent.putExtra("TITLE_IMG_CODE", "1");
        } else {
            intent.putExtra("STR_TITLE", "알림");
            intent.putExtra("TITLE_IMG_CODE", "0");
        }
        intent.putExtra("DIALOG_TYPE", "1");
        intent.putExtra("FINISHD_YN", "N");
        dialog.startActivityForResult(intent, 500);
        return true;
    }
}
