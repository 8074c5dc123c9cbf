package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.net.URLDecoder;

public class SearchCardCreditWebViewClient extends WebViewClient
{
	final MocaNewSearchCardCreditFragment fragment;
	public SearchCardCreditWebViewClient(MocaNewSearchCardCreditFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
		Log.d(MocaNewSearchCardCreditFragment.getLogTag(), MocaNewSearchCardCreditFragment.getLogTag() + "shouldOverrideUrlLoading url = " + url);
		if(url != null)
		{
			// Any query parameter missing from the link goes into the extras as null.
			if(url.startsWith("moca://goto_shop"))
			{
				Uri uri = Uri.parse(url);
				String shopId = uri.getQueryParameter("shop_id");
				String branchCd = uri.getQueryParameter("branch_id");
				String distance = uri.getQueryParameter("distance");
				String category = uri.getQueryParameter("category");
				Intent intent = new Intent(MocaNewSearchCardCreditFragment.getFragmentContext(fragment), MocaActivity.class);
				intent.putExtra("FLAG", 100);
				intent.putExtra("BRANCH_CD", branchCd);
				intent.putExtra("DISTANCE", distance);
				intent.putExtra("CATEGORY", category);
				intent.putExtra("ID", shopId);
				intent.putExtra("BEFORE", "WEB");
				MocaNewSearchCardCreditFragment.getFragmentContext(fragment).startActivity(intent);
				return true;
			}
			else if(url.startsWith("clip://in_web"))
			{
				// getQueryParameter already decodes once, so the decode below is a second pass. If
				// it throws, the once-decoded value is kept.
				String webUrl = Uri.parse(url).getQueryParameter("url");
				if(webUrl != null && webUrl.length() > 0)
				{
					try
					{
						webUrl = URLDecoder.decode(webUrl, "utf-8");
					}
					catch(Exception ignored)
					{
						/*no-op*/
					}
					Intent intent = new Intent(MocaNewSearchCardCreditFragment.getFragmentContext(fragment), MocaActivity.class);
					intent.putExtra("FLAG", 1010);
					intent.putExtra("ID", "");
					intent.putExtra("TITLE", "이벤트");
					intent.putExtra("URL", webUrl);
					fragment.startActivity(intent);
				}
				// A clip link is consumed even when its url parameter is missing or empty, in
				// which case nothing opens.
				return true;
			}
		}
		// A null url also ends up here.
		webview.loadUrl(url);
		return true;
	}
	@Override
	public void onPageFinished(WebView webview, String s)
	{
		// Requests a new layout after each page so the view can size itself to the loaded content.
		webview.requestLayout();
		super.onPageFinished(webview, s);
	}
	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
	{
		Log.d(MocaNewSearchCardCreditFragment.getLogTag(), "errorCode: "
				+ errorCode
				+ ", description: "
				+ description
				+ ", failingUrl: "
				+ failingUrl);
		MocaActivity.isErrorWeb = true;
		MocaConstants.getInstance(fragment.getActivity());
		// The error handling is the same as in the coupon client: set the global flag, then load
		// the bundled error page.
		webview.loadUrl("file:///android_asset/404.html");
		super.onReceivedError(webview, errorCode, description, failingUrl);
	}
}
