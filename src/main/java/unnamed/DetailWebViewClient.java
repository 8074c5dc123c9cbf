/*
 * Handles page loading for the detail screen's WebView. Video links go to an external viewer, and
 * other links load in place. A progress dialog kept on the activity is shown at every page start,
 * together with a 15-second fallback dismiss on one reused handler. Every page finish posts a
 * DismissDialogTask 300 ms later on a new handler.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.atcReceiptDetail;
import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;

public class DetailWebViewClient extends WebViewClient {
    final atcReceiptDetail detail;
    /**
     * Created on the first page start and reused afterwards. Clearing its callbacks therefore
     * cancels only the earlier fallback and never the 300 ms tasks from onPageFinished.
     */
    private Handler fallbackHandler;
    public DetailWebViewClient(atcReceiptDetail act){this.detail = act;}

   //현재 WEbView에서 다른 Url 호출하면 사용됨(새로만들어진 WebView가 아님)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean bL = true;
       // For example, a youtu.be link opens outside the app, but "clip.mp4?t=1" does not end with
       // .mp4 and stays in the WebView. If no app can view the link, false lets the WebView load
       // it itself.
       if (url.contains("youtube") || url.endsWith(".mp4") || url.endsWith(".swf") || url.contains("youtu.be")) {
           Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
           try {
               this.detail.startActivity(intent);
           } catch (ActivityNotFoundException e) {
               bL = false;
           }
       } else {
           // Loading here and returning true keeps the link in this WebView without the WebView
           // loading the same URL a second time.
           view.loadUrl(url);
       }
        return bL;
    }

    // 페이지 로딩 시작 시 로딩 다이얼로그를 띄움
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            if(this.detail.customProgressDialog == null)
                this.detail.customProgressDialog = new CustomProgressDialog(this.detail);

            // Color 0 is fully transparent, so only the dialog's content shows. Any failure to
            // build or show the dialog is ignored and loading goes on.
            this.detail.customProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));
            this.detail.customProgressDialog.show();
        } catch (Exception e) {
        }
        // Each page start replaces any earlier 15-second fallback with a new one that runs even after
        // a normal finish. By then it only clears the field again.
        if (fallbackHandler == null)
            fallbackHandler = new Handler();
        Handler handler = fallbackHandler;
        handler.removeCallbacksAndMessages(null);
        Runnable dismiss = new DetailDismissTask(this);

        // 15초 이상 로딩이 있을경우,, 강재로 중지시키자..
        handler.postDelayed(dismiss, 15000);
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
        Handler handler =  new Handler();
        Runnable dismiss = new DismissDialogTask(this);

        handler.postDelayed(dismiss, 300);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // False leaves every key event to the WebView.
        return false;
    }

}
