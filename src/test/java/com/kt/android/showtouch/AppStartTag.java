package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * 기기의 NFC 대역 (시작 명령의 tag: 걸음): 사용자가 휴대폰에 대는 태그와 NFC 서비스의 배달. 태그는 NFC-A 와 NDEF 기술을 가진
 * NTAG216(NDEF 868 바이트)이고, 그 메모리는 여기 있다: 프레임워크의 Ndef 는 기기의 NFC 서비스로 읽고 쓰는데 Robolectric 에는 그것이
 * 없으므로 Ndef 그림자(TagMemory)가 이 메모리에 쓴다. 휴대폰이 가진 빈 태그(tag:)는 쓴 것을 지니고, 다시 대면 그것을 준다.
 * 배달은 안드로이드처럼: 맨 위 화면이 포그라운드 디스패치를 켰으면 그 PendingIntent 의 인텐트로 onNewIntent 에 (앱의 화면들은 필터 없이
 * 모든 태그를 받으므로 TAG_DISCOVERED), 아니면 매니페스트의 필터가 NDEF, TECH(기술 목록), TAG_DISCOVERED 차례로 고른 화면에.
 */
public class AppStartTag {
	/** 휴대폰이 가진 빈 태그의 id */
	private static final byte[] OWN = { 0x04, 0x4b, 0x54, 0x6e, 0x66, 0x63, 0x01 };
	/** 태그마다 담긴 메시지 (태그 id 로) */
	private static final Map<String, NdefMessage> memory = new HashMap<String, NdefMessage>();
	private static byte others;

	/** NFC 어댑터: 포그라운드 디스패치를 켠 화면을 켜고 끈 차례대로 기억한다 (Robolectric 은 마지막으로 켠 것과 끈 것을 따로 둔다) */
	@Implements(NfcAdapter.class)
	public static class Adapter extends ShadowNfcAdapter {
		static Activity dispatching;
		static PendingIntent pending;

		@Implementation
		protected void enableForegroundDispatch(Activity activity, PendingIntent intent, IntentFilter[] filters, String[][] techLists) {
			super.enableForegroundDispatch(activity, intent, filters, techLists);
			dispatching = activity;
			pending = intent;
		}

		@Implementation
		protected void disableForegroundDispatch(Activity activity) {
			super.disableForegroundDispatch(activity);
			if (dispatching == activity) dispatching = null;
		}
	}

	/** 태그의 NDEF: 연결한 뒤 쓴 메시지를 태그 메모리에 둔다 (담을 수 있는 만큼) */
	@Implements(Ndef.class)
	public static class TagMemory extends ShadowBasicTagTechnology {
		@RealObject
		Ndef ndef;

		@Implementation
		protected void writeNdefMessage(NdefMessage msg) throws IOException {
			if (!isConnected()) throw new IllegalStateException("Call connect() first!");
			if (msg.toByteArray().length > ndef.getMaxSize()) throw new IOException("the message is larger than the tag");
			memory.put(hex(ndef.getTag().getId()), msg);
			System.out.println("[tag] written on tag " + hex(ndef.getTag().getId()) + ": " + describe(msg));
		}
	}

