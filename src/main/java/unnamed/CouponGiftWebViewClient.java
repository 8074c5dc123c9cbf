/*
 * Handles navigation and load events for the WebView that shows a gift coupon. A tel: link is
 * turned into a dial intent started from the fragment, and any other link is loaded again in the
 * same view. Each finished page closes the shared progress dialog. A load error raises
 * MocaActivity.isErrorWeb and swaps in the bundled 404 asset page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyGiftShowFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Web client for the gift coupon page. It sends tel: links to the fragment as a dial intent and
 * keeps every other link inside the same WebView.
 */
public class CouponGiftWebViewClient extends WebViewClient
{
	final CouponMyGiftShowFragment fragment;
	 private CouponGiftWebViewClient(CouponMyGiftShowFragment argFragment)
	 {
		super();
		fragment = argFragment;
	 }
	 
	 public CouponGiftWebViewClient(CouponMyGiftShowFragment argFragment, CouponGiftWebViewClient argClient)
	 {
		 this(argFragment);
	 }
     @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url)
     {    
          Log.v(CouponMyGiftShowFragment.TAG, "shouldOverrideUrlLoading: " + url);
          // The prefix test is case-sensitive, so a link written as "TEL:" is loaded in the
          // WebView instead of being dialled.
          if(url.startsWith("tel:"))
          {
	          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	          fragment.startActivity(intent);
          }
          else
        	  view.loadUrl(url);
          // Returning true tells the WebView the URL was handled here, so the explicit loadUrl
          // above is the only load.
          return true;
     }
     
     @Override
     public void onPageFinished(WebView view, String url)
     {
    	 super.onPageFinished(view, url);
    	 Log.v(CouponMyGiftShowFragment.TAG, "onPageFinished: " + url);
         // This runs for every finished page, including the 404 asset loaded from onReceivedError.
         DialogUtil.closeProgress();
     }
     @Override
     public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
     {
    	 Log.d(CouponMyGiftShowFragment.TAG, "errorCode: " + errorCode +", description: " + description + ", failingUrl: " + failingUrl);
    	 MocaActivity.isErrorWeb = true;
    	 MocaConstants.getInstance(fragment.getActivity());
    	 // The bundled error page replaces the failing page; its own onPageFinished then closes
    	 // the progress dialog.
    	 view.loadUrl("file:///android_asset/404.html");
         super.onReceivedError(view, errorCode, description, failingUrl);
     }
}
