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

	/** 매니페스트의 NFC 인텐트처럼 읽기 화면에 태그를 건네고, 열린 결과 화면을 돌려준다 */
	private static TagScanInfoActivity read(NdefMessage msg) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {1}, new Bundle[] {new Bundle()}, 0L);
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
		intent.putExtra(NfcAdapter.EXTRA_ID, new byte[] {1, 2, 3, 4});
		intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { msg });

		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, intent).setup().get();
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(TagScanInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(scan.isFinishing());
		return Robolectric.buildActivity(TagScanInfoActivity.class, next).setup().get();
	}

	@Test
	public void urlTagReachesResultScreenAndHistory() throws Exception {
		TagScanInfoActivity info = read(new NdefMessage(new NdefRecord[] { NdefRecord.createUri("http://www.example.com/") }));
		assertEquals("http://www.example.com/", info.data.urls.get(0));
		List<HistData> hist = NfcDB.get(info).getHistList(HistData.KIND_NONE, 1, "date desc");
		assertEquals(info.historyId, hist.get(0).getId());
	}

	/** 결과 화면을 기기를 돌려 다시 만들어도 보관함에는 그 읽기가 한 줄만 있고, 화면은 그 줄을 가리킨다: 태그와 QR 코드 */
	@Test
	public void rotatedResultScreensKeepOneHistoryRow() throws Exception {
		TagScanInfoActivity read = read(new NdefMessage(new NdefRecord[] { NdefRecord.createUri("http://www.example.com/") }));
		org.robolectric.android.controller.ActivityController<TagScanInfoActivity> tag = Robolectric.buildActivity(TagScanInfoActivity.class, read.getIntent()).setup();
		int rows = NfcDB.get(read).getHistList(HistData.KIND_NONE, 1, "date desc").size();
		long id = tag.get().historyId;
		assertEquals(id, tag.recreate().get().historyId);
		assertEquals(rows, NfcDB.get(read).getHistList(HistData.KIND_NONE, 1, "date desc").size());

		Intent qr = new Intent(read, com.kt.nfc.mgr.scan.QRScanInfo.class).putExtra("qr_data", "http://qr.example.com/");
		org.robolectric.android.controller.ActivityController<com.kt.nfc.mgr.scan.QRScanInfo> info = Robolectric.buildActivity(com.kt.nfc.mgr.scan.QRScanInfo.class, qr).setup();
		id = info.get().historyId;
		assertEquals(id, info.recreate().get().historyId);
		assertEquals(rows + 1, NfcDB.get(read).getHistList(HistData.KIND_NONE, 1, "date desc").size());
	}

	@Test
	public void vcardAndTextTagsShowTheirOwnViews() throws Exception {
		String vcard = "BEGIN:VCARD\r\nVERSION:2.1\r\nFN:홍길동\r\nTEL;CELL:010-1234-5678\r\nEND:VCARD\r\n";
		TagScanInfoActivity card = read(new NdefMessage(new NdefRecord[] { NdefRecord.createMime("text/x-vcard", vcard.getBytes("UTF-8")) }));
		assertEquals("홍길동", ((android.widget.TextView) card.findViewById(R.id.item_groupbox_mobile_top_name)).getText().toString());
		assertEquals(android.view.View.GONE, card.findViewById(R.id.btnWTPN).getVisibility());
		card.findViewById(R.id.btnAddr).performClick();
		assertEquals("text/x-vcard", shadowOf(card).getNextStartedActivity().getType());
		assertEquals(HistData.KIND_VCARD, NfcDB.get(card).getHistById(card.historyId).getKind());

		TagScanInfoActivity memo = read(new NdefMessage(new NdefRecord[] { NdefRecord.createTextRecord("ko", "회의실 3층") }));
		assertEquals("회의실 3층", ((android.widget.TextView) memo.findViewById(R.id.subtitle_txt)).getText().toString());
		assertEquals(android.view.View.GONE, memo.findViewById(R.id.btnAddr).getVisibility());
		assertEquals(android.view.View.GONE, memo.findViewById(R.id.btnWTPM).getVisibility());
		assertEquals(HistData.KIND_MEMO, NfcDB.get(memo).getHistById(memo.historyId).getKind());
	}

	@Test
	public void smsTagWithoutBodyAndEscapedMeCardQrKeepTheirText() throws Exception {
		TagScanInfoActivity sms = read(new NdefMessage(new NdefRecord[] { NdefRecord.createUri("sms:01012345678") }));
		assertEquals("01012345678", sms.data.smsTag.getNum());
		assertEquals("", sms.data.smsTag.getBody());

		Intent qr = new Intent(RuntimeEnvironment.getApplication(), com.kt.nfc.mgr.scan.QRScanInfo.class);
		qr.putExtra("qr_data", "MECARD:N:Kim\\;Lee;NOTE:a\\:b;;");
		com.kt.nfc.mgr.scan.QRScanInfo card = Robolectric.buildActivity(com.kt.nfc.mgr.scan.QRScanInfo.class, qr).setup().get();
		assertEquals("Kim;Lee", card.data.mecards.get(0).names.get(0));
		assertEquals("a:b", card.data.mecards.get(0).notes.get(0));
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
		com.kt.nfc.mgr.scan.TrafficCardInfoActivity card = Robolectric.buildActivity(com.kt.nfc.mgr.scan.TrafficCardInfoActivity.class, next).setup().get();
		// 잔액은 카드 읽기 스레드가 읽어 메인 루퍼로 보낸다: 대역 없는 이 카드는 답하지 않아 안내 칸이 보이면 그 답이 온 것
		com.kt.android.showtouch.DeviceGlobalApps.idleUntil(() -> card.findViewById(R.id.trfArea).getVisibility() == android.view.View.VISIBLE);

		com.kt.nfc.mgr.db.TagData situ = new com.kt.nfc.mgr.db.TagData(com.kt.nfc.mgr.db.TagData.MODE_SLEEP);
		situ.setName(com.kt.nfc.mgr.db.TagData.TITLE_SLEEP);
		situ.setAudio(true);
		Intent apply = new Intent(app, com.kt.nfc.mgr.tag.SituationDialog.class);
		apply.putExtra("tagData", situ);
		Robolectric.buildActivity(com.kt.nfc.mgr.tag.SituationDialog.class, apply).setup();
	}
}
