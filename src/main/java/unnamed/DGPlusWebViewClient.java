/*
 * Logs the page lifecycle of a WebView that belongs to DGPlusWebFragment, tagged with that
 * fragment's TAG. It also cancels every SSL error and sends any load error to a bundled 404 page.
 * Each overridden method calls its super method after doing its own work, so the default
 * WebViewClient behavior still runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.menu.DGPlusWebFragment;
import com.rcm.android.util.Log;

public class DGPlusWebViewClient extends WebViewClient {
    final DGPlusWebFragment fragment;

    private DGPlusWebViewClient(DGPlusWebFragment dGPlusWebFragment) {
        this.fragment = dGPlusWebFragment;
    }

    /**
     * Public constructor that ignores its second argument and delegates to the private
     * one-argument constructor.
     */
    public DGPlusWebViewClient(DGPlusWebFragment dGPlusWebFragment, DGPlusWebViewClient ignored) {
        this(dGPlusWebFragment);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(this.fragment.TAG, "onPageStarted : " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(this.fragment.TAG, "onPageFinished : " + url);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(this.fragment.TAG, "shouldOverrideUrlLoading : " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler means a page with a certificate error never loads, and no dialog
        // or page is offered instead.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(this.fragment.TAG, "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
        // The static flag is set before the redirect, so any reader of MocaActivity.isErrorWeb
        // sees the error state.
        MocaActivity.isErrorWeb = true;
        // Replaces the failed page with the local asset, so the user never sees the default error
        // screen.
        view.loadUrl("file:///android_asset/404.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
