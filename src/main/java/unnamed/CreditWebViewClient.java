package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.net.URLDecoder;

public class CreditWebViewClient extends WebViewClient {
	
	final CardCreditFragment fragment;
	

	public CreditWebViewClient(CardCreditFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		Log.d(CardCreditFragment.getLogTag(),""+CardCreditFragment.getLogTag()+"shouldOverrideUrlLoading url = "+url);
		if(url!=null){
			// Query parameters are copied straight into extras, so a parameter missing from the
			// link yields a null extra.
			if(url.startsWith("moca://goto_shop")){
				Uri uri = Uri.parse(url);
				String shop_id = uri.getQueryParameter("shop_id");
				String branch_id = uri.getQueryParameter("branch_id");
				String distance = uri.getQueryParameter("distance");
				String category = uri.getQueryParameter("category");
				
				Intent intent = new Intent(CardCreditFragment.getAppContext(fragment), MocaActivity.class);
				CardCreditFragment.setPendingPagerReset(true);
				
				
				intent.putExtra("FLAG", 100);
				intent.putExtra("BRANCH_CD",branch_id); //branch_cd
				intent.putExtra("DISTANCE", distance);
				intent.putExtra("CATEGORY", category);
				intent.putExtra("ID",shop_id);
				intent.putExtra("BEFORE","WEB");
				
				CardCreditFragment.getAppContext(fragment).startActivity(intent);
				return true;
			}else if(url.startsWith("clip://in_web")){
				Uri uri = Uri.parse(url);
				String event_url = uri.getQueryParameter("url");
				
				// An absent or empty url parameter starts nothing but still consumes the
				// navigation; if decoding fails, the exception is swallowed and the raw value is
				// used.
				if(event_url!=null&&event_url.length()>0){
					try {
						event_url = URLDecoder.decode(event_url, "utf-8");
					} catch (Exception e) {	}
					
					CardCreditFragment.setPendingPagerReset(true);
					
					Intent intent = new Intent(CardCreditFragment.getAppContext(fragment), MocaActivity.class);
					intent.putExtra("FLAG", 1010);
					intent.putExtra("ID", "");
					intent.putExtra("TITLE", "이벤트");
					intent.putExtra("URL", event_url);
					
					fragment.startActivity(intent);
				}
				return true;
			}
		}
		
		// Every URL not caught above is loaded explicitly into the same view and reported as
		// handled.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.requestLayout();
		
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		
		Log.d(CardCreditFragment.getLogTag(), ""+"errorCode: " + errorCode + ", description: "
				+ description + ", failingUrl: " + failingUrl);

		// The shared error flag on the main activity is set before the local 404 page is shown.
		MocaActivity.isErrorWeb = true;
		MocaConstants.getInstance(fragment.getActivity());
		view.loadUrl("file:///android_asset/404.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
