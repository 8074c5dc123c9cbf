package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

/**
 * Keeps links inside the type B web popup.
 */
public class PopupTypeBWebViewClient extends WebViewClient {
    final PopupWebDialogTypeB popup;

    public PopupTypeBWebViewClient(PopupWebDialogTypeB popup) {
        this.popup = popup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
