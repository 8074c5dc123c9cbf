package com.kt.android.showtouch.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import unnamed.GiftShopAuthCompleteListener;
import unnamed.GiftiShopWebViewClient;

/**
 * 쿠폰 탭의 기프티쇼 페이지. POSITION이 "COUPON"이면 상품을 누를 때 MocaActivity(FLAG 103)로 연다.
 * 기프티쇼 약관에 동의하지 않은 사용자는 먼저 인증/약관 화면(FLAG 250)을 거친다.
 */
public class MocaMainGiftiShopCouponFragment extends Fragment {

	private final String tag = MocaMainGiftiShopCouponFragment.class.getSimpleName();

	// 약관 화면(FLAG 250)이 동의 후 돌려주는 코드
	private static final int GIFTSHOW_AGREE_CODE = 999;

	public WebView webView_main_giftishop;
	public boolean isMain = true;
	public String position;

	private MocaConstants constants;

	public static MocaMainGiftiShopCouponFragment newInstance(Bundle data) {
		MocaMainGiftiShopCouponFragment f = new MocaMainGiftiShopCouponFragment();
		f.setArguments(data);
		return f;
	}

	public static String getTag(MocaMainGiftiShopCouponFragment f) {
		return f.tag;
	}

	public static MocaConstants getConstants(MocaMainGiftiShopCouponFragment f) {
		return f.constants;
	}

	public static void loadUrl(MocaMainGiftiShopCouponFragment f, WebView webView, String url, boolean clearHistory) {
		Log.d(f.tag, "[loadUrl] " + url);
		if (clearHistory) {
			webView.clearHistory();
		}
		webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		constants = MocaConstants.getInstance(getActivity());
		if (getArguments() != null) {
			position = getArguments().getString("POSITION");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_moca_web_full_main_giftishop, container, false);
		webView_main_giftishop = (WebView) rootView.findViewById(R.id.webView_main_giftishop);
		webView_main_giftishop.setWebViewClient(new GiftiShopWebViewClient(this, null));
		MocaMainGiftiShopFragment.setUpWebView(webView_main_giftishop);

		return rootView;
	}

	/**
	 * 약관에 동의한 회원에게 기프티쇼를 연다: 페이지를 만들 때, 그리고 약관 화면에서 동의하고 돌아올 때
	 * (support-v4 21 은 다른 프래그먼트 안의 이 페이지에 onActivityResult 를 주지 않는다).
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (isAgreed() && webView_main_giftishop.getUrl() == null) {
			loadUrl(this, webView_main_giftishop, MocaMainGiftiShopFragment.getMainUrl(constants), true);
		}
	}

	/**
	 * 쿠폰 탭의 페이저가 이 페이지를 고를 때마다(CouponFragment): 약관에 동의하지 않은 회원에게 약관을 묻는다.
	 * 페이저가 옆 페이지로 미리 만들 때(onCreateView)는 묻지 않는다.
	 */
	public void onShown() {
		if (!isAgreed()) {
			JoinFragmentManager.getInstance(getActivity()).onShowDialog(new GiftShopAuthCompleteListener(this), null);
		}
	}

	private boolean isAgreed() {
		return constants.giftshowAgree != null && constants.giftshowAgree.equalsIgnoreCase("y");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(tag, "[onActivityResult] requestCode = " + requestCode + ", resultCode = " + resultCode);
		if (requestCode == GIFTSHOW_AGREE_CODE && resultCode == GIFTSHOW_AGREE_CODE && webView_main_giftishop != null) {
			loadUrl(this, webView_main_giftishop, MocaMainGiftiShopFragment.getMainUrl(constants), true);
		}
	}
}
