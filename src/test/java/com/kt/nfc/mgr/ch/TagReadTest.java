package com.kt.nfc.mgr.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 태그 읽기: URL, vCard(quoted-printable 한글), 텍스트 레코드를 분석하고, 보관함에 넣은 NDEF 를 다시 읽는다.
 */
@RunWith(RobolectricTestRunner.class)
public class TagReadTest {

	@Test
	public void ndefTagIsAnalyzedAndKeptInHistory() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String vcard = "BEGIN:VCARD\r\nVERSION:2.1\r\nFN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:=ED=99=8D=EA=B8=B8=EB=8F=99\r\n"
				+ "TEL;CELL:010-1234-5678\r\nEND:VCARD\r\n";
		NdefMessage msg = new NdefMessage(new NdefRecord[] {
				NdefRecord.createUri("http://www.example.com/"),
				NdefRecord.createMime("text/x-vcard", vcard.getBytes("UTF-8")),
				NdefRecord.createTextRecord("ko", "메모") });

		UnifiedTagData data = new ContentAnalyzer().analyze(msg);
		assertEquals("http://www.example.com/", data.urls.get(0));
		assertEquals("홍길동", data.vcards.get(0).getFirstProperty("FN"));
		assertEquals("010-1234-5678", data.vcards.get(0).getFirstProperty("TEL", "CELL"));

		NfcDB db = NfcDB.get(ctx);
		long id = db.insertHist(new HistData(data, HistData.calculateKind(data), 1, null, ctx));
		HistData hist = db.getHistById(id);
		UnifiedTagData again = new ContentAnalyzer().analyze(new NdefMessage(hist.getDataB()));
		assertEquals("http://www.example.com/", again.urls.get(0));
		assertTrue(again.vcards.get(0).getFirstProperty("FN").equals("홍길동"));
	}
}
