/*
 * A beacon notification dialog with two modes chosen at construction. In event mode it shows a
 * title, text, shop name and picture from a Beacon_Info, and tapping the detail area opens
 * MocaActivity with the content URL split into a base and a query. Otherwise it shows an opt-in
 * prompt whose buttons store BEACON_IS_AGREE in shared preferences. The Back key closes only the
 * event mode, and a Volley request queue follows the dialog's start and stop.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.new_bean.Beacon_Info;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import java.net.URI;

/** 
 * 알림 수신 팝업 (비콘)
 */
public class MocaPopupBeacon extends Dialog implements View.OnClickListener{
	private final String logTag = MocaPopupBeacon.class.getSimpleName();

	// 전역
	private GlobalApps app;
	
	private Beacon_Info beaconInfo;
	
	private MocaNetworkConstants networkConstants;
	private RequestQueue requestQueue;
	
	/**
	 * Loads the event's big picture in setLayoutData.
	 */
	private MocaVolleyImageLoader imageLoader;

	public Context mCon;

	public Button btn_close, mBeaconAgree;
	 
	public Button mBeaconNoAgree = null;
	
	public LinearLayout mMoveDetail = null;
	
	public LinearLayout mAgreeLayout;
	
	public LinearLayout mEventLayout;
	
	public TextView mNotiSet = null;

	public ImageView mEventImage = null;
	
	public TextView mEventTitle, mEventDesc, mEventShopName;
	
	/**
	 * True shows the event layout and needs beaconInfo; false shows the opt-in prompt.
	 */
	private boolean agreeMode = false;
	
	private String title = "";
	
	// constructor 
	public MocaPopupBeacon(Context con, boolean flag) {
		// Full-screen translucent theme with no title bar.
		super(con, android.R.style.Theme_Translucent_NoTitleBar);
		mCon = con;
		agreeMode = flag;
		
	}
	
	public MocaPopupBeacon(Context con, boolean flag,Beacon_Info bc, String title) {
		super(con, android.R.style.Theme_Translucent_NoTitleBar);
		mCon = con;
		// This constructor always selects event mode, whatever flag is passed, and supplies the
		// beaconInfo that setLayoutData and the detail tap read.
		agreeMode = true; 
		beaconInfo = bc;
		this.title = title;
	}
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
 
		setContentView(R.layout.fragment_beacon_popup);
		app = (GlobalApps) mCon.getApplicationContext();
	
		networkConstants = new MocaNetworkConstants();
		// A queue per dialog, started in onStart and stopped in onStop.
		requestQueue = Volley.newRequestQueue(mCon);   
		imageLoader = new MocaVolleyImageLoader(mCon);
	   

		btn_close = (Button) findViewById(R.id.dialog_notice_btnClose);
		mBeaconAgree = (Button) findViewById(R.id.fragment_beacon_popup_agree);
		mBeaconNoAgree = (Button) findViewById(R.id.fragment_beacon_popup_disagree);
		mAgreeLayout = (LinearLayout) findViewById(R.id.fragment_beacon_popup_information);
		mEventLayout = (LinearLayout) findViewById(R.id.fragment_beacon_popup_event);

		mMoveDetail = (LinearLayout) findViewById(R.id.fragment_beacon_popup_detail_layout);
		
		mEventTitle = (TextView) findViewById(R.id.fragment_beacon_popup_event_title);
		
		mEventShopName = (TextView) findViewById(R.id.fragment_beacon_popup_event_shopname);
		
		mEventDesc = (TextView) findViewById(R.id.fragment_beacon_popup_event_description);
		
		mNotiSet = (TextView) findViewById(R.id.fragment_beacon_popup_set_noti);