	/**
	 * 태그를 휴대폰에 댄다 (tag:FORM): 빈 칸이면 휴대폰이 가진 태그, URI(tel:, sms:, http:...), vcard:이름:전화[:메일], text:메모.
	 * 맨 위 화면이 받으면 null, 매니페스트가 고른 화면이면 열 인텐트를 돌려준다
	 */
	public static Intent hold(Application app, ActivityController<? extends Activity> top, String form) throws Exception {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
		if (adapter == null || !adapter.isEnabled()) {
			System.out.println("[tag] NFC is off on this phone (-Dappstart.nfc=true turns it on): nothing reads the tag");
			return null;
		}
		byte[] id = OWN;
		if (!form.isEmpty()) {
			NdefMessage msg = message(form);
			if (msg == null) {
				System.out.println("[tag] unknown tag form '" + form + "': tag: (the phone's own tag), tag:URI, tag:vcard:NAME:PHONE[:EMAIL], tag:text:MEMO");
				return null;
			}
			id = new byte[] { 0x04, 0x4b, 0x54, 0x00, 0x00, 0x00, ++others };
			memory.put(hex(id), msg);
		}
		NdefMessage msg = memory.get(hex(id));
		System.out.println("[tag] " + (form.isEmpty() ? "the phone's own tag " : "a tag ") + hex(id) + ": " + (msg == null ? "blank" : describe(msg)));
		// 기기의 NFC 서비스가 태그를 찾고 읽은 것: id, 기술(NFC-A, NDEF)과 그 값, NDEF 메시지
		Bundle nfcA = new Bundle(), ndef = new Bundle();
		nfcA.putShort("sak", (short) 0);
		nfcA.putByteArray("atqa", new byte[] { 0x44, 0x00 });
		ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, msg);
		ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 868);
		ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
		ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
		Tag tag = Tag.createMockTag(id, new int[] { 1, 6 }, new Bundle[] { nfcA, ndef }, 0L);
		Intent found = new Intent().putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id);
		if (msg != null) found.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { msg });

		if (top != null && Adapter.dispatching == top.get() && !top.get().isFinishing()) {
			System.out.println("[tag] to " + top.get().getClass().getSimpleName() + " (foreground dispatch)");
			give(top, new Intent(shadowOf(Adapter.pending).getSavedIntent()).setAction(NfcAdapter.ACTION_TAG_DISCOVERED).putExtras(found));
			return null;
		}
		// 매니페스트의 필터: 첫 레코드의 URI 나 MIME 형식으로 NDEF, 태그의 기술 목록으로 TECH, 그 밖에 TAG
		PackageManager pm = app.getPackageManager();
		Intent open = null;
		if (msg != null) {
			NdefRecord first = msg.getRecords()[0];
			Intent ndefFound = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
			if (first.toUri() != null) ndefFound.setData(first.toUri());
			else if (first.toMimeType() != null) ndefFound.setType(first.toMimeType());
			ResolveInfo r = pm.resolveActivity(ndefFound, 0);
			if (r != null) open = ndefFound.setClassName(app, r.activityInfo.name);
		}
		for (ResolveInfo r : pm.queryIntentActivities(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED), 0)) {
			if (open == null && techsMatch(pm, r.activityInfo, tag.getTechList())) open = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).setClassName(app, r.activityInfo.name);
		}
		ResolveInfo any = pm.resolveActivity(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED), 0);
		if (open == null && any != null) open = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).setClassName(app, any.activityInfo.name);
		if (open == null) {
			System.out.println("[tag] no screen takes the tag");
			return null;
		}
		open.putExtras(found);
		System.out.println("[tag] " + open.getAction().replaceAll(".*\\.", "") + " to " + open.getComponent().getShortClassName());
		// 맨 위의 singleTop 화면이면 시작 명령이 기기처럼 그 화면에 onNewIntent 로 준다 (AppStart.reuse)
		return open;
	}

	/** 맨 위 화면에 onNewIntent 로 주고 (기기처럼 onPause, onNewIntent, onResume), 태그를 댄 반 초 동안 앱이 하는 일을 돌린다 */
	private static void give(ActivityController<? extends Activity> top, Intent intent) {
		top.pause().newIntent(intent).resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** 화면의 TECH_DISCOVERED 기술 목록(meta-data) 가운데 태그가 모두 가진 것이 있는가 */
	private static boolean techsMatch(PackageManager pm, ActivityInfo info, String[] techs) throws Exception {
		android.content.res.XmlResourceParser xml = pm.getActivityInfo(new android.content.ComponentName(info.packageName, info.name), PackageManager.GET_META_DATA)
				.loadXmlMetaData(pm, NfcAdapter.ACTION_TECH_DISCOVERED);
		List<String> list = new ArrayList<String>(), has = java.util.Arrays.asList(techs);
		for (int e; xml != null && (e = xml.next()) != org.xmlpull.v1.XmlPullParser.END_DOCUMENT;) {
			if (e == org.xmlpull.v1.XmlPullParser.START_TAG && xml.getName().equals("tech")) list.add(xml.nextText().trim());
			if (e == org.xmlpull.v1.XmlPullParser.END_TAG && xml.getName().equals("tech-list")) {
				if (!list.isEmpty() && has.containsAll(list)) return true;
				list.clear();
			}
		}
		return false;
	}

	/** 태그 모양(URI, vcard:이름:전화[:메일], text:메모)의 NDEF 메시지; 모르는 모양이면 null */
	private static NdefMessage message(String form) throws Exception {
		if (form.startsWith("vcard:")) {
			String[] p = form.substring(6).split(":");
			String card = "BEGIN:VCARD\r\nVERSION:2.1\r\nFN:" + p[0] + "\r\n" + (p.length > 1 ? "TEL;CELL:" + p[1] + "\r\n" : "") + (p.length > 2 ? "EMAIL:" + p[2] + "\r\n" : "") + "END:VCARD\r\n";
			return new NdefMessage(NdefRecord.createMime("text/x-vcard", card.getBytes("UTF-8")));
		}
		if (form.startsWith("text:")) return new NdefMessage(NdefRecord.createTextRecord("ko", form.substring(5)));
		if (form.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.+")) return new NdefMessage(NdefRecord.createUri(form));
		return null;
	}

	private static String describe(NdefMessage msg) {
		StringBuilder b = new StringBuilder();
		for (NdefRecord r : msg.getRecords()) {
			// 글 레코드는 상태 바이트와 언어 부호 뒤의 글
			int skip = "text/plain".equals(r.toMimeType()) && r.getTnf() == NdefRecord.TNF_WELL_KNOWN ? 1 + (r.getPayload()[0] & 0x3f) : 0;
			String payload = new String(r.getPayload(), skip, r.getPayload().length - skip, java.nio.charset.StandardCharsets.UTF_8);
			b.append(r.toUri() != null ? r.toUri().toString() : r.toMimeType() + " " + payload.replaceAll("\\s+", " ").trim()).append("; ");
		}
		return b.toString();
	}

	private static String hex(byte[] id) {
		StringBuilder b = new StringBuilder();
		for (byte x : id) b.append(String.format("%02X", x));
		return b.toString();
	}
}
