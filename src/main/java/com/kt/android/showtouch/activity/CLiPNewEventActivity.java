/*
 * Shows an event page in a WebView with a close button and a checkbox whose meaning depends on the
 * close type passed in the intent. The close type picks the description text when the view is set
 * up. On destroy it decides what goes into EventPreference: "none" sets the close-type flag, and
 * any other type with the box checked stores a close time computed from the current time.
 */
package com.kt.android.showtouch.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaBaseActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.EventPreference;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.Calendar;

public class CLiPNewEventActivity extends MocaBaseActivity implements OnClickListener {
	private final static String TAG = CLiPNewEventActivity.class.getSimpleName();

	public static CLiPNewEventActivity newInstance(){
		return new CLiPNewEventActivity();
	}

	public static final String ARGS_URL = "args_url";
	private String mUrl;

	private static final String TYPE_NONE = "none";
	private static final String TYPE_TODAY = "today";
	private static final String TYPE_THREE = "three";
	private static final String TYPE_SEVEN = "seven";
	private static final String TYPE_ONCE = "once";

	public static final String ARGS_CLOSE_TYPE = "args_close_type";
	/**
	 * One of the TYPE_ values, or null when the extra is missing.
	 */
	private String mCloseType;


	private WebView mWebView;
	private Button mBtnClose;
	private CheckBox mCbCloseType;
	private TextView mDesc;

	/**
	 * Back walks the WebView's history first and leaves the screen only when there is no page to
	 * go back to.
	 */
	@Override
	public void onBackPressed() {
		if(mWebView.canGoBack()) mWebView.goBack();
		else super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clip_new_event);

		mUrl = getIntent().getStringExtra(ARGS_URL);
		mCloseType = getIntent().getStringExtra(ARGS_CLOSE_TYPE);
		InitView();
	}


	private void InitView() {
		mBtnClose = (Button)findViewById(R.id.btn_close);
		mCbCloseType = (CheckBox)findViewById(R.id.cb_close_type);
		mDesc = (TextView)findViewById(R.id.desc);
		mWebView = (WebView)findViewById(R.id.wv);
		mWebView.setWebViewClient(new MocaWebViewClient(mWebView, this));

		mBtnClose.setOnClickListener(this);
		updateCloseTypeText();

		if (mUrl != null) {
			mWebView.loadUrl(mUrl);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (Func.isDeviceMarshmallow()) {
			if (!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventPreference pref = new EventPreference(this);
		// The close-type flag is set for "none" whatever the checkbox state; other types store
		// nothing unless the box is checked.
		if(TYPE_NONE.equalsIgnoreCase(mCloseType)){
			pref.set_CloseType(true);
		}else{
			// Offsets count from the current moment: "three" adds 3 days and "once" stores a time
			// in year 9999. Any other or null type stores the current time unchanged.
			if(mCbCloseType.isChecked()) {
				Calendar calendar = Calendar.getInstance();
				Log.d(TAG, "mCloseType : " + mCloseType );
				if (TYPE_TODAY.equalsIgnoreCase(mCloseType)) {
					Log.d(TAG, "TODAY");
					calendar.add(Calendar.DATE, 1);
				} else if (TYPE_THREE.equalsIgnoreCase(mCloseType)) {
					Log.d(TAG, "THREE");
					calendar.add(Calendar.DATE, 3);
				} else if (TYPE_SEVEN.equalsIgnoreCase(mCloseType)) {
					Log.d(TAG, "SEVEN");
					calendar.add(Calendar.DATE, 7);
				} else if (TYPE_ONCE.equalsIgnoreCase(mCloseType)) {
					Log.d(TAG, "ONCE");
					calendar.set(Calendar.YEAR, 9999);
				}
				pref.set_CloseDate(calendar.getTimeInMillis());
				Log.d(TAG, "setCloseDate : " + calendar.getTimeInMillis());
			}
		}
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == mBtnClose.getId()){
			finish();
		}
	}

	private void updateCloseTypeText() {
		// Only "none" is matched ignoring case here, and it hides the text; other types must match
		// exactly, and an unmatched or null type leaves the text as set in the layout.
		if(TYPE_NONE.equalsIgnoreCase(mCloseType)){
			mDesc.setVisibility(View.INVISIBLE);
		}else if(TYPE_TODAY.equals(mCloseType)){
			mDesc.setText(R.string.string_close_today);
		}else if(TYPE_THREE.equals(mCloseType)){
			mDesc.setText(R.string.string_close_three);
		}else if(TYPE_SEVEN.equals(mCloseType)){
			mDesc.setText(R.string.string_close_seven);
		}else if(TYPE_ONCE.equals(mCloseType)){
			mDesc.setText(R.string.string_close_once);
		}
	}
}