		mEventImage = (ImageView) findViewById(R.id.fragment_beacon_popup_event_image);
		
		
		// Only one of the two layouts is visible; setLayoutData runs only in event mode.
		if(agreeMode){
			mAgreeLayout.setVisibility(View.GONE);
			mEventLayout.setVisibility(View.VISIBLE);
			setLayoutData();
		}else{
			mAgreeLayout.setVisibility(View.VISIBLE);
			mEventLayout.setVisibility(View.GONE);
			// The setting text is stored as HTML and parsed before display.
			mNotiSet.setText(Html.fromHtml(mCon.getString(R.string.setting_noti_text)));
		}

		
		btn_close.setOnClickListener(this);
		mBeaconAgree.setOnClickListener(this);
		mBeaconNoAgree.setOnClickListener(this);
		mMoveDetail.setOnClickListener(this);
		
 
	}

	/**
	 * 버튼 클릭 이벤트 처리
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_notice_btnClose:
				this.dismiss();
				break;
				
			case R.id.fragment_beacon_popup_agree:
				// Agree stores true and disagree stores false under the same key, and both close
				// the dialog.
				setPreference(true);
				this.dismiss();
				break;
				
			case R.id.fragment_beacon_popup_disagree:
				setPreference(false);
				this.dismiss();
				break;
				
			case R.id.fragment_beacon_popup_detail_layout:
				// contents may contain "?". Example: "base?a=1" gives url "base" and param "a=1",
				// passed separately to MocaActivity.
				String full_url = beaconInfo.contents_info.contents;
				URI uri;
				try {
					// A content string that is not a valid URI ends the case quietly, and the
					// dialog stays open.
					uri = URI.create(full_url);
				} catch (IllegalArgumentException e) {
					break;
				}
				
				int queryStart = full_url.indexOf("?");
				String url = queryStart >= 0 ? full_url.substring(0, queryStart) : full_url;
				Log.d("dev", "land url "+url);
				
				// getQuery returns the decoded query, or null when there is no "?", so PARAM is
				// then null.
				String param = uri.getQuery();
				
				Intent mHomeintent = new Intent( mCon, MocaActivity.class );
				mHomeintent.putExtra("TITLE", title);
				mHomeintent.putExtra("TYPE", "POINT");
				mHomeintent.putExtra("URL", url);
				mHomeintent.putExtra("PARAM", param);
				mHomeintent.putExtra("FLAG", 2001);

				mCon.startActivity(mHomeintent); 
				// The activity is started before the dialog is closed.
				dismiss();

				break;
				
			default:
			break;
		}
	}

	public void setLayoutData(){
		// Reads notification_info from beaconInfo, so it must be non-null here.
		mEventTitle.setText(beaconInfo.notification_info.content_title);
		mEventDesc.setText(beaconInfo.notification_info.content_text);
		// formatTitle wraps the title and suffix in two font colours; for a title "ABC" the markup
		// is the teal "ABC" followed by the white " 이벤트!".
		mEventShopName.setText(formatTitle(title,  " 이벤트!"));
		imageLoader.loadImage("", beaconInfo.notification_info.big_picture, 0L , mEventImage, 0, 0);
	}
	
	
	private Spanned formatTitle(String title, String subfix){
		String text = "<font color=#8ac5c3>"+title+"</font><font color=#ffffff>"+subfix+"</font>";

		return Html.fromHtml(text);
	}
	
	
	@Override
	public void onBackPressed() {
 
		// In the opt-in prompt Back is ignored, so the prompt closes only through its buttons or
		// the close button.
		if(agreeMode){
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The null check covers onStart running without the queue having been created.
		if (requestQueue != null) {
			requestQueue.start();
		}
	}
	
	@Override
	protected void onStop() {
		// The queue is stopped before the superclass stop handling.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onStop();
	}
	
	public void setPreference(boolean flag){
		Log.e(logTag,"[bk][setPreference] agree : "+flag);
		// Stored under BEACON_IS_AGREE as a boolean through the shared preference singleton.
		MocaSharedPreference.getInstance(mCon).setPrefBool("BEACON_IS_AGREE", flag);
	}

}
