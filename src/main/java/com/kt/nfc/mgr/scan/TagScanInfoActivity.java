package com.kt.nfc.mgr.scan;

import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.ch.data.PackageInstallData;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.net.NHGPNetwork;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.ScanInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectNetworkRunnable;
import unnamed.ExitConfirmClickListener;
import unnamed.FavoriteToggleListener;
import unnamed.FinishActivityRunnable;
import unnamed.SaveBookmarkClickListener;
import unnamed.SavePhonebookClickListener;
import unnamed.ScanInfoClickListener;
import unnamed.ScanPollHandler;
import unnamed.TagQueryListener;
import unnamed.ToastRunnable;
import unnamed.WriteDisableClickListener;
import unnamed.WriteEnableClickListener;

/**
 * 읽은 NDEF 태그(또는 보관함의 태그)를 보여주는 화면.
 * 새로 읽은 태그는 보관함(읽기)에 저장하고, M-code 는 NHGP 허브에 조회한다.
 * 상황별 태그는 UnifiedTagViewBinder 가 SituationDialog 로 넘겨 적용한다.
 */
public class TagScanInfoActivity extends TemplateActivity {
	private final ContentAnalyzer analyzer = new ContentAnalyzer();
	private final Handler pollHandler = new ScanPollHandler(this);
	private NHGPNetwork network;

	// 패키지 설치: 고른 앱을 하나씩 마켓으로 설치하고 5초마다 설치됐는지 본다
	private final List<PackageInstallData> pendingItems = new ArrayList<PackageInstallData>();
	private int installIndex;
	private int retryCount;
	private boolean installing;

	public static ScanInfo getScanInfo(TagScanInfoActivity activity) {
		return activity.scanInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_scan_info);
		boolean fromHistory = HistoryView.fromHistory(getIntent());
		scanInfo = new ScanInfo(this, ScanInfo.TAGINFO, (LinearLayout) findViewById(R.id.scaninfo_root), getIntent().getIntExtra("inout", 1), 0);
		scanInfo.setMode(ScanInfo.TAGINFO);
		scanInfo.clear();
		scanInfo.tagWriteBtn.setOnClickListener(new WriteEnableClickListener(this));
		scanInfo.p2pWriteBtn.setOnClickListener(new WriteDisableClickListener(this));
		scanInfo.bookBtn.setOnClickListener(new SaveBookmarkClickListener(this));
		scanInfo.addrBtn.setOnClickListener(new SavePhonebookClickListener(this));
		scanInfo.packageInstallBtn.setOnClickListener(new ScanInfoClickListener(this));
		scanInfo.packageInstallCancelBtn.setOnClickListener(new ExitConfirmClickListener(this));

		Parcelable[] msgs = getIntent().getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (msgs == null || msgs.length == 0) {
			scanInfo.setErrorMsg(this, getString(R.string.eRead), getString(R.string.card_is_invalid));
			return;
		}
		data = analyzer.analyze((NdefMessage) msgs[0]);
		// 태그 종류(HistData kind)에 맞는 버튼만 보인다: 연락처 저장, 북마크 저장, 설치 ...
		scanInfo.setWriteMode(HistData.calculateKind(data));
		if (fromHistory) {
			historyId = HistoryView.getHistoryIdFromIntent(getIntent());
		} else if (savedInstanceState != null && savedInstanceState.containsKey("history_id")) {
			historyId = savedInstanceState.getLong("history_id");
		} else {
			EffectManager.get(this).play(this);
			addToHistory(data);
		}
		UnifiedTagViewBinder.fillInfo(this, data, scanInfo, false);
		if (isFinishing()) return;
		initFavoriteBtn(scanInfo);
		scanInfo.getBookmarkBtn().setOnCheckedChangeListener(new FavoriteToggleListener(this));

