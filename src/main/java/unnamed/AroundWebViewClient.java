package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab2Fragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.net.URLDecoder;

public class AroundWebViewClient extends WebViewClient {

	final AroundDetailTab2Fragment fragment;
	public AroundWebViewClient(AroundDetailTab2Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		Log.d(AroundDetailTab2Fragment.getLogTag(), AroundDetailTab2Fragment.getLogTag() + "shouldOverrideUrlLoading url = " + url);
		if(url != null) {
			if(url.startsWith("moca://goto_shop")) {
				Uri uri = Uri.parse(url);
				// A missing parameter comes back null from getQueryParameter and is passed on as a
				// null extra.
				final String shop_id = uri.getQueryParameter("shop_id");
				final String branch_id = uri.getQueryParameter("branch_id");
				final String distance = uri.getQueryParameter("distance");
				final String category = uri.getQueryParameter("category");
				
				Intent shopInfoIntent = new Intent(fragment.context, MocaActivity.class);
			 	shopInfoIntent.putExtra("FLAG", 100);
				shopInfoIntent.putExtra("BRANCH_CD", branch_id);
				shopInfoIntent.putExtra("DISTANCE", distance);
				shopInfoIntent.putExtra("CATEGORY", category);
				shopInfoIntent.putExtra("ID", shop_id);
				shopInfoIntent.putExtra("BEFORE", "WEB");
				fragment.context.startActivity(shopInfoIntent);
				// Returning true keeps the WebView from trying to load the custom-scheme URL
				// itself.
				return true;
			} else if(url.startsWith("clip://in_web")) {
				Uri uri = Uri.parse(url);
				// getQueryParameter already percent-decodes once, so URLDecoder decodes a second
				// layer; if that fails, the once-decoded value is kept.
				String postUrl = uri.getQueryParameter("url");
				if(postUrl != null && postUrl.length() > 0) {			
					try {
						postUrl = URLDecoder.decode(postUrl, "utf-8");
					} catch(Exception e) {}
					
					Intent i = new Intent(fragment.context, MocaActivity.class);
					i.putExtra("FLAG", 1010);
					i.putExtra("ID", "");
					i.putExtra("TITLE", "이벤트");
					i.putExtra("URL", postUrl);
					fragment.startActivity(i);
				}
				// When the url parameter is missing or empty, nothing opens, but true is still
				// returned so the clip link itself is never loaded.
				return true;
			}
		}
		// Any other URL, including null, is handed to this same WebView, and returning true keeps
		// it from going to an outside browser.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Asks for a fresh layout pass once the page has finished loading.
		view.requestLayout();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d(AroundDetailTab2Fragment.getLogTag(), "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
		// The flag is static, so code outside this client can see that a load failed.
		MocaActivity.isErrorWeb = true;
		MocaConstants.getInstance(fragment.getActivity());
		// The bundled asset page replaces the failed page in the same view.
		String errorHtmlUrl = "file:///android_asset/404.html";
		view.loadUrl(errorHtmlUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
