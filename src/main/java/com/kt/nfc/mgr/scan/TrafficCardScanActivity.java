/*
 * Waits for a tag on a countdown screen and, when one is tapped, passes it to
 * TrafficCardInfoActivity. startTagDetecting enables foreground dispatch, resets the progress
 * display and schedules the shared ScanProgressTask. onNewIntent catches the tag, and
 * stopTagDetecting (called from onPause) turns dispatch off. The static getters expose the
 * progress views, timeout, start time and stopped flag to the helper tasks that receive this
 * activity. curAlert, inherited from ScanActivity, holds the NFC-settings or retry dialog; while
 * it is set, onResume does not restart detection.
 */
package com.kt.nfc.mgr.scan;

import com.kt.nfc.mgr.R;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.TextView;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.Progress;
import com.kt.nfc.mgr.ui.TitleBar;

import unnamed.ScanAlertClearTask;
import unnamed.ScanAlertDismissTask;
import unnamed.ScanAlertRetryListener;
import unnamed.ScanProgressTask;

public class TrafficCardScanActivity extends ScanActivity {
	private TitleBar titleBar;
	private Progress progressBar;
	private TextView percentText;

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private Handler progressHandler;
	/**
	 * Total scan window in milliseconds. Progress ticks are scheduled at a twentieth of it.
	 */
	private long timeoutMillis = 10000;
	private long startTime;
	private boolean stopped;
	private boolean tagFound;

	/**
	 * One runnable instance is created per activity and reposted through calculateProgressBar.
	 */
	private Runnable progressRunnable = new ScanProgressTask(this);

	public static Progress getProgressBar(TrafficCardScanActivity activity) {
		return activity.progressBar;
	}

	public static TextView getPercentText(TrafficCardScanActivity activity) {
		return activity.percentText;
	}

	public static long getTimeoutMillis(TrafficCardScanActivity activity) {
		return activity.timeoutMillis;
	}

	public static long getStartTime(TrafficCardScanActivity activity) {
		return activity.startTime;
	}

	public static boolean getStopped(TrafficCardScanActivity activity) {
		return activity.stopped;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nfc_scan_4);

		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitleText(getString(R.string.ui_title_trcard_scan));
		progressBar = (Progress) findViewById(R.id.contnPb);
		progressBar.setMax(100);
		percentText = (TextView) findViewById(R.id.contTxt1);

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
		progressHandler = new Handler();
	}

	@Override
	protected void onPause() {
		super.onPause();

		stopTagDetecting();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Detection does not restart once a tag has been handed on, or while a dialog is open.
		if ( ! tagFound && curAlert == null) {
			startTagDetecting();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);

		String action = intent.getAction();
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
				|| NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
			// stopped is readable by the helper tasks through getStopped. tagFound keeps onResume
			// from re-enabling detection.
			stopped = true;
			tagFound = true;

			final Intent activityIntent = new Intent(this,
					TrafficCardInfoActivity.class);
			activityIntent.putExtra(NfcAdapter.EXTRA_ID,
					intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
			// The cast picks the Parcelable overload of putExtra for the generic result of
			// getParcelableExtra.
			activityIntent.putExtra(NfcAdapter.EXTRA_TAG,
					(Parcelable) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));

			// Finishing before starting the info screen takes the scan screen off the back stack.
			finish();
			startActivity(activityIntent);
		}
	}

	public void startTagDetecting() {
		// With no adapter, nothing happens. If NFC is off, a settings alert is shown and kept in
		// curAlert, and no countdown starts.
		if (nfcAdapter != null && nfcAdapter.isEnabled() && pendingIntent != null) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null,
					null);

			startTime = System.currentTimeMillis();
			stopped = false;
			progressBar.setPos(0);
			percentText.setText("0");
			calculateProgressBar();
		} else if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			curAlert = Util.alertNfcSetting(this, new ScanAlertClearTask(this), new ScanAlertDismissTask(this));
		}
	}

	public void calculateProgressBar() {
		// With the default 10000 ms timeout this posts the next tick after 10000 / 20 = 500 ms.
		progressHandler.postDelayed(progressRunnable, timeoutMillis / 20);
	}

	public void stopTagDetecting() {
		// The flag is set even when dispatch was never enabled.
		stopped = true;
		if (nfcAdapter != null && nfcAdapter.isEnabled() && pendingIntent != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	/**
	 * Offers a retry through ScanAlertRetryListener. The cancel button uses the shared finish
	 * listener.
	 */
	public void checkRetry() {
		curAlert = Util.alert(this,
				getString(R.string.tag_detection_failed),
				getString(R.string.tc_fail_message),
				getString(R.string.barcodescanner_scan_again),
				new ScanAlertRetryListener(this),
				getString(R.string.event_oneokbox_cancel),
				Util.FINISH_DIALOG_LISTENER);
	}
} // endclass
