package com.kt.nfc.mgr.scan;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.kt.nfc.mgr.NFCMainActivity;
import com.kt.nfc.mgr.NFCScanBaseActivity;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.Progress;
import com.kt.nfc.mgr.ui.TitleBar;

import unnamed.TagScanClearAlertFinishRunnable;
import unnamed.TagScanClearAlertRunnable;
import unnamed.TagScanFinishClickListener;
import unnamed.TagScanProgressRunnable;
import unnamed.TagScanRetryDialogListener;

/**
 * 태그 읽기 대기 화면. 10초 동안 진행 막대를 보이며 태그를 기다린다.
 * 태그가 오면 (포그라운드 디스패치 또는 매니페스트의 NFC 인텐트) NFCMainActivity.dispatchNfcIntent 로 결과 화면을 연다.
 */
public class TagScanActivity extends NFCScanBaseActivity {
	private Progress progress;
	private TextView percentText;
	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private final Handler handler = new Handler();
	private final long interval = 10000;
	private long startTime;
	private boolean stopped = true;
	private boolean tagFound;
	private final Runnable progressRunnable = new TagScanProgressRunnable(this);

	public static boolean isStopped(TagScanActivity activity) {
		return activity.stopped;
	}

	public static long getStartTime(TagScanActivity activity) {
		return activity.startTime;
	}

	public static long getInterval(TagScanActivity activity) {
		return activity.interval;
	}

	public static Progress getProgress(TagScanActivity activity) {
		return activity.progress;
	}

	public static TextView getPercentText(TagScanActivity activity) {
		return activity.percentText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 매니페스트로 받은 태그는 곧바로 결과 화면으로
		if (NFCMainActivity.getTagType(getIntent()) != NFCMainActivity.TAG_TYPE_NONE) {
			tagFound = true;
			NFCMainActivity.dispatchNfcIntent(this, getIntent(), true);
			return;
		}
		setContentView(R.layout.nfc_scan_4);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitleText(getString(R.string.tagread_title));
		progress = (Progress) findViewById(R.id.contnPb);
		progress.setMax(100);
		percentText = (TextView) findViewById(R.id.contTxt1);
		findViewById(R.id.cancelBtn).setOnClickListener(new TagScanFinishClickListener(this));

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!tagFound && curAlert == null) {
			startTagDetecting();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTagDetecting();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (NFCMainActivity.getTagType(intent) != NFCMainActivity.TAG_TYPE_NONE) {
			tagFound = true;
			stopTagDetecting();
			NFCMainActivity.dispatchNfcIntent(this, intent, true);
		}
	}

	public void startTagDetecting() {
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
			startTime = System.currentTimeMillis();
			stopped = false;
			progress.setPos(0);
			percentText.setText("0");
			calculateProgressBar();
		} else {
			curAlert = Util.alertNfcSetting(this, new TagScanClearAlertRunnable(this), new TagScanClearAlertFinishRunnable(this));
		}
	}

	public void calculateProgressBar() {
		handler.postDelayed(progressRunnable, interval / 20);
	}

	public void stopTagDetecting() {
		stopped = true;
		handler.removeCallbacks(progressRunnable);
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	public void checkRetry() {
		curAlert = Util.alert(this, getString(R.string.tag_detection_failed), getString(R.string.nfc_tag_detection_failed_msg),
				getString(R.string.barcodescanner_scan_again), new TagScanRetryDialogListener(this),
				getString(R.string.event_oneokbox_cancel), Util.FINISH_DIALOG_LISTENER);
	}
}
