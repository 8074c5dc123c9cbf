package com.kt.android.showtouch.fragment.newcoupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;

import unnamed.CouponGiftWebViewClient;

/**
 * 내 쿠폰의 기프티쇼 탭: 보낸/받은 기프티쇼 내역 웹 페이지. "WEBVIEW_REFRESH" 방송을 받으면 처음 페이지를 다시 연다.
 */
public class CouponMyGiftShowFragment extends Fragment {

	public static final String TAG = "CouponMyGiftShowFragment";

	public static CouponMyGiftShowFragment mFragment = null;

	public WebView mGifiShowWebView;

	private MocaConstants constants;

	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshMainUrl();
		}
	};

	public static CouponMyGiftShowFragment newInstance() {
		if (mFragment == null) {
			mFragment = new CouponMyGiftShowFragment();
		}
		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		constants = MocaConstants.getInstance(getActivity());
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("WEBVIEW_REFRESH"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_moca_web_full_main_giftishop, container, false);
		mGifiShowWebView = (WebView) rootView.findViewById(R.id.webView_main_giftishop);
		mGifiShowWebView.setWebViewClient(new CouponGiftWebViewClient(this, null));
		MocaMainGiftiShopFragment.setUpWebView(mGifiShowWebView);
		refreshMainUrl();
		return rootView;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		if (mFragment == this) {
			mFragment = null;
		}
		super.onDestroy();
	}

	public void refreshMainUrl() {
		if (mGifiShowWebView == null) {
			return;
		}
		DialogUtil.openProgress(getActivity());
		mGifiShowWebView.clearHistory();
		mGifiShowWebView.loadUrl(MocaNetworkConstants.MOCA_GIFTISHOP_HISTORY + "?cust_id_enc="
				+ AES256Cipher.setAesMsg(AES256Cipher.getAesMsg(constants.CUST_ID)));
	}
}
