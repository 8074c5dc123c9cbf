/*
 * Keeps ordinary links inside the WebView of atcExWebVw and sends video links to an external app.
 * No progress dialog is shown, and the remaining callbacks keep the default behaviour.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.atcExWebVw;

public class ExWebViewClient extends WebViewClient {
    private final atcExWebVw activity;
    public ExWebViewClient(atcExWebVw act){this.activity = act;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean bL = true;
       // Links containing youtube or youtu.be, or ending in .mp4 or .swf, open through
       // ACTION_VIEW. If no app accepts the link, false makes the WebView load it itself.
       if (url.contains("youtube") || url.endsWith(".mp4") || url.endsWith(".swf") || url.contains("youtu.be")) {
           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
           try {
               this.activity.startActivity(intent);
           } catch (ActivityNotFoundException e) {
               bL = false;
           }
       } else {
           // Loading the link in this view and returning true stops the WebView from loading it a
           // second time.
           view.loadUrl(url);
       }
        return bL;
 }

    // 로딩 화면은 띄우지 않음
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Every key event is left to the WebView.
        return false;
    }
}
