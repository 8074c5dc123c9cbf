package com.kt.android.showtouch.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.MainGiftiShopWebViewClient;

/**
 * 기프티쇼 탭(하단 탭 2)과 FLAG 103의 웹 화면. 하나의 공유 인스턴스를 newInstance()로 돌려준다.
 */
public class MocaMainGiftiShopFragment extends Fragment {

	private static final String tag = MocaMainGiftiShopFragment.class.getSimpleName();

	// 기프티쇼 브랜드 목록 (메인과 같은 호스트)
	private static final String BRAND_PATH = "/brand/BrandList.do";

	public static MocaMainGiftiShopFragment fragment = null;

	public WebView webView_main_giftishop;
	public boolean isMain = true;
	public boolean isPayComplate = false;
	public String position;

	private MocaConstants constants;
	private String goodUrl;

	public static MocaMainGiftiShopFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMainGiftiShopFragment();
		}
		return fragment;
	}

	public static MocaMainGiftiShopFragment newInstance(Bundle data) {
		fragment = new MocaMainGiftiShopFragment();
		fragment.setArguments(data);
		return fragment;
	}

	public static void resetInstance() {
		fragment = null;
	}

	public static MocaConstants getConstants(MocaMainGiftiShopFragment f) {
		return f.constants;
	}

	/**
	 * 기프티쇼 메인 주소: 동기화로 받은 구매 URL(없으면 기본 메인)에 고객 정보를 붙인다.
	 */
	public static String getMainUrl(MocaConstants constants) {
		String base = constants.giftshowBuyUrl != null && constants.giftshowBuyUrl.length() > 0 ? constants.giftshowBuyUrl
				: MocaNetworkConstants.MOCA_GIFTISHOP_MAIN;
		return base + "?cust_id_enc=" + AES256Cipher.setAesMsg(AES256Cipher.getAesMsg(constants.CUST_ID)) + "&os=android&appurl=mocagifti";
	}

	/** WebView 기본 설정 (세 기프티쇼 화면 공통) */
	public static void setUpWebView(WebView webView) {
		webView.setWebChromeClient(new MocaWebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(webView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		constants = MocaConstants.getInstance(getActivity());
		if (getArguments() != null) {
			goodUrl = getArguments().getString("GOODURL");
			position = getArguments().getString("POSITION");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_moca_web_full_main_giftishop, container, false);
		webView_main_giftishop = (WebView) rootView.findViewById(R.id.webView_main_giftishop);
		webView_main_giftishop.setWebViewClient(new MainGiftiShopWebViewClient(this, null));
		setUpWebView(webView_main_giftishop);

		if (goodUrl != null && goodUrl.length() > 0) {
			Log.d(tag, "GOODURL : " + goodUrl);
			webView_main_giftishop.loadUrl(goodUrl);
		} else {
			refreshMainUrl();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		GlobalApps apps = (GlobalApps) getActivity().getApplicationContext();
		if (apps.isRefreshGiftishop) {
			apps.isRefreshGiftishop = false;
			refreshMainUrl();
		}
	}

	public void refreshMainUrl() {
		if (webView_main_giftishop == null) {
			return;
		}
		isMain = true;
		webView_main_giftishop.clearHistory();
		webView_main_giftishop.loadUrl(getMainUrl(constants));
	}

	public void setHistoryUrl() {
		if (webView_main_giftishop != null) {
			webView_main_giftishop.loadUrl(MocaNetworkConstants.MOCA_GIFTISHOP_HISTORY + "?cust_id_enc="
					+ AES256Cipher.setAesMsg(AES256Cipher.getAesMsg(constants.CUST_ID)));
		}
	}

	public void setBrandUrl() {
		if (webView_main_giftishop != null) {
			String main = MocaNetworkConstants.MOCA_GIFTISHOP_MAIN;
			webView_main_giftishop.loadUrl(main.substring(0, main.indexOf('/', 8)) + BRAND_PATH);
		}
	}
}
