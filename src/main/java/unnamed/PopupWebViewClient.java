package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

/**
 * Keeps links inside the notice popup. A new page counts as activity, so the close timer waits
 * another tick; a finished page closes the loading dialog.
 */
public class PopupWebViewClient extends WebViewClient {
    final PopupNoticeDialog dialog;

    public PopupWebViewClient(PopupNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PopupNoticeDialog.setUrlChanged(true);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            dialog.customProgressDialog.dismiss();
        } catch (Exception e) {
        } finally {
            dialog.customProgressDialog = null;
        }
        super.onPageFinished(view, url);
    }
}
