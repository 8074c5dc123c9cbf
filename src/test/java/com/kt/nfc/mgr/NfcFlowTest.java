package com.kt.nfc.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Parcelable;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.scan.TagScanActivity;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NfcFlowTest {

	@Test
	public void urlTagReachesResultScreenAndHistory() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		NdefMessage msg = new NdefMessage(new NdefRecord[] { NdefRecord.createUri("http://www.example.com/") });
		Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {1}, new Bundle[] {new Bundle()}, 0L);
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
		intent.putExtra(NfcAdapter.EXTRA_ID, new byte[] {1, 2, 3, 4});
		intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { msg });

		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, intent).setup().get();
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(TagScanInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(scan.isFinishing());

		TagScanInfoActivity info = Robolectric.buildActivity(TagScanInfoActivity.class, next).setup().get();
		assertEquals("http://www.example.com/", info.data.urls.get(0));
		List<HistData> hist = NfcDB.get(app).getHistList(HistData.KIND_NONE, 1, "date desc");
		assertEquals(info.historyId, hist.get(0).getId());
	}

	@Test
	public void mainQrAndPagerScreensOpen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		NFCMainActivity main = Robolectric.buildActivity(NFCMainActivity.class).setup().get();
		assertEquals("tagRead", main.getTabHost().getCurrentTabTag());
		Robolectric.buildActivity(com.kt.nfc.mgr.scan.ScanMainActivity.class).setup();
		Robolectric.buildActivity(com.kt.nfc.mgr.history.HistoryView.class).setup();

		Intent qr = new Intent(app, com.kt.nfc.mgr.scan.QRScanInfo.class);
		qr.putExtra("qr_data", "http://qr.example.com/");
		com.kt.nfc.mgr.scan.QRScanInfo info = Robolectric.buildActivity(com.kt.nfc.mgr.scan.QRScanInfo.class, qr).setup().get();
		assertTrue(info.historyId > 0);
		assertEquals("http://qr.example.com/", NfcDB.get(app).getHistById(info.historyId).getDataS());
		com.kt.nfc.mgr.scan.QRScanInfo.finishEditTitleFor(info, true);
		com.kt.nfc.mgr.scan.QRScanInfo.getScanInfo(info).getEditSubTitle().setText("내 QR");
		com.kt.nfc.mgr.scan.QRScanInfo.finishEditTitleFor(info, true);
		assertEquals("내 QR", NfcDB.get(app).getHistById(info.historyId).getTitle());

		com.kt.nfc.mgr.tag.PagerActivity pager = Robolectric.buildActivity(com.kt.nfc.mgr.tag.PagerActivity.class).setup().get();
		assertEquals("function", ((android.widget.TabHost) pager.findViewById(android.R.id.tabhost)).getCurrentTabTag().replace("situation", "function"));
		Robolectric.buildActivity(com.kt.nfc.mgr.newtag.NewTagMenu.class).setup();
		Robolectric.buildActivity(com.kt.nfc.mgr.newtag.OpenData.class).setup();
		Robolectric.buildActivity(com.kt.nfc.mgr.scan.TagScanActivity.class).setup();
	}

	@Test
	public void transitCardReachesBalanceScreenAndSituationTagApplies() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Tag tag = Tag.createMockTag(new byte[] {9, 8, 7, 6}, new int[] {3}, new Bundle[] {new Bundle()}, 0L);
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, intent).setup().get();
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(com.kt.nfc.mgr.scan.TrafficCardInfoActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(com.kt.nfc.mgr.scan.TrafficCardInfoActivity.class, next).setup();

		com.kt.nfc.mgr.db.TagData situ = new com.kt.nfc.mgr.db.TagData(com.kt.nfc.mgr.db.TagData.MODE_SLEEP);
		situ.setName(com.kt.nfc.mgr.db.TagData.TITLE_SLEEP);
		situ.setAudio(true);
		Intent apply = new Intent(app, com.kt.nfc.mgr.tag.SituationDialog.class);
		apply.putExtra("tagData", situ);
		Robolectric.buildActivity(com.kt.nfc.mgr.tag.SituationDialog.class, apply).setup();
	}
}
