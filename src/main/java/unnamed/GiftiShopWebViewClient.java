package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopCouponFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URISyntaxException;
import java.util.StringTokenizer;
import com.kt.android.showtouch.R;

public class GiftiShopWebViewClient extends MocaWebViewClient {
	
	/**
	 * Owning fragment. Nearly every branch reads its fields or calls getActivity() on it, so it
	 * must still be attached when these callbacks arrive.
	 */
	final MocaMainGiftiShopCouponFragment fragment;

	private GiftiShopWebViewClient( MocaMainGiftiShopCouponFragment fragment )
	{
		super();
		this.fragment = fragment;
		return;
	}

	/**
	 * The second argument is never read; the client is built exactly as the private constructor
	 * builds it.
	 */
	public GiftiShopWebViewClient( MocaMainGiftiShopCouponFragment fragment, GiftiShopWebViewClient ignored )
	{
		this( fragment );
	}

	@Override
	@JavascriptInterface
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), new StringBuilder(
				"[GiftiShowWebViewClient][shouldOverrideUrlLoading] url : ").append(url).toString());
			
		
	    /*  
	     *기프티쇼 쿠폰인 경우에는 해당 url을 가지고 MOCA 브라우징 화면을 Activity로 띄운다.
	     */
		if(this.fragment.position!=null && this.fragment.position.equals("COUPON"))
		{
			FragmentActivity activity = this.fragment.getActivity();
			Intent intent2 = new Intent(activity, MocaActivity.class);
			intent2.putExtra("TITLE", this.fragment.getActivity().getString(R.string.main_tab_title_giftishow));
			intent2.putExtra("FLAG", 103);
			intent2.putExtra("GOODURL", url);
			this.fragment.getActivity().startActivity(intent2);
		}
		else if( url.contains( "market://" ) )
		{
			android.net.Uri marketUri = Uri.parse(url);
			Intent marketIntent = new Intent( Intent.ACTION_VIEW, marketUri );
			this.fragment.startActivity( marketIntent );
			return true;
		}
		else if( url.contains( "ispmobile:" ) )
		{
			// Sets the static flag on Loading2 before the launch, so it is set even when the
			// launch then fails.
			Loading2.isGiftiShop = true;
			Intent ispIntent = new Intent();
			ispIntent.setAction( Intent.ACTION_VIEW );
			ispIntent.setData( Uri.parse( url ) );
			
			ispIntent.putExtra("appurl", "YOUR_APP_URL");
			ispIntent.addCategory( Intent.CATEGORY_BROWSABLE );
			
			try
			{
				this.fragment.startActivity( ispIntent );
			}
			catch( ActivityNotFoundException e )
			{
				// With no handler for the scheme, the WebView loads the download page instead.
				// True is returned on both paths, so the WebView never tries to load the ispmobile
				// URL itself.
				view.loadUrl( "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp" );
				return true;
			}
			return true;
		}
		else if( url != null && ( ( url.contains( "vguard" ) ) 
				|| ( url.contains( "droidxantivirus" ) ) 
				|| ( url.contains( "mvaccine" ) ) 
				|| ( url.contains( "smhyundaiansimclick://" ) ) 
				|| ( url.contains( "smshinhanansimclick://" ) ) 
				|| ( url.contains( "smshinhancardusim://" ) ) 
				|| ( url.contains( "smartwall://" ) ) 
				|| ( url.contains( "appfree://" ) ) 
				|| ( url.contains( "v3mobile" ) ) 
				|| ( url.endsWith( ".apk" ) ) 
				|| ( url.contains( "intmoney" ) ) 
				|| ( url.contains( "market://" ) ) 
				|| ( url.contains( "ansimclick" ) ) 
				|| ( url.contains( "lottesmartpay" ) ) 
				|| ( url.contains( "shinhan-sr-ansimclick://" ) ) 
				|| ( url.contains( "hanaansim" ) ) 
				|| ( url.contains( "cloudpay" ) ) 
				|| ( url.contains( "smartxpay" ) ) 
				|| ( url.contains("market://details?id=com.shcard.smartpay"))) )
		{
			try
			{
				// Parsed up front. A URISyntaxException here makes the method return false, so the
				// WebView loads the URL itself.
				Intent parsedIntent = Intent.parseUri( url, Intent.URI_INTENT_SCHEME );
				Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
						"[GiftiShowWebViewClient][shouldOverrideUrlLoading] intent getScheme     +++===>"+parsedIntent.getScheme());
				Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
						"[GiftiShowWebViewClient][shouldOverrideUrlLoading] intent getDataString +++===>"+parsedIntent.getDataString());
		        try
		        {
		        	// Only intent: URLs use the parsed intent. Others, such as a v3mobile link,
		        	// are opened as a plain VIEW of the raw string, and if nothing handles it the
		        	// inner catch returns false.
		        	if( !( url.startsWith( "intent" ) ) )
		            {
		            	android.net.Uri viewUri = Uri.parse( url );
		            	Intent viewIntent = new Intent(Intent.ACTION_VIEW, viewUri);
		            	this.fragment.startActivity( viewIntent );
		            	return true;
		            }
		         	
		         	PackageManager packageManager = this.fragment.getActivity().getPackageManager();
		         	
		         	if( packageManager.resolveActivity( parsedIntent, 0 ) == null )
		         	{
		         		String packageName = parsedIntent.getPackage();
		         		if( packageName != null )
		         		{
		         			android.net.Uri searchUri = Uri.parse( "market://search?q=pname:" + packageName );
		                    Intent searchIntent = new Intent( Intent.ACTION_VIEW, searchUri );
		                    this.fragment.startActivity( searchIntent );
		                }
		                return true;
		            }
		            
		         	// The browsable category plus the cleared component and selector limit the
		         	// launch to activities that accept links, not any component the page names.
		         	parsedIntent.addCategory( Intent.CATEGORY_BROWSABLE );
		         	parsedIntent.setComponent( null );
		         	parsedIntent.setSelector( null );
		        }
		        catch( ActivityNotFoundException e )
		        {
		        	Log.e(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
		        			new StringBuilder("[GiftiShowWebViewClient][shouldOverrideUrlLoading] ActivityNotFoundException ").append(e).toString());
		            return false;
		        }
		         
		        try
		        {
		        	FragmentActivity activity = this.fragment.getActivity();
		        	// Request code -1 asks for no result. The boolean that startActivityIfNeeded
		        	// returns is ignored, and true is returned.
		        	activity.startActivityIfNeeded( parsedIntent, -1 );
		        	return true;
		        }
		        catch( ActivityNotFoundException e )
		        {
		            return false;
		        }
		   }
		   catch( URISyntaxException e )
		   {
			   Log.e(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
					   new StringBuilder("[GiftiShowWebViewClient][shouldOverrideUrlLoading] URISyntaxException Bad URI : ").append(e).toString());
		       return false;
		   }		
	    }
		else if( !url.contains( "http://market.android.com" ) && !url.contains( "vguard" ) 
				&& !url.contains( "droidxantivirus" ) && !url.contains( "smshinhanansimclick://" ) 
				&& !url.contains( "smshinhancardusim://" ) && !url.contains( "market://" ) 
				&& !url.contains( "v3mobile" ) && !url.endsWith( ".apk" ) 
				&& !url.endsWith( "ansimclick" ) && !url.contains( "http://m.ahnlab.com/kr/site/download" ) 
				&& !url.contains( "smhyundaiansimclick://" ) && !url.contains( "mpocketansimclick://" ) 
				&& !url.contains( "kftc-bankpay://" ) ) 	
			 {
			    {
				// Only URLs outside both external-app lists get here. tel: opens the dialer with
				// the number filled in; it does not place the call.
				if( url.startsWith( "tel:" ) )
				{
					android.net.Uri telUri = Uri.parse(url);
					Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
					this.fragment.startActivity( callIntent );
					return true;
				}
				else if( url.contains( "ubpay://" ) )
				{
					try
					{
						// When Func.isIntentAvailable returns null for the payment package, the
						// store details page for it is opened; otherwise the ubpay URL is viewed.
						// A failure is only logged, and true is still returned.
						if( Func.isIntentAvailable( this.fragment.getActivity(),
								"com.harex.android.ubpay" ) == null )
						{
							Func.openUrl( this.fragment.getActivity(), new StringBuilder(
									String.valueOf( "market://details?id=" ) ).append(
									"com.harex.android.ubpay" ).toString() );
						}
						else
						{
							Intent intent = new Intent( Intent.ACTION_VIEW, 
									Uri.parse(url) );
							this.fragment.startActivity( intent );
						}
						
						return true;
					}
					catch( Exception e )
					{
						Log.e( MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
										   "Intent.ACTION_CALL fail" );
					}
					return true;
				}
				else if( url.contains( "moca://join/" ) )
				{
					Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), new StringBuilder(
							"[GiftiShowWebViewClient][shouldOverrideUrlLoading] contains join : ").append(url).toString());
					
					// A customer id of NEW sends the user to MocaActivity with FLAG 1 and request
					// code 100 instead of opening the shop page.
					if(AES256Cipher.getAesMsg(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).CUST_ID).equals("NEW"))
					{
						FragmentActivity activity = this.fragment.getActivity();
						Intent intent2 = new Intent(activity, MocaActivity.class);
						intent2.putExtra( "FLAG", 1);
						this.fragment.startActivityForResult( intent2, 100 );
					}
					else
					{
						String fullUrl = url.replace("moca://join/url=", "");
						if( !isOnShopHost(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).giftshowBuyUrl, fullUrl) )
						{
							view.loadUrl(fullUrl);
							return true;
						}
						// X becomes X?cust_id= followed by the getAesMsg value of CUST_ID.
						StringBuffer strBuffer = new StringBuffer();
						strBuffer.append(fullUrl);
						strBuffer.append("?cust_id=");
						strBuffer.append(AES256Cipher.getAesMsg(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).CUST_ID));
						view.loadUrl(strBuffer.toString());
					}
					return true;
				}
				else if( url.contains( "moca://shop/" ) )
				{
					view.loadUrl(url.replace("moca://shop/url=", ""));
					return true;
				}
				else if( url.contains( "moca://giftiweb/" ) )
				{
					String urlSet = url.replace("moca://giftiweb/", "").replace("gifti.html?", "");
					StringTokenizer token = new StringTokenizer(urlSet,"&");
					// The array is sized by countTokens, so the loop index stays in bounds. With
					// no tokens, the length checks below skip both extras.
					String[] str = new String[token.countTokens()];
					
					int i = 0;
					while(token.hasMoreElements())
					{
						str[i] = token.nextElement().toString();
						Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
								new StringBuilder("[GiftiShowWebViewClient][shouldOverrideUrlLoading] param["+i+"]").append(" : ").append(str[i]).toString());
						i++;
					}
					
					FragmentActivity activity = this.fragment.getActivity();
					Intent intent2 = new Intent(activity, MocaActivity.class);
					
					if(str.length > 0 && str[0]!=null && str[0].contains("title="))
					{
						intent2.putExtra("TITLE", str[0].replace("title=", ""));
					}
					
					if(str.length > 1 && str[1]!=null && str[1].contains("url="))
					{
						intent2.putExtra("URL", str[1].replace("url=", ""));
					}
					
					this.fragment.startActivity( intent2 );
					return true;
				}
				else if( url.contains( "moca://giftipopup" ) )
				{
					Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
							"[GiftiShowWebViewClient][shouldOverrideUrlLoading] moca://giftipopup");
					String urlSet = url.replace("moca://giftipopup?", "");
					StringTokenizer token = new StringTokenizer(urlSet,"&");
					String[] str = new String[token.countTokens()];
					
					int i = 0;
					while(token.hasMoreElements()){
						str[i] = token.nextElement().toString();
						Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
								new StringBuilder("[GiftiShowWebViewClient][shouldOverrideUrlLoading] param["+i+"]").append(" : ").append(str[i]).toString());
						i++;
					}
					
					FragmentActivity activity = this.fragment.getActivity();
					Intent intent2 = new Intent(activity, MocaActivity.class);
					intent2.putExtra( "FLAG", 69);
					
					if(str.length > 0 && str[0]!=null && str[0].contains("url="))
					{
						intent2.putExtra("URL", str[0].replace("url=", ""));
					}

					this.fragment.startActivity( intent2 );
					return true;
				}
				else
				{
					// Other URLs are loaded explicitly and the method still returns true, so the
					// WebView does not navigate on its own.
					view.loadUrl( url );
				}
			}
		}
		else
		{
			android.net.Uri viewUri = Uri.parse(url);
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, viewUri);
			
			try
			{
				this.fragment.startActivity( viewIntent );
				return true;
			}
			catch( Exception e )
			{
				Log.e( MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
						new StringBuilder("[GiftiShowWebViewClient][shouldOverrideUrlLoading] Exception Intent.ACTION_VIEW fail ").append(e).toString());
			}
			finally
			{
				// History is cleared whether the launch succeeded or threw, since finally runs
				// before either exit.
				if( this.fragment.webView_main_giftishop != null )
				{
					this.fragment.webView_main_giftishop.clearHistory();
				}
			}
		}
		return true;
	}

	@Override
	public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error )
	{
		// Cancelling refuses the certificate, so a page with any SSL error does not load.
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Log.d( MocaMainGiftiShopCouponFragment.getTag(fragment), 
				new StringBuilder( "[GiftiShowWebViewClient][onReceivedError] errorCode: " )
						.append(errorCode).append(", description: ").append(description).append(", failingUrl: ").append(failingUrl).toString() );
		
		// Any load error replaces the page with the bundled 404 asset in the same WebView.
		view.loadUrl("file:///android_asset/404.html");
	}


	@Override
	@JavascriptInterface
	public void onPageFinished(WebView view, String url) {
		// A null or empty URL skips all work, including the super call.
		if(url!=null&&url.length()!=0)
		{
			Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), new StringBuilder(
					"[GiftiShowWebViewClient][onPageFinished] ").append(this.fragment.webView_main_giftishop.getUrl()).toString());
			Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), new StringBuilder(
					"[GiftiShowWebViewClient][onPageFinished] ").append("view.getTitle() : ").append(view.getTitle()).toString());
			Intent intent = new Intent("CHANGE_MAIN_TITLE");
			intent.putExtra("TITLE", view.getTitle());
			// MAIN is true only when the WebView has no back history.
			if(view.canGoBack())
			{
				intent = new Intent("CHANGE_LEFT_BUTTON");
				intent.putExtra("MAIN", false);
			}
			else
			{
				intent = new Intent("CHANGE_LEFT_BUTTON");
				intent.putExtra("MAIN", true);
			}
			
			try{
				// isMain is true when the fragment WebView's current URL contains giftshowBuyUrl
				// or the text Main or main. If getUrl returns null and the first test fails, the
				// contains call throws and the catch below runs.
				if((MocaMainGiftiShopCouponFragment.getConstants(this.fragment).giftshowBuyUrl!=null
						&& this.fragment.webView_main_giftishop.getUrl()!=null
						&& this.fragment.webView_main_giftishop.getUrl().contains(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).giftshowBuyUrl))
						||(this.fragment.webView_main_giftishop.getUrl().contains("Main")
						|| this.fragment.webView_main_giftishop.getUrl().contains("main")))
				{
					Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
							new StringBuilder("[GiftiShowWebViewClient][onPageFinished] ").append("isMain = true").toString());
					this.fragment.isMain = true;
				}
				else{
					Log.d(MocaMainGiftiShopCouponFragment.getTag(this.fragment), 
							new StringBuilder("[GiftiShowWebViewClient][onPageFinished] ").append("isMain = false").toString());
					this.fragment.isMain = false;
				}
			}catch(Exception e)
			{
				// Fallback reload of the shop entry. It is giftshowBuyUrl plus cust_id_enc, set to
				// the CUST_ID value passed through getAesMsg and then setAesMsg with the literal
				// key, plus fixed os and appurl parameters.
				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).giftshowBuyUrl);
				strBuffer.append("?cust_id_enc=");
				strBuffer.append(AES256Cipher.setAesMsg(AES256Cipher.getAesMsg(MocaMainGiftiShopCouponFragment.getConstants(this.fragment).CUST_ID), 
						"YOUR_AES_KEY"));
				strBuffer.append("&os=android&appurl=mocagifti");
				
				MocaMainGiftiShopCouponFragment.loadUrl(this.fragment, this.fragment.webView_main_giftishop, 
						strBuffer.toString(), false);
			}
			super.onPageFinished( view, url );
		}
	}
}
