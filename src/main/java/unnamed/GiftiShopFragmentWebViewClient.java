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

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URISyntaxException;
import java.util.StringTokenizer;

public class GiftiShopFragmentWebViewClient extends MocaWebViewClient {

	final MocaGiftiShopFragment fragment;

	private GiftiShopFragmentWebViewClient(MocaGiftiShopFragment f) {
		fragment = f;
	}

	public GiftiShopFragmentWebViewClient(MocaGiftiShopFragment f, GiftiShopFragmentWebViewClient unused) {
		this(f);
	}

	@Override
	@JavascriptInterface
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Log.d("MocaWebFragment", "GiftiShowWebViewClient url : " + url);

		if (url.contains("market://")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(intent);

		} else if (url.contains("ispmobile:")) {
			Intent smartCardIntent = new Intent();
			smartCardIntent.setAction(Intent.ACTION_VIEW);
			smartCardIntent.setData(Uri.parse(url));
			String application = "mocagifti";
			smartCardIntent.putExtra("appurl", "" + application);
			smartCardIntent.addCategory(Intent.CATEGORY_BROWSABLE);

			try {
				fragment.startActivity(smartCardIntent);
			} catch (ActivityNotFoundException e) {
				view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
			}
		} else if (url != null
				&& (url.contains("vguard") // 확인
				|| url.contains("droidxantivirus") || url.contains("mvaccine") || url.contains("smhyundaiansimclick://")
				|| url.contains("smshinhanansimclick://") || url.contains("smshinhancardusim://")
				|| url.contains("smartwall://") // 확인
				|| url.contains("appfree://") || url.contains("v3mobile") || url.endsWith(".apk")
				|| url.contains("intmoney") || url.contains("market://") || url.contains("ansimclick")
				|| url.contains("lottesmartpay") || url.contains("shinhan-sr-ansimclick://")
				|| url.contains("hanaansim") || url.contains("cloudpay") || url.contains("smartxpay") || url
					.contains("market://details?id=com.shcard.smartpay"))) {

			Intent intent = null;
			try {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				Log.d("intent getScheme     +++===>", intent.getScheme());
				Log.d("intent getDataString +++===>", intent.getDataString());
			} catch (URISyntaxException ex) {
				Log.e("Browser", "Bad URI :" + ex.getMessage());
				return false;
			}

			try {
				if (!url.startsWith("intent")) {
					Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					fragment.startActivity(intent1);
				} else {
					if (fragment.getActivity().getPackageManager().resolveActivity(intent, 0) == null) {
						String packageName = intent.getPackage();
						if (packageName != null) {
							Intent intent1 = new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://search?q=pname:" + packageName));
							fragment.startActivity(intent1);
							return true;
						}
						return true;
					}

					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					try {
						if (fragment.getActivity().startActivityIfNeeded(intent, -1)) {
							return true;
						}
					} catch (ActivityNotFoundException ex) {
						return false;
					}
				}
			} catch (ActivityNotFoundException e) {
				Log.e("MocaWebFragment", "[shouldOverrideUrlLoading] ActivityNotFoundException " + e);
				return false;
			}
		} else if (url.contains("http://market.android.com") || url.contains("vguard") || url.contains("droidxantivirus") ||
				url.contains("smshinhanansimclick://") || url.contains("smshinhancardusim://") || url.contains("market://") ||
				url.contains("v3mobile") || url.endsWith(".apk") || url.endsWith("ansimclick") ||
				url.contains("http://m.ahnlab.com/kr/site/download") ||
				url.contains("smhyundaiansimclick://") || url.contains("mpocketansimclick://") ||
				url.contains("kftc-bankpay://")) {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				fragment.startActivity(intent);
			} catch (Exception e) {
				Log.e("MocaWebFragment", "[shouldOverrideUrlLoading] Exception " + e);
			} finally {
				fragment.moca_webView.clearHistory();
			}
		} else if (url.startsWith("tel:")) {
			fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else if (url.contains("ubpay://")) {
			try {
				if (Func.isIntentAvailable(fragment.getActivity(), "com.harex.android.ubpay") == null) {
					String url_ubpay = "market://details?" + "id="
							+ "com.harex.android.ubpay";
					Func.openUrl(fragment.getActivity(), url_ubpay);
				} else {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					fragment.startActivity(intent);
				}
			} catch (Exception e) {
				Log.e("MocaWebFragment", "Intent.ACTION_CALL fail");
			}
		} else if (url.contains("moca://join/")) {
			Log.d("MocaWebFragment", "contains join : " + url);

			String custId = AES256Cipher.getAesMsg(MocaGiftiShopFragment.getConstants(fragment).CUST_ID);

			// CUST_ID 없는경우는 회원 <--> 비회원 여부 확인.
			if (custId.equals("NEW")) {
				FragmentActivity activity = fragment.getActivity();

				Intent intent = new Intent(activity, MocaActivity.class);
				intent.putExtra("FLAG", 1);

				fragment.startActivityForResult(intent, 100);

			} else {
				String find1 = "moca://join/url=";
				String url2 = url.replace(find1, "");
				String url3 = url2 + "?cust_id=";
				url3 += AES256Cipher.getAesMsg(MocaGiftiShopFragment.getConstants(fragment).CUST_ID);
				if (!isOnShopHost(MocaGiftiShopFragment.getConstants(fragment).giftshowBuyUrl, url2)) {
					url3 = url2;
				}
				view.loadUrl(url3);
			}
		} else if (url.contains("moca://shop/")) {
			String find1 = "moca://shop/url=";
			String url2 = url.replace(find1, "");
			view.loadUrl(url2);
		} else if (url.contains("moca://giftiweb/")) {

			String find = "moca://giftiweb/";
			String param = url.replace(find, "");
			find = "gifti.html?";
			param = param.replace(find, "");
			StringTokenizer st = new StringTokenizer(param, "&");
			String[] paramList = new String[st.countTokens()];

			int i = 0;
			while (st.hasMoreElements()) {
				paramList[i] = st.nextElement().toString();
				Log.d("MocaWebFragment", " param[" + i + "] : " + paramList[i]);
				i++;
			}

			FragmentActivity activity = fragment.getActivity();

			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 18);

			if (paramList.length > 0 && paramList[0] != null) {
				if (paramList[0].contains("title=")) {
					paramList[0] = paramList[0].replace("title=", "");
					intent.putExtra("TITLE", paramList[0]);
				}
			}
			if (paramList.length > 1 && paramList[1] != null) {
				if (paramList[1].contains("url=")) {
					paramList[1] = paramList[1].replace("url=", "");
					intent.putExtra("URL", paramList[1]);
				}
			}

			fragment.startActivity(intent);
		}else if(url.contains("moca://giftipopup")){
			Log.d("MocaWebFragment", "moca://giftipopup");
			String find = "moca://giftipopup?";
			String param = url.replace(find, "");

			StringTokenizer st = new StringTokenizer(param, "&");
			String[] paramList = new String[st.countTokens()];

			int i = 0;
			while (st.hasMoreElements()) {
				paramList[i] = st.nextElement().toString();
				Log.d("MocaWebFragment", " param[" + i + "] : " + paramList[i]);
				i++;
			}

			FragmentActivity activity = fragment.getActivity();

			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 57);

			if (paramList.length > 0 && paramList[0] != null) {
				if (paramList[0].contains("url=")) {
					paramList[0] = paramList[0].replace("url=", "");
					intent.putExtra("URL", paramList[0]);
				}
			}

			fragment.startActivity(intent);
		}else {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d("MocaWebFragment", "failingUrl : " + failingUrl);
		Log.d("MocaWebFragment", "errorCode : " + errorCode);

		view.loadUrl("file:///android_asset/404.html");
	}

	@Override
	@JavascriptInterface
	public void onPageFinished(WebView view, String url) {
		Log.d("MocaWebFragment", "onPageFinished : " + fragment.moca_webView.getUrl());
		Log.d("MocaWebFragment", " view.getTitle() : " + view.getTitle());

		Intent intent = new Intent("CHANGE_MAIN_TITLE");
		intent.putExtra("TITLE", view.getTitle());
		LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

		if (view.canGoBack()) {
			Intent intent2 = new Intent("CHANGE_LEFT_BUTTON");
			intent2.putExtra("MAIN", false);
			LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent2);
		} else {
			Intent intent3 = new Intent("CHANGE_LEFT_BUTTON");
			intent3.putExtra("MAIN", true);
			LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent3);
		}

		if (fragment.moca_webView.getUrl() != null && ((MocaGiftiShopFragment.getConstants(fragment).giftshowBuyUrl != null && fragment.moca_webView
				.getUrl().contains(MocaGiftiShopFragment.getConstants(fragment).giftshowBuyUrl)) || fragment.moca_webView
				.getUrl().contains("Main") || fragment.moca_webView.getUrl().contains("main"))) {
			Log.d("MocaWebFragment", "isMain = true");
			fragment.isMain = true;
		} else {
			Log.d("MocaWebFragment", "isMain = false");
			fragment.isMain = false;
		}

		super.onPageFinished(view, url);
	}
}
