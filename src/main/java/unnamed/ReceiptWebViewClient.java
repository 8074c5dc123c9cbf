package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.atcReceiptCalender;

/**
 * Keeps links inside the calendar WebView and closes the loading dialog when a page finishes.
 */
public class ReceiptWebViewClient extends WebViewClient {
    final atcReceiptCalender calender;

    public ReceiptWebViewClient(atcReceiptCalender act) {
        this.calender = act;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            calender.customProgressDialog.dismiss();
        } catch (Exception e) {
        } finally {
            calender.customProgressDialog = null;
        }
        super.onPageFinished(view, url);
    }
}
