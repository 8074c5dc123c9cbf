/*
 * Shows a branch's information tab. It displays category, phone, address and description from an
 * AroundDetailBasicBean, posts the branch's info page into a WebView, and offers call and map
 * buttons. newInstance keeps the newest fragment in a static field and stores the bean in the
 * arguments, which onCreateView reads back. The map button opens the map screen through gotoMap
 * or, for a Kailos map, requests the location. When GPS is off, checkLocationService asks for it,
 * and onResume retries the request.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.web.ClipStampWebViewClient;
import com.rcm.android.util.Log;

import unnamed.AroundWebViewClient;
import unnamed.KailosLocationHandler;
import unnamed.MapDispatchHandler;
import unnamed.PhoneCallHandler;

public class AroundDetailTab2Fragment extends Fragment implements View.OnClickListener {

	/**
	 * Static handle to the last fragment made by newInstance; resetInstance clears it.
	 */
	private static AroundDetailTab2Fragment instance = null;
	private static final String LOG_TAG = AroundDetailTab2Fragment.class.getSimpleName();
	TextView categoryView = null;
	TextView telView = null;
	TextView addressView = null;
	TextView descView = null;
	WebView webView;
	LinearLayout noInfoLayout;
	LinearLayout loadingLayout;
	AroundDetailBasicBean detailBean;
	public Context context;
	private String phoneNumber = "";
	private LinearLayout phoneLayout;
	private Button phoneButton;
	GlobalApps app;

	Button mapButton;

	// set when GPS had to be turned on; location is requested again on resume
	private boolean pendingGps = false;

	/**
	 * Both handlers hold this fragment. phoneDialogHandler goes to PhoneCallDialog, and webHandler
	 * goes to Func.setStampWebViewSetting.
	 */
	private Handler phoneDialogHandler = new PhoneCallHandler(this);
	Handler webHandler = new MapDispatchHandler(this);

	public static String getLogTag() {
		return LOG_TAG;
	}

	/**
	 * newInstance also puts detailBean into the arguments, and onCreateView takes it from there,
	 * so a fragment that the system recreates through the no-argument constructor has it too.
	 */
	public AroundDetailTab2Fragment(AroundDetailBasicBean detailBean) {
		this.detailBean = detailBean;
	}

	public AroundDetailTab2Fragment() {

	}

	public static void resetInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	public static AroundDetailTab2Fragment newInstance(AroundDetailBasicBean detailBean) {
		instance = new AroundDetailTab2Fragment(detailBean);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detailBean", detailBean);
		instance.setArguments(bundle);
		return instance;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		context = getActivity();
		// The arguments must contain "detailBean" as set by newInstance. The value given to the
		// constructor is replaced here.
		detailBean = (AroundDetailBasicBean) getArguments().getSerializable("detailBean");

		View rootView = inflater.inflate(R.layout.fragment_aroundinfo, container, false);
		
		// The loading frame is part of the hosting activity's layout, not this one, so it is found
		// through getActivity() and hidden when the tab is created.
		loadingLayout = (LinearLayout) getActivity().findViewById(R.id.frame_network_loading);
		loadingLayout.setVisibility(View.GONE);
		
		categoryView = (TextView) rootView.findViewById(R.id.text_title);
		telView = (TextView) rootView.findViewById(R.id.text_tel);
		addressView = (TextView) rootView.findViewById(R.id.text_addr);
		descView = (TextView) rootView.findViewById(R.id.text_desc);
		
		phoneButton = (Button) rootView.findViewById(R.id.phoneButton);
		phoneButton.setOnClickListener(this);

		phoneLayout = (LinearLayout) rootView.findViewById(R.id.btnLayout2);

		mapButton = (Button) rootView.findViewById(R.id.mapButton);
		mapButton.setOnClickListener(this);

		noInfoLayout = (LinearLayout) rootView.findViewById(R.id.layout_noinfo);

		webView = (WebView) rootView.findViewById(R.id.web_content);
		webView.setWebViewClient(new AroundWebViewClient(this));

		app = (GlobalApps) context.getApplicationContext();

		String info_url_temp = detailBean.branch_info.info_url;
		if ((info_url_temp != null) && (!info_url_temp.equals(""))) {

			// Everything after the first "?" becomes the POST body, and everything before it is the
			// target, e.g. "path?a=1&b=2" posts "a=1&b=2" to "path". Without "?" the body is empty.
			int queryIndex = info_url_temp.indexOf("?");
			String encodedUrl = queryIndex >= 0 ? info_url_temp.substring(queryIndex + 1) : "";
			String clearUrl = queryIndex >= 0 ? info_url_temp.substring(0, queryIndex) : info_url_temp;

			webView.setVisibility(View.VISIBLE);
			noInfoLayout.setVisibility(View.GONE);

			Func.setStampWebViewSetting(context, webView, webHandler);
			Func.getStampInfo(context);

			// Cookies are cleared before Func.setStampCookie runs with the full info_url, query
			// included, so cookies from earlier pages are gone by the time the POST is sent.
			CookieManager.getInstance().removeAllCookie();
			Func.setStampCookie(context, detailBean.branch_info.info_url);

			// the query part is sent as the POST body
			webView.postUrl(clearUrl, encodedUrl.getBytes());
		} else {
			webView.setVisibility(View.GONE);
			noInfoLayout.setVisibility(View.VISIBLE);
		}	
		
		// Any exception while filling the texts is logged and swallowed, so the view is still
		// returned with whatever was set before the failure.
		try {
			String category = "";
			String tel = "";
			String address = "";
			String desc = "";

			if ((detailBean.branch_info.category != null) && (detailBean.branch_info.category.length() != 0)) {
				category = detailBean.branch_info.category;
			}

			// Any tel_no that contains "null" counts as no number. phoneNumber then stays empty,
			// and updateContactButtons hides the call button.
			if ((detailBean.branch_info.tel_no != null) && (detailBean.branch_info.tel_no.length() != 0) && (detailBean.branch_info.tel_no.contains("null") == false)) {

				if (detailBean.branch_info.tel_no.equals("null")) {
					phoneNumber = "";
					tel = "등록된 번호가 없습니다";
				} else {
					phoneNumber = detailBean.branch_info.tel_no;
					Log.d(LOG_TAG, "values  mPhoneNum" + phoneNumber);

					// Semicolons separate several numbers and are shown as ", ", so "02-1;02-2"
					// displays as "02-1, 02-2". phoneNumber keeps the raw text for calling.
					tel = phoneNumber.replaceAll("\\;", "\\, ");
					Log.d(LOG_TAG, "values  tel" + tel);
				}
			} else {
				phoneNumber = "";
				tel = "등록된 번호가 없습니다.";
			}

			// An empty value, a null value or the literal text "null" all show the no-address
			// message.
			if ((detailBean.branch_info.address != null) && (detailBean.branch_info.address.length() != 0)) {
				if (detailBean.branch_info.address.equals("null")) {
					address = "등록된 주소가 없습니다";
				} else {
					address = detailBean.branch_info.address;
				}
			} else {
				address = "등록된 주소가 없습니다";
			}

			if ((detailBean.branch_info.desc != null) && (detailBean.branch_info.desc.length() != 0)) {
				desc = detailBean.branch_info.desc;
			}

			categoryView.setText(category);
			telView.setText(tel);
			addressView.setText(address);
			descView.setText(desc + "");

			updateContactButtons(phoneNumber);

		} catch (Exception e) {
			Log.e(LOG_TAG, "[onCreateView] Exception " + e);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Clears the static stamp loading flag and any pending GPS retry when the fragment is
		// destroyed.
		ClipStampWebViewClient.stampLoading = false;
		pendingGps = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phoneButton:
			// Two parsed numbers open a chooser dialog, and one non-blank number is dialled
			// directly. Any other count does nothing.
			if (Func.getPhoneNumLists(phoneNumber).size() == 2) {
				PhoneCallDialog dialog = null;
				if (dialog == null) {
					dialog = new PhoneCallDialog(getActivity(), phoneDialogHandler, Func.getPhoneNumLists(phoneNumber));
				}
				dialog.show();
			} else if (Func.getPhoneNumLists(phoneNumber).size() == 1) {
				String per_num = (String) Func.getPhoneNumLists(phoneNumber).get(0);
				if (per_num.trim().length() > 0)
					Func.openTel(getActivity(), (String) Func.getPhoneNumLists(phoneNumber).get(0));	
			}
			
			break;

		case R.id.mapButton:
			// Without a network connection only an alert is shown. Otherwise the detail activity's
			// fragment decides: a Kailos map first requests the current location, and any other
			// case opens the map screen at once.
			if (app.isNetWork()) {
				Log.d(LOG_TAG, "[kailos] getIsKailosMap = " + AroundDetailActivity.fragment.getIsKailosMap());
				if (AroundDetailActivity.fragment.getIsKailosMap()) {
					requestLocation();
				} else {
					gotoMap();
				}
			}
			else {
				DialogUtil.alert(getActivity(), getString(R.string.pop_mobile_network_enable));
			}
			break;
		}
	}

	/**
	 * Needs poi in the form "POINT(a b)". The wrapper is stripped and the rest split on a space,
	 * so "POINT(37.5 127.0)" gives LAT "37.5" and LON "127.0"; poi must therefore hold two
	 * space-separated values.
	 */
	public void gotoMap() {
		if ((detailBean.branch_info.poi != null) && (!detailBean.branch_info.poi.equals(""))) {
			
			String coordinates = detailBean.branch_info.poi.replace("POINT(", "").replace(")", "");
			String[] latLon = coordinates.split(" ");

			// The extras use the keys that AroundDetailMap reads (LAT, LON, ADDRESS, PHONE, JIJUM,
			// SHOPNAME), with placeholder texts for a missing address or phone.
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("TITLE", "지도 보기");
			intent.putExtra("SHOPNAME", detailBean.branch_info.shop_nm);
			intent.putExtra("JIJUM", detailBean.branch_info.branch_nm);
			intent.putExtra("LAT", latLon[0]);
			intent.putExtra("LON", latLon[1]);
			
			if ((detailBean.branch_info.address != null) && (detailBean.branch_info.address.length() != 0)) {
				if (detailBean.branch_info.address.equals("null")) {
					intent.putExtra("ADDRESS", "등록된 주소가 없습니다");
				} else {
					intent.putExtra("ADDRESS", detailBean.branch_info.address);
				}
			} else {
				intent.putExtra("ADDRESS", "등록된 주소가 없습니다");
			}
			
			String phone = "";
			if ((detailBean.branch_info.tel_no != null) && (detailBean.branch_info.tel_no.length() != 0) && (detailBean.branch_info.tel_no.contains("null") == false)) {
				// Unlike the tab's display text, the raw tel_no is passed on with its semicolons.
				phone = detailBean.branch_info.tel_no;
			} else {
				phone = "등록된 번호가 없습니다.";
			}
			
			intent.putExtra("PHONE", phone);
			intent.putExtra("FLAG", 102);
			
			startActivity(intent);
			
		} else {
			Toast.makeText(context, "등록된 주소가 없습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Hides the call button and its layout when no number was found. Hides the map button when the
	 * detail activity reports the screen came from the Kailos web. This method only hides buttons
	 * and never shows them.
	 */
	private void updateContactButtons(String phoneNum) {
		boolean isPhone = phoneNum.trim().length() > 0;// 전화번호가 있나,없나 판단.

		if (!isPhone) {
			phoneButton.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
		}

		if (AroundDetailActivity.fragment.getFromKailosWeb())
			mapButton.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// pendingGps is cleared before the retry, so one return to this screen triggers a single
		// location request.
		if (pendingGps) {
			pendingGps = false;
			requestLocation();
		}
	}

	private void requestLocation() {
		// Sets the Kailos Wi-Fi scan flag and opens a progress dialog. It then asks GpsInfo for a
		// location using the application-wide context, with KailosLocationHandler as the callback.
		ClipKailosConstant.AVAILABLE_WIFI_SCAN = true;
		DialogUtil.openProgress(context);
		GpsInfo gpsInfo = new GpsInfo(GlobalApps.mGlobalContext, false);
		gpsInfo.getLocation(GlobalApps.mGlobalContext, new KailosLocationHandler(this));
	}

	public void checkLocationService() {
		Log.d(LOG_TAG, "[kailos][checkLocationService]isGPSEnable = " + GlobalApps.getInstance().isGPSEnable());
		if (GlobalApps.getInstance().isGPSEnable()) {
			requestLocation();
		} else {
			// Marks a retry, so the next onResume requests the location after GPS has been
			// offered.
			pendingGps = true;
			app.TurnOnGPS(context, true);
		}
	}

}
