/*
 * Routes JavaScript alerts and confirms from the WebView of atcExWebVw to DialogActivity. The
 * pending JsResult is set as the WebView's tag, a title and image code are chosen from the
 * message, and DialogActivity starts for a result that returns to atcExWebVw.
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fendaro.ktclip.atcExWebVw;
import com.fendaro.ktclip.ui.dialog.DialogActivity;

public class ExWebChromeClient extends WebChromeClient {
    private final atcExWebVw activity;
    public ExWebChromeClient(atcExWebVw act){this.activity = act;}

    public void onProgressChanged(WebView view, int newProgress) {
    }

    // dialog 값이 있을경우 호출됨.
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true pauses the page's script until this JsResult is answered; keeping it as
        // the tag lets it be reached through the WebView.
        atcExWebVw.getWebView(this.activity).setTag(result);
        Intent it = new Intent(this.activity.getApplicationContext(), DialogActivity.class);
        it.putExtra("STR_MSG", message);
        it.putExtra("WIDTH", "-1");
        it.putExtra("HIGHT", "-1");
        // "삭제" with "하겠습니까" or "하시겠습니까", or any "할까요", gives the delete title with code 1. For
        // example, "삭제할까요?" matches twice over, while "알림입니다" gives the notice title with code 0.
        if((message.indexOf("삭제") != -1 && (message.indexOf("하겠습니까") != -1 || message.indexOf("하시겠습니까") != -1)) || message.indexOf("할까요") != -1){
            it.putExtra("STR_TITLE", "삭제");
            it.putExtra("TITLE_IMG_CODE", "1");
        }else{
            it.putExtra("STR_TITLE", "알림");
            it.putExtra("TITLE_IMG_CODE", "0");
        }
        it.putExtra("DIALOG_TYPE", "0");
        it.putExtra("FINISHD_YN", "N");
        this.activity.startActivityForResult(it, 400);
        return true;
    }


    // dialog 값이 있을경우 호출.
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        atcExWebVw.getWebView(this.activity).setTag(result);
        Intent it = new Intent(this.activity.getApplicationContext(), DialogActivity.class);
        it.putExtra("STR_MSG", message);
        it.putExtra("WIDTH", "-1");
        it.putExtra("HIGHT", "-1");
        if((message.indexOf("삭제") != -1 && (message.indexOf("하겠습니까") != -1 || message.indexOf("하시겠습니까") != -1)) || message.indexOf("할까요") != -1){
            it.putExtra("STR_TITLE", "삭제");
            it.putExtra("TITLE_IMG_CODE", "1");
        }else{
            it.putExtra("STR_TITLE", "알림");
            it.putExtra("TITLE_IMG_CODE", "0");
        }
        // Confirms use dialog type 1 and request code 500, alerts type 0 and 400.
        it.putExtra("DIALOG_TYPE", "1");
        it.putExtra("FINISHD_YN", "N");
        this.activity.startActivityForResult(it, 500);
        return true;
    }
}
