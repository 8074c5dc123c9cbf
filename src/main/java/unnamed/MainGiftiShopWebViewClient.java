package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URISyntaxException;
import java.util.StringTokenizer;

public class MainGiftiShopWebViewClient extends MocaWebViewClient {

    final MocaMainGiftiShopFragment fragment;
    private MainGiftiShopWebViewClient(MocaMainGiftiShopFragment mocaMainGiftiShopFragment) {
        super();
        this.fragment = mocaMainGiftiShopFragment;
    }

    public MainGiftiShopWebViewClient(MocaMainGiftiShopFragment mocaMainGiftiShopFragment, MainGiftiShopWebViewClient client) {
        this(mocaMainGiftiShopFragment);
    }

    @Override
    @JavascriptInterface
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("MocaMainGiftiShopFragment", "GiftiShowWebViewClient url : " + url);
        if (fragment.position != null && fragment.position.equals("COUPON")) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MocaActivity.class);
            intent.putExtra("TITLE", fragment.getActivity().getString(R.string.label_share_title));
            intent.putExtra("FLAG", 103);
            intent.putExtra("GOODURL", url);
            fragment.getActivity().startActivity(intent);
        } else if(url.contains("market://")) {
        		Uri urlData = Uri.parse(url);
        		Intent intent = new Intent(Intent.ACTION_VIEW, urlData);
        		fragment.startActivity(intent);        		
        }
        
        else if (url.contains("ispmobile:")){
        	Loading2.isGiftiShop = true;
      
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));

			intent.putExtra("appurl", "KTolleh00114");
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			try{
			    fragment.startActivity(intent);
			}catch(ActivityNotFoundException e){
				
				String url2="http://mobile.vpay.co.kr/jsp/MISP/andown.jsp"; 
				view.loadUrl(url2);
				
			} 
        
        }
        
        else if(url != null && (url.contains("vguard")
                || url.contains("droidxantivirus")
                || url.contains("mvaccine")
                || url.contains("smhyundaiansimclick://")
                || url.contains("smshinhanansimclick://")
                || url.contains("smshinhancardusim://")
                || url.contains("smartwall://")
                || url.contains("appfree://")
                || url.contains("v3mobile")
                || url.endsWith(".apk")
                || url.contains("intmoney")
                || url.contains("market://")
                || url.contains("ansimclick")
                || url.contains("lottesmartpay")
                || url.contains("shinhan-sr-ansimclick://")
                || url.contains("hanaansim")
                || url.contains("cloudpay")
                || url.contains("smartxpay")
                || url.contains("market://details?id=com.shcard.smartpay")
                )){
            Intent intent=null;

            try {            
            	intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            	Log.d("intent getScheme     +++===>",intent.getScheme());
                Log.d("intent getDataString +++===>",intent.getDataString());
            } catch (URISyntaxException ex) {
                Log.e("Browser", "Bad URI :"+ ex.getMessage());
                return false;
            }

            try {
            	if (url.startsWith("intent")) {
            		intent.addCategory(Intent.CATEGORY_BROWSABLE);
            		intent.setComponent(null);
            		intent.setSelector(null);
            		if (fragment.getActivity().getPackageManager().
            				resolveActivity(intent, 0) == null) {      
            			String packageName = intent.getPackage(); 
            			if (packageName != null) {    
            				Uri uri = Uri.parse("market://search?q=pname:" + packageName);   
            				Intent intentPackage = new Intent(Intent.ACTION_VIEW, uri);    
            				fragment.startActivity(intentPackage);             
            			}        
            			return true;    
            		}    
            	} else {
      	      			Uri urlData = Uri.parse(url);
                	Intent intentPackage = new Intent(Intent.ACTION_VIEW, urlData); 
                	fragment.startActivity(intentPackage);  
                	return true;
        		}
			} catch (ActivityNotFoundException e) {
				Log.e("MocaMainGiftiShopFragment", "[shouldOverrideUrlLoading] ActivityNotFoundException " + e);
				return false;
			}

            try {
            	fragment.getActivity().startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException e) {
            	return false;
            }
        }
        else if(url.contains("http://market.android.com")
        		 || url.contains("vguard")
                 || url.contains("droidxantivirus")
                 || url.contains("smshinhanansimclick://")
                 || url.contains("smshinhancardusim://")
                 || url.contains("market://")
                 || url.contains("v3mobile")
                 || url.endsWith(".apk")
                 || url.endsWith("ansimclick")
				 || url.contains("http://m.ahnlab.com/kr/site/download")
                 || url.contains("smhyundaiansimclick://")
                 || url.contains("mpocketansimclick://")
                 || url.contains("kftc-bankpay://")
                 ){
        	
        	  Uri urlData = Uri.parse(url);
      		  Intent intent = new Intent(Intent.ACTION_VIEW, urlData);

      		  try{
      			  fragment.startActivity(intent);
      		  }catch(Exception e){
      			  Log.e("MocaMainGiftiShopFragment", "[shouldOverrideUrlLoading] Exception " + e);
      			}
      		  finally{
      			  fragment.webView_main_giftishop.clearHistory();
      		  }
        	
        } else if (url.startsWith("tel:")) {
			fragment.startActivity(new Intent(
					Intent.ACTION_DIAL, Uri
							.parse(url)));

        } else if(url.contains("ubpay://")) {
        	try{
        		if(Func.isIntentAvailable(fragment.getActivity(), "com.harex.android.ubpay") == null) {
                	Func.openUrl(fragment.getActivity(), "market://details?id="+"com.harex.android.ubpay");
                	
                } else {
                	Uri urlData = Uri.parse(url);
            		Intent intent = new Intent(Intent.ACTION_VIEW, urlData);
            		fragment.startActivity(intent);
                }
        	}
        	catch(Exception ex) {
        		Log.e("MocaMainGiftiShopFragment", "Intent.ACTION_CALL fail");
        	}
        }  
        else if(url.contains("moca://join/")){
        	Log.d("MocaMainGiftiShopFragment", "contains join : " + url);
        	if(AES256Cipher.getAesMsg(MocaMainGiftiShopFragment.getConstants(fragment).CUST_ID).equals("NEW")){
        	    FragmentActivity activity = fragment.getActivity();
        	    Intent intent = new Intent(activity, MocaActivity.class);
        	    intent.putExtra("FLAG", 1);
        	    fragment.startActivityForResult(intent, 100);
        	    
        	} else {
        	    String gpUrl = url.replace("moca://join/url=", "");
        	    StringBuilder sb2 = new StringBuilder(gpUrl);
        	    if (isOnShopHost(MocaMainGiftiShopFragment.getConstants(fragment).giftshowBuyUrl, gpUrl)) {
        	        sb2.append("?cust_id=");
        	        sb2.append(AES256Cipher.getAesMsg(MocaMainGiftiShopFragment.getConstants(fragment).CUST_ID));
        	    }
        	    view.loadUrl(sb2.toString());
        	}
        } else if (url.contains("moca://shop/")) {
        	view.loadUrl(url.replace("moca://shop/url=", ""));
            
        } else if (url.contains("moca://giftiweb/")) {
            String replaceUrl = url.replace("moca://giftiweb/", "").replace("gifti.html?", "");
            StringTokenizer st = new StringTokenizer(replaceUrl, "&");
            String param[] = new String[st.countTokens()];
            int index = 0;
            while(st.hasMoreElements()) {
                param[index] = st.nextElement().toString();
                Log.d("MocaMainGiftiShopFragment", " param["+index+"] : " + param[index]);
                index++;
            }
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MocaActivity.class);
            if(param.length > 0 && param[0] != null && param[0].contains("title=")){
                intent.putExtra("TITLE", param[0].replace("title=",""));

            }
            if(param.length > 1 && param[1] != null && param[1].contains("url=")){
                intent.putExtra("URL", param[1].replace("url=",""));
            }

            fragment.startActivity(intent);
        } else if (url.contains("moca://giftipopup")) {
            Log.d("MocaMainGiftiShopFragment", "moca://giftipopup");
            String replaceUrl = url.replace("moca://giftipopup?","");
            StringTokenizer st = new StringTokenizer(replaceUrl, "&");
            String param[] = new String[st.countTokens()];
            int index = 0;
            while(st.hasMoreElements()) {
                param[index] = st.nextElement().toString();
                Log.d("MocaMainGiftiShopFragment", " param["+index+"] : " + param[index]);
                index++;
            }
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MocaActivity.class);
            intent.putExtra("FLAG", 69);
            if(param.length > 0 && param[0] != null && param[0].contains("url=")){
                intent.putExtra("URL", param[0].replace("url=",""));
            }
            
            fragment.startActivity(intent);
        } else {
        	view.loadUrl(url);
        }
        return true;
    }
    
   
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {

        Log.d("MocaMainGiftiShopFragment", "failingUrl : " + failingUrl);
        Log.d("MocaMainGiftiShopFragment", "errorCode : " + errorCode);
        view.loadUrl("file:///android_asset/404.html");

    }

    @Override
    @JavascriptInterface
    public void onPageFinished(WebView view, String url) {
        if (url == null) {
            return;
        }

        if (url.length() == 0) {
            return;
        }
        
        Log.d("MocaMainGiftiShopFragment", "onPageFinished : " + fragment.webView_main_giftishop.getUrl());
        Log.d("MocaMainGiftiShopFragment", " view.getTitle() : " + view.getTitle());
        Intent intent2 = new Intent("CHANGE_MAIN_TITLE");
        intent2.putExtra("TITLE", view.getTitle());
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent2);
        
        if(view.canGoBack()){
        	Intent intent1 = new Intent("CHANGE_LEFT_BUTTON");
            intent1.putExtra("MAIN", false);
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent1);
        }
        else {
        	Intent intent1 = new Intent("CHANGE_LEFT_BUTTON");
            intent1.putExtra("MAIN", true);
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent1);
        }
        
        if ((MocaMainGiftiShopFragment.getConstants(fragment).giftshowBuyUrl != null
                && fragment.webView_main_giftishop.getUrl() != null
                && fragment.webView_main_giftishop.getUrl().contains(MocaMainGiftiShopFragment.getConstants(fragment).giftshowBuyUrl))
                || (fragment.webView_main_giftishop.getUrl() != null
                && (fragment.webView_main_giftishop.getUrl().contains("Main")
                || fragment.webView_main_giftishop.getUrl().contains("main")))){
        	Log.d("MocaMainGiftiShopFragment", "isMain = true");
        	fragment.isMain = true;
        }
        else{
        	Log.d("MocaMainGiftiShopFragment", "isMain = false");
        	fragment.isMain = false;
        }
        super.onPageFinished(view, url);
    }
}