		if (data.mcodes != null && !data.mcodes.isEmpty()) {
			mcode = new MCodeData(data.mcodes.get(0));
			scanInfo.setMode(ScanInfo.MCODE);
			Util.checkRoamingAndRun(this, new ConnectNetworkRunnable(this), new FinishActivityRunnable(this));
		}
		finishWhenRinging();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("history_id", historyId);
	}

	@Override
	protected void onDestroy() {
		pollHandler.removeCallbacksAndMessages(null);
		if (network != null) network.disconnect();
		super.onDestroy();
	}

	/** 새로 읽은 태그를 보관함(읽기)에 넣고 그 id 를 기억한다 */
	public void addToHistory(UnifiedTagData tag) {
		HistData hist = new HistData(tag, HistData.calculateKind(tag), 1, null, this);
		if (historyId > 0) {
			hist.setId(historyId);
			NfcDB.get(this).updateHistTitle(hist);
		} else {
			historyId = NfcDB.get(this).insertHist(hist);
		}
	}

	@Override
	protected HistData getHistDataForFavorite() {
		return new HistData(data, HistData.calculateKind(data), 1, null, this);
	}

	/** M-code 를 NHGP 허브에 조회 (결과는 TagQueryListener) */
	public void connectToNetwork() {
		network = new NHGPNetwork(this);
		network.setListener(new TagQueryListener(this));
		network.connect();
	}

	public static void triggerBeginInstall(TagScanInfoActivity activity) {
		activity.pendingItems.clear();
		if (activity.scanInfo.packageItem != null) {
			for (GroupBoxItem item : activity.scanInfo.packageItem) {
				PackageInstallData app = (PackageInstallData) item.getTag();
				if (app != null && app.isCheck) activity.pendingItems.add(app);
			}
		}
		if (activity.pendingItems.isEmpty()) {
			Toast.makeText(activity, activity.getString(R.string.tagEmptyCheck), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.installing = true;
		activity.installIndex = 0;
		sendInstallFor(activity, activity.pendingItems.get(0));
	}

	public static boolean isInstalling(TagScanInfoActivity activity) {
		return activity.installing;
	}

	public static List<PackageInstallData> getPendingItems(TagScanInfoActivity activity) {
		return activity.pendingItems;
	}

	public static int getInstallIndex(TagScanInfoActivity activity) {
		return activity.installIndex;
	}

	public static int getRetryCount(TagScanInfoActivity activity) {
		return activity.retryCount;
	}

	public static void setRetryCount(TagScanInfoActivity activity, int count) {
		activity.retryCount = count;
	}

	/** 지금 앱이 아직 설치되지 않았으면 횟수를 올리고 true, 설치됐으면 false */
	public static boolean bumpRetryCount(TagScanInfoActivity activity) {
		PackageInstallData app = activity.pendingItems.get(activity.installIndex);
		if (Util.isPackageLoaded(activity, app.getPackageName())) return false;
		activity.retryCount++;
		return true;
	}

	/** 이미 설치된 앱은 건너뛰고, 다음 앱을 마켓에서 받게 한 뒤 설치 확인을 시작한다 */
	public static void sendInstallFor(TagScanInfoActivity activity, PackageInstallData app) {
		while (Util.isPackageLoaded(activity, app.getPackageName())) {
			if (++activity.installIndex >= activity.pendingItems.size()) {
				activity.installing = false;
				activity.scanInfo.packageInstallGone();
				activity.runOnUiThread(new ToastRunnable(activity, activity.getString(R.string.nfc_msg_app_install_done)));
				return;
			}
			app = activity.pendingItems.get(activity.installIndex);
		}
		Util.startOrDownloadApplication(activity, app.getAppName(), "market://details?id=" + app.getPackageName(), app.getId(), app.getPackageName(), null, null);
		activity.pollHandler.sendEmptyMessage(10);
	}

	public static void abortInstallFor(TagScanInfoActivity activity, String message) {
		activity.installing = false;
		activity.pollHandler.removeCallbacksAndMessages(null);
		activity.runOnUiThread(new ToastRunnable(activity, message));
	}
}
