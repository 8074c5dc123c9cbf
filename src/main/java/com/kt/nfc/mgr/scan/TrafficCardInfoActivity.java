/*
 * Shows a traffic card's balance, either taken from a saved history entry or read from a freshly
 * tapped tag. A live read runs from onCreate or onNewIntent through resolveIntent to
 * readTmoneyBalance, which hands the IsoDep connection to a new BalanceReader. The outcome arrives
 * through trcardBalanceSuccess or trcardBalanceFailed, which move it onto the UI thread. The
 * static accessors let helper classes that receive this activity reach its private views.
 * Foreground dispatch is on between onResume and onPause, so tags tapped while this screen is in
 * front reach onNewIntent instead of another app.
 */
package com.kt.nfc.mgr.scan;

import com.kt.nfc.mgr.R;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.NFCDbCheck;
import com.kt.nfc.mgr.NFCMainActivity;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import unnamed.BalanceReader;
import unnamed.TrafficBalanceRunnable;
import unnamed.TrafficErrorRunnable;
import unnamed.TrafficGoMainClickListener;
import unnamed.TrafficSecondClickListener;

public class TrafficCardInfoActivity extends TemplateActivity {
	public static final String EXTRA_BALANCE = "extra_balance";
	private BalanceReader tmoneyReader;
	private TitleBar titleBar;

	public static final int TCARD_NONE = 0;
	public static final int TCARD_CASHBEE = 1;
	public static final int TCARD_TMONEY = 2;

	public static final int ERR_NOT_TRCARD = -10;
	public static final int ERR_INVALID_BALANCE = -20;
	public static final int ERR_UNKNOWN = -1;

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private int tagState = TCARD_NONE;
	private View balanceArea;
	private View errorArea;
	private TextView messageText;
	private View extraButton;

	/**
	 * Static accessor that gives helper classes holding this activity its private balance view;
	 * the two below do the same for the error view and message text.
	 */
	public static View getBalanceArea(TrafficCardInfoActivity activity) {
		return activity.balanceArea;
	}

	public static View getErrorArea(TrafficCardInfoActivity activity) {
		return activity.errorArea;
	}

	public static TextView getMessageText(TrafficCardInfoActivity activity) {
		return activity.messageText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nfc_scan_5);

		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitleText(getString(R.string.ui_title_trcard));

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// SINGLE_TOP makes a tag tapped while this screen is on top go to onNewIntent of this
		// instance rather than start a new one. FLAG_MUTABLE lets the system add the tag extras to
		// the pending intent.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

		balanceArea = findViewById(R.id.cfrmArea);
		errorArea = findViewById(R.id.trfArea);
		messageText = (TextView) findViewById(R.id.cfrmAreaTv5);
		extraButton = (Button) findViewById(R.id.cfrmBnIcon);

		// A history launch only shows the balance string stored with the entry and never touches
		// NFC.
		if (HistoryView.fromHistory(getIntent())) {
			TextView balanceText = (TextView) findViewById(R.id.balanceText);
			balanceText.setText(getIntent().getStringExtra(EXTRA_BALANCE));
			balanceArea.setVisibility(View.VISIBLE);

			// historyId is inherited from TemplateActivity and identifies which saved entry is on
			// screen.
			historyId = HistoryView.getHistoryIdFromIntent(getIntent());
		} else {
			// Otherwise the launch intent is expected to carry the tag, as TrafficCardScanActivity
			// passes it in EXTRA_TAG.
			resolveIntent(getIntent());
		}

		setButtonActions();
	}

	protected void setButtonActions() {
		Button mainButton = (Button) findViewById(R.id.cfrmBtnL);
		mainButton.setOnClickListener(new TrafficGoMainClickListener(this));

		Button reScanButton = (Button) findViewById(R.id.cfrmBtnR);
		reScanButton.setOnClickListener(new TrafficSecondClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		NFCDbCheck.dbCheck(this);

		// Null filter and tech lists catch every tag type. Nothing is enabled when the device has
		// no adapter or NFC is off.
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent,
					null, null);
			Log.d("TagToolApp", "NFC ForegroundDispatch enabled");
		}
	}

	@Override
	protected void onPause() {
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcAdapter.disableForegroundDispatch(this);
			Log.d("TagToolApp", "NFC ForegroundDispatch disabled");
		}

		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest tag instead of the intent that
		// first launched the screen.
		setIntent(intent);

		// 10 is the traffic card tag type
		if (NFCMainActivity.getTagType(intent) == 10)
			resolveIntent(intent);
		else
			NFCMainActivity.dispatchNfcIntent(this, intent, true);
	}

	protected void resolveIntent(Intent intent) {
		// A missing tag and a tag without IsoDep support end the same way: the invalid-card
		// message is shown and the balance area is hidden.
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag != null) {
			EffectManager.get(this).play(this);

			IsoDep tech = IsoDep.get(tag);
			if (tech != null) {
				readTmoneyBalance(tech);
			} else {
				messageText.setText(getString(R.string.card_is_invalid));
				errorArea.setVisibility(View.VISIBLE);
				balanceArea.setVisibility(View.GONE);
			}
		} else {
			messageText.setText(getString(R.string.card_is_invalid));
			errorArea.setVisibility(View.VISIBLE);
			balanceArea.setVisibility(View.GONE);
		}

		// finishWhenRinging runs after both valid and invalid reads.
		finishWhenRinging();
	}

	protected void readTmoneyBalance(IsoDep tech) {
		errorArea.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the balance area's space in the layout while the read
		// is pending.
		balanceArea.setVisibility(View.INVISIBLE);

		// Each read gets a new BalanceReader, replacing the reference to any earlier one.
		tmoneyReader = new BalanceReader(this);
		tmoneyReader.startRead(tech);
	}

	/**
	 * These callbacks may be called from any thread. runOnUiThread runs the runnable at once on
	 * the UI thread, or posts it there from another thread.
	 */
	public void trcardBalanceSuccess(int balance) {
		runOnUiThread(new TrafficBalanceRunnable(this, balance));
	}

	public void trcardBalanceFailed(int errorCode) {
		runOnUiThread(new TrafficErrorRunnable(this, errorCode));
	}

	@Override
	protected HistData getHistDataForFavorite() {
		TextView balanceText = (TextView) findViewById(R.id.balanceText);
		return new HistData(getString(R.string.history_trafficcard),
				balanceText.getText().toString(), 2, 1,
				null);
	}
} // endclass
