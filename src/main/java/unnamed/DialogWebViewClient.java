package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

/**
 * Keeps links inside the type C web popup.
 */
public class DialogWebViewClient extends WebViewClient {
    final PopupWebDialogTypeC popup;

    public DialogWebViewClient(PopupWebDialogTypeC popup) {
        this.popup = popup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
