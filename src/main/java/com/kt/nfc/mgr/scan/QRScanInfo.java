package com.kt.nfc.mgr.scan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.ui.ScanInfo;

import unnamed.QRScanFavoriteClickListener;
import unnamed.QRScanFavoriteListenerA;
import unnamed.QRScanShowKeyboardRunnable;

/**
 * QR 코드 결과 화면. 새로 읽은 코드는 보관함(읽기, kind 3)에 글자 그대로 저장하고,
 * 제목을 눌러 고칠 수 있다.
 */
public class QRScanInfo extends TemplateActivity {
	private String qrData;
	private String title;

	public static ScanInfo getScanInfo(QRScanInfo info) {
		return info.scanInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_scan_info);
		qrData = getIntent().getStringExtra("qr_data");
		scanInfo = new ScanInfo(this, ScanInfo.QRINFO, (LinearLayout) findViewById(R.id.scaninfo_root), getIntent().getIntExtra("inout", 1), 0);
		scanInfo.setMode(ScanInfo.QRINFO);
		data = new ContentAnalyzer().analyze(qrData == null ? "" : qrData);
		if (HistoryView.fromHistory(getIntent())) {
			historyId = HistoryView.getHistoryIdFromIntent(getIntent());
			title = getIntent().getStringExtra("qr_title");
		} else if (savedInstanceState != null && savedInstanceState.containsKey("qr_history_id")) {
			historyId = savedInstanceState.getLong("qr_history_id");
			title = savedInstanceState.getString("qr_title");
		} else {
			title = data.getTitle(this);
			if (title == null || title.length() == 0) title = qrData;
			historyId = NfcDB.get(this).insertHist(getHistDataForFavorite());
		}
		UnifiedTagViewBinder.fillInfo(this, data, scanInfo, false);
		scanInfo.setSubTitle(title);
		initFavoriteBtn(scanInfo);
		scanInfo.getBookmarkBtn().setOnCheckedChangeListener(new QRScanFavoriteListenerA(this));
		scanInfo.getSubTitleText().setOnClickListener(new QRScanFavoriteClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("qr_history_id", historyId);
		outState.putString("qr_title", title);
	}

	@Override
	protected HistData getHistDataForFavorite() {
		return new HistData(title, qrData, 3, 1, null);
	}

	/**
	 * 제목 편집: 편집 중이 아니면 편집 칸과 키보드를 열고, 편집 중이면 save 일 때 새 제목을 저장하고 닫는다.
	 */
	public static void finishEditTitleFor(QRScanInfo info, boolean save) {
		ScanInfo scanInfo = info.scanInfo;
		InputMethodManager imm = (InputMethodManager) info.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (scanInfo.getEditSubTitle().getVisibility() != android.view.View.VISIBLE || !scanInfo.getEditSubTitle().isShown()) {
			scanInfo.getEditSubTitle().setText(info.title);
			scanInfo.showEditTitle();
			scanInfo.getEditSubTitle().requestFocus();
			new Handler().postDelayed(new QRScanShowKeyboardRunnable(info, imm), 200);
			return;
		}
		String edited = scanInfo.getEditSubTitle().getText().toString().trim();
		if (save && edited.length() > 0) {
			info.title = edited;
			HistoryView.editHistory(info, info.historyId, edited);
			scanInfo.setSubTitle(edited);
		}
		imm.hideSoftInputFromWindow(scanInfo.getEditSubTitle().getWindowToken(), 0);
		scanInfo.hideEditTitle();
	}
}
