package com.kt.nfc.mgr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.scan.TagScanActivity;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NfcHubServer;

/**
 * M-code 태그 조회: 읽은 M-code 태그를 결과 화면이 NHGP 허브(대역)에 묻고, 허브가 가진 태그는 웹 주소를 보여 주고
 * 보관함 제목으로 삼으며, 모르는 태그는 오류를 보인다.
 */
@RunWith(RobolectricTestRunner.class)
public class TagQueryTest {
	private NfcHubServer hub;

	@After
	public void tearDown() throws Exception {
		hub.stop();
		System.clearProperty("kt.nfchub.host");
		System.clearProperty("kt.nfchub.port");
	}

	/** 태그를 읽기 화면에 건네고, 결과 화면이 허브의 답을 보일 때까지 기다린다 */
	private TagScanInfoActivity read(String mcode) throws Exception {
		Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {1}, new Bundle[] {new Bundle()}, 0L);
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
		found.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { new MCodeData(mcode).generateNDEF() });
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, found).setup().get();
		TagScanInfoActivity info = Robolectric.buildActivity(TagScanInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 300 && info.findViewById(R.id.progBar).isShown(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return info;
	}

	@Test
	public void hubAnswersKnownAndUnknownTags() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		hub = NfcHubServer.start(0);
		System.setProperty("kt.nfchub.host", "127.0.0.1");
		System.setProperty("kt.nfchub.port", String.valueOf(hub.getPort()));

		TagScanInfoActivity known = read("urn:mcode:id:1000001");
		String url = "http://www.example.com/store/1000001";
		assertEquals(url, shadowOf((WebView) known.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals(url, NfcDB.get(app).getHistById(known.historyId).getTitle());

		TagScanInfoActivity unknown = read("urn:mcode:id:999");
		assertEquals(app.getString(R.string.eServerResponse), ((TextView) unknown.findViewById(R.id.errorinfo_txt)).getText().toString());
	}

	/** 허브가 아는 태그지만 답에 웹 주소도 서비스 주소도 없으면 기다림을 끝내고 오류를 보인다. */
	@Test
	public void hubReplyWithoutLinkShowsError() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		hub = NfcHubServer.start(0);
		System.setProperty("kt.nfchub.host", "127.0.0.1");
		System.setProperty("kt.nfchub.port", String.valueOf(hub.getPort()));
		NfcHubServer.TAGS.put("1000003", new String[][] { { "C2U+ktmcs:tel", "tel:0212345678" } });
		try {
			TagScanInfoActivity info = read("urn:mcode:id:1000003");
			assertEquals(app.getString(R.string.eServerResponse), ((TextView) info.findViewById(R.id.errorinfo_txt)).getText().toString());
		} finally {
			NfcHubServer.TAGS.remove("1000003");
		}
	}

	/** 템플릿으로 꾸미는 태그: 내려받은 템플릿과 꾸민 화면은 앱 자신의 캐시 폴더에 두고, 그 화면을 보인다. */
	@Test
	public void templatedTagIsKeptInAppCache() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		hub = NfcHubServer.start(0);
		System.setProperty("kt.nfchub.host", "127.0.0.1");
		System.setProperty("kt.nfchub.port", String.valueOf(hub.getPort()));
		File dir = app.getFilesDir();
		File xsl = new File(dir, "store.xsl");
		Files.write(xsl.toPath(), ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
				+ "<xsl:template match=\"/\"><html><body><xsl:value-of select=\"//text\"/></body></html></xsl:template></xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
		File content = new File(dir, "store.xml");
		Files.write(content.toPath(), ("<content><info id=\"tempId_inf\" value=\"tpStore\"/><info id=\"tempUrl_inf\" value=\""
				+ xsl.toURI() + "\"/><text id=\"title_txt\">가게 안내</text></content>").getBytes(StandardCharsets.UTF_8));
		NfcHubServer.TAGS.put("1000004", new String[][] { { "C2U+ktmcs:pb", content.toURI().toString() } });
		try {
			TagScanInfoActivity info = read("urn:mcode:id:1000004");
			File cache = new File(app.getCacheDir(), "ollehtouchNFC");
			assertTrue(new File(cache, "tpStore.xsl").isFile());
			assertEquals("file://" + cache.getPath() + "/data.html", shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl());
		} finally {
			NfcHubServer.TAGS.remove("1000004");
		}
	}
}
