package com.kt.android.showtouch.fragment.web;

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
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import unnamed.GiftiShopReloadReceiver;
import unnamed.GiftiShopSyncListener;
import unnamed.GiftiShopFragmentWebViewClient;

/**
 * 기프티쇼 웹 화면 (MocaActivity FLAG 69). URL 인자의 페이지를 열고, 가입(FLAG 1)을 마치고 돌아오면
 * 데이터를 동기화한 뒤 TYPE에 따라 멤버십 상세로 가거나 화면을 닫는다.
 * MocaWebFragment처럼 하나의 공유 인스턴스를 쓰며, 다시 열리면 "RELOAD"로 새 인자를 읽는다.
 */
public class MocaGiftiShopFragment extends Fragment {

	private static final String logTag = MocaGiftiShopFragment.class.getSimpleName();

	// 가입 화면(FLAG 1)의 요청 코드 (GiftiShopFragmentWebViewClient)
	private static final int JOIN_REQUEST = 100;

	public static MocaGiftiShopFragment fragment = null;
	public static Context mContext;

	public WebView moca_webView;
	public boolean isMain = true;

	private MocaConstants constants;
	private String url, title, id, type;
	private BroadcastReceiver reloadReceiver = new GiftiShopReloadReceiver(this);

	public static MocaGiftiShopFragment newInstance(Bundle data) {
		if (fragment == null) {
			fragment = new MocaGiftiShopFragment();
			fragment.setArguments(data);
		} else {
			if (fragment.getArguments() != null) {
				fragment.getArguments().putAll(data);
			}
			if (mContext != null) {
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("RELOAD"));
			}
		}
		return fragment;
	}

	public static void resetInstance() {
		fragment = null;
	}

	public static MocaConstants getConstants(MocaGiftiShopFragment f) {
		return f.constants;
	}

	public static String getType(MocaGiftiShopFragment f) {
		return f.type;
	}

	public static String getId(MocaGiftiShopFragment f) {
		return f.id;
	}

	public static String getTitle(MocaGiftiShopFragment f) {
		return f.title;
	}

	public static void reloadContent(MocaGiftiShopFragment f) {
		f.loadContent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		constants = MocaConstants.getInstance(mContext);
		LocalBroadcastManager.getInstance(mContext).registerReceiver(reloadReceiver, new IntentFilter("RELOAD"));
		loadArgments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web, container, false);
		moca_webView = (WebView) rootView.findViewById(R.id.web_wv);
		moca_webView.setWebViewClient(new GiftiShopFragmentWebViewClient(this, null));
		MocaMainGiftiShopFragment.setUpWebView(moca_webView);
		loadContent();
		return rootView;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(reloadReceiver);
		super.onDestroy();
	}

	public void loadArgments() {
		Bundle args = getArguments();
		if (args != null) {
			url = args.getString("URL");
			title = args.getString("TITLE");
			id = args.getString("ID");
			type = args.getString("TYPE");
			Log.d(logTag, "url : " + url + ", id : " + id + ", type : " + type);
		}
	}

	private void loadContent() {
		if (moca_webView == null) {
			return;
		}
		if (!Func.isNetworkOn(getActivity())) {
			moca_webView.loadUrl("file:///android_asset/404.html");
			DialogUtil.alert(getActivity(), R.string.err_msg_404);
			return;
		}
		moca_webView.loadUrl(url != null && url.length() > 0 ? url : MocaMainGiftiShopFragment.getMainUrl(constants));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == JOIN_REQUEST) {
			// 가입 후 새 고객 정보로 동기화하고 TYPE에 맞는 화면으로 간다.
			DataSyncManager.getInstance(getActivity(), new GiftiShopSyncListener(this)).loadApiDataSync();
		}
	}
}
