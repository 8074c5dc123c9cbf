/*
 * Shows a pushed image in a popup and, when the image is tapped, opens Loading with the push data
 * saved by GCMIntentService. onCreate sets the layout and creates a Volley queue owned by this
 * activity, then initViews wires both views and starts the first image load. retryCount and the
 * static accessors let the image listeners load again through loadImage. onDestroy stops the
 * queue, so no load continues after the popup closes.
 */
package com.kt.android.showtouch.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import unnamed.PopupErrorListener;
import unnamed.PopupImageListener;

public class GCMPopupActivity extends Activity implements View.OnClickListener {
	private final String logTag = "GCMPopupActivity";
	public static final String LANDING = "args_landing";
	public static final String IMG = "args_img";

	private ImageView imageView;
	private ImageButton closeButton;

	private RequestQueue requestQueue;

	/**
	 * Set from outside through setRetryCount; loadImage sends a request only while it is at most
	 * 1.
	 */
	private int retryCount=0;

	public static ImageView getImageView(GCMPopupActivity activity) {
		return activity.imageView;
	}

	public static void setRetryCount(GCMPopupActivity activity, int retryCount) {
		activity.retryCount = retryCount;
	}

	public static int getRetryCount(GCMPopupActivity activity) {
		return activity.retryCount;
	}
    
    private void initViews() {
    	imageView = (ImageView) findViewById(R.id.gcmPopupCont);
    	
    	closeButton = (ImageButton) findViewById(R.id.gcmPopupClose);
    	
    	closeButton.setOnClickListener(this);
		imageView.setOnClickListener(this);

		loadImage();
    }

	public static void loadImageFromActivity(GCMPopupActivity activity) {
		activity.loadImage();
	}

	private void loadImage() {
		Log.d(logTag, "[loadImage]: " + retryCount);

		if (retryCount <= 1) {
			// String.valueOf turns a missing extra into the text null rather than a null URL.
			String imgUrl = String.valueOf(getIntent().getStringExtra(IMG));

			// A max width and height of 0 load the image unscaled; ARGB_8888 decodes it at full
			// colour depth.
			ImageRequest imgReq = new ImageRequest(
					imgUrl,
					new PopupImageListener(this),
					0,
					0,
					Bitmap.Config.ARGB_8888,
					new PopupErrorListener(this)
					);

			// requestQueue must exist before this runs, which is why onCreate creates it before
			// calling initViews.
			requestQueue.add(imgReq);
		}
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        // Zero animations make the popup close without a transition, matching how onCreate opens
        // it.
        overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Log.d(logTag, "onCreate");

		try {
			@SuppressWarnings("unused")
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(logTag, "[onCreate] NameNotFoundException " + e);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gcm_popup_default);
		requestQueue = Volley.newRequestQueue(this);
		initViews();
    	overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	//권한 체크
    	if (Func.isDeviceMarshmallow()) {
			// On devices that pass Func.isDeviceMarshmallow, missing any required permission ends
			// the whole process, not just this popup.
			if (!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				//하나라도 권한 없는 경우, 무조건 어플종료(중요!★)
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
    }

	@Override
	public void onClick(View v) {
		Log.d(logTag, "[onClicked]");

		switch (v.getId()) {
			case R.id.gcmPopupClose:
				finish();
				break;

			case R.id.gcmPopupCont:
				SharedPreferences prfs = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);

				// Reads the JSON stored by the latest push; if none was stored, an empty string is
				// used.
				String push_data = prfs.getString("PUSH_DATA", "");

				Log.d(logTag, "[onClick] push_data : " + push_data);

				// Same data, type, flag and category as the notification's tap intent, but without
				// the LAUNCH_NOTIFICATION extra.
				Intent intent = new Intent(getApplicationContext(), Loading.class);
				intent.setDataAndType(Uri.parse(push_data), "PUSH");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				startActivity(intent);

				Intent pushIntent = new Intent("ACTION_PUSH_RECEIVE");
				// Local broadcast, so only receivers registered in this app process hear it.
				LocalBroadcastManager.getInstance(this).sendBroadcast(pushIntent);

				finish();
				break;
		}
	}
}
