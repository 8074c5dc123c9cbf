package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

/**
 * Keeps links inside the type A web popup.
 */
public class PopupTypeAWebViewClient extends WebViewClient {
    final PopupWebDialogTypeA popup;

    public PopupTypeAWebViewClient(PopupWebDialogTypeA popup) {
        this.popup = popup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
