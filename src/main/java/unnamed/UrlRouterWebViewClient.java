/*
 * Routes each URL a WebView tries to load. tel, mailto and smsto links go to an ACTION_VIEW
 * intent, and URLs whose extension maps to a non-text MIME type go to a viewer intent. http and
 * https URLs load in the same WebView, and anything else is handed to ScanInfo.openUrl, which
 * finishes the Activity when it succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.nfc.mgr.ui.ScanInfo;

public class UrlRouterWebViewClient extends WebViewClient {

	final ScanInfo info;
	
	public UrlRouterWebViewClient(ScanInfo info) {
		this.info = info;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean loaded = false;
		
		// Dialer, mail and SMS schemes are handed to other apps; returning true stops the WebView
		// from loading them itself.
		if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("smsto:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ScanInfo.getContext(info).startActivity(intent);
			loaded = true;
		} else {
			boolean downloaded = false;
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (extension != null) {
				String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				// Text types such as text/html stay in the WebView, while for example a .pdf URL
				// maps to application/pdf and opens in a viewer. A failed startActivity is
				// swallowed, so downloaded stays false and the URL falls through to the rules
				// below.
				if (mimeType != null && !mimeType.startsWith("text/")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(url), mimeType);
						ScanInfo.getContext(info).startActivity(intent);
						downloaded = true;
						loaded = true;
					} catch (Exception e) {
					}
				}
			}
			
			// When a viewer was started, loaded is true, so the method returns true.
			if (!downloaded) {
				// startsWith("http") matches both http and https.
				if (url.startsWith("http")) {
					view.loadUrl(url);
					loaded = true;
				} else {
					// If openUrl returns false, the method returns false and the WebView loads the
					// URL itself.
					loaded = ScanInfo.openUrl(info, url);
					if (loaded) {
						((Activity) ScanInfo.getContext(info)).finish();
					}
				}
			}
		}

		return loaded;
	}
}
