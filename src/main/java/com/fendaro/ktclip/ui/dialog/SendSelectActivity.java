/*
 * Shows a list of receipt sharing targets and offers only the messenger and MMS targets whose
 * packages are installed on the device. Each target button gets its own listener class that holds
 * this activity. Those classes can reach the launch intent through getLaunchIntent; when
 * vwReceiptSend starts this screen, that intent carries STR_RECEIPT_LIST and FINISHD_YN. The clip
 * target, panel and button alike, is hidden in every case.
 */
package com.fendaro.ktclip.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fendaro.ktclip.R;

import unnamed.SendSelectCancelListener;
import unnamed.SendSelectOption1Listener;
import unnamed.SendSelectOption2Listener;
import unnamed.SendSelectOption3Listener;
import unnamed.SendSelectOption4Listener;
import unnamed.SendSelectOption5Listener;

/**
 * Receipt Send Dialog List
 *
 */
public class SendSelectActivity extends Activity {
	
	private LinearLayout clipPanel = null;
	private LinearLayout kakaoPanel = null;
	private LinearLayout bandPanel = null;
	private LinearLayout linePanel = null;
	private LinearLayout mmsPanel = null;
	
	private ImageButton closeButton = null;
	private Button clipSendButton = null;
	private Button kakaoSendButton = null;
	private Button bandSendButton = null;
	private Button lineSendButton = null;
	private Button mmsSendButton = null;
	private Intent intent = null;

	/**
	 * Static accessor for the private launch intent; it is assigned in onCreate and is null before
	 * then.
	 */
	public static Intent getLaunchIntent(SendSelectActivity activity) {
		return activity.intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀 제거
		setContentView(R.layout.diag_receipt_send);
		intent = getIntent();
		
		clipPanel = (LinearLayout) findViewById(R.id.linerClipSendPannel);
		// Hidden in every case, unlike the other panels, which depend on an install check.
		clipPanel.setVisibility(View.GONE);
		kakaoPanel = (LinearLayout) findViewById(R.id.linerKakaoSendPannel);
		// Each panel is shown only when its package resolves on this device. The check runs once,
		// at creation, so a later install or removal has no effect until the screen is recreated.
		if (!isAppInstalled("com.kakao.talk")) {
			kakaoPanel.setVisibility(View.GONE);
		} else {
			kakaoPanel.setVisibility(View.VISIBLE);
		}
		bandPanel = (LinearLayout) findViewById(R.id.linerBandSendPannel);
		if (!isAppInstalled("com.nhn.android.band")) {
			bandPanel.setVisibility(View.GONE);
		} else {
			bandPanel.setVisibility(View.VISIBLE);
		}
		linePanel = (LinearLayout) findViewById(R.id.linerLineSendPannel);
		if (!isAppInstalled("jp.naver.line.android")) {
			linePanel.setVisibility(View.GONE);
		} else {
			linePanel.setVisibility(View.VISIBLE);
		}
		mmsPanel = (LinearLayout) findViewById(R.id.linerMmsSendPannel);
		if (!isAppInstalled("com.android.mms")) {
			mmsPanel.setVisibility(View.GONE);
		} else {
			mmsPanel.setVisibility(View.VISIBLE);
		}
		
		//X Button
		closeButton = (ImageButton) findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new SendSelectCancelListener(this));
		//Clip
		clipSendButton = (Button) findViewById(R.id.btnSendClip);
		clipSendButton.setOnClickListener(new SendSelectOption1Listener(this));	
		// The listener is still attached, but the button stays hidden, so it cannot be tapped.
		clipSendButton.setVisibility(View.GONE);
		//KakaoTalk
		kakaoSendButton = (Button) findViewById(R.id.btnKakaoSend);
		kakaoSendButton.setOnClickListener(new SendSelectOption2Listener(this));	
		//Band
		bandSendButton = (Button) findViewById(R.id.btnBandSend);
		bandSendButton.setOnClickListener(new SendSelectOption3Listener(this));	
		//Line
		lineSendButton = (Button) findViewById(R.id.btnLineSend);
		lineSendButton.setOnClickListener(new SendSelectOption4Listener(this));	
		//MMS (Receipt)
		mmsSendButton = (Button) findViewById(R.id.btnMmsSend);
		mmsSendButton.setOnClickListener(new SendSelectOption5Listener(this));	
	}

	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			// getApplicationInfo throws NameNotFoundException for an unknown package. Any
			// exception is treated as not installed.
			pm.getApplicationInfo(uri, PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		return app_installed;
	}		
}
