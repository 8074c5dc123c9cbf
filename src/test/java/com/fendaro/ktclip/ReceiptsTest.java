package com.fendaro.ktclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.database.MatrixCursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.dhinosys.receiptlinklib.DRWebservice;
import com.dhinosys.receiptlinklib.server.ReceiptServer;
import com.fendaro.ktclip.common.DBAdapter;
import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;
import com.kt.android.showtouch.AppStart;
import com.kt.android.showtouch.AppStartWeb;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ApiServer;
import unnamed.MmsReceiveTask;
import unnamed.SmsReceiveTask;

/** 영수증: 앱이 시작하며 하는 동기화가 정회원의 영수증 고객을 두고, 결제 문자가 영수증이 된다 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest extends WithApiServer {

	private static final String SMS = "신한카드(1234)승인 홍*동 12,500원 일시불 12/15 10:21 스타벅스광화문 누적123,456원";

	private Application app;
	private ReceiptServer server;
	private ApiServer.User user;

	@Before
	public void setUp() throws Exception {
		server = ReceiptServer.start(0);
		System.setProperty(DRWebservice.SERVER_PROPERTY, server.getBaseUrl());
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		user = DeviceGlobalApps.syncedMember(api);
	}

	@After
	public void tearDown() throws InterruptedException {
		joinCaptureThreads();
		server.stop();
		System.clearProperty(DRWebservice.SERVER_PROPERTY);
	}

	/** A payment SMS that arrives offline waits in the DB; a connectivity change sends it and notifies. */
	@Test
	public void offlineSmsIsStoredThenSentOnReconnect() throws Exception {
		receiptAlarmOn();
		setOnline(false);
		deliverSms("15447200", SMS);
		String[] row = waitForNotSend(1);
		assertEquals("15447200", row[1]);
		// 승인 시각은 받은 시각이 아니라 메시지의 12/15 10:21
		assertTrue(row[2], row[2].endsWith("-12-15 10:21:00"));
		assertEquals(SMS, row[3]);
		assertEquals(user.custId, AES256Cipher.getAesMsg(row[4]));
		// the thread that stored it checks the network once more: it must still find it off, or it sends the row itself
		joinCaptureThreads();

		setOnline(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		waitForNotSend(0);
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertTrue(waitForPage("/receipt/list", "스타벅스광화문").contains("12500원"));
	}

	/** A reconnect whose sends all fail (the receipt server is down) keeps the stored receipt for a later one. */
	@Test
	public void failedSendOnReconnectKeepsTheReceipt() throws Exception {
		receiptAlarmOn();
		setOnline(false);
		deliverSms("15447200", SMS);
		waitForNotSend(1);
		joinCaptureThreads();

		server.stop();
		setOnline(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		joinCaptureThreads();
		waitForNotSend(1);
	}

	/** A reconnect with several stored receipts leaves the main thread at once (each send is followed by a half-second pause); they are sent after it. */
	@Test
	public void reconnectSendsStoredReceiptsOffTheMainThread() throws Exception {
		setOnline(false);
		for (int i = 0; i < 3; i++) deliverSms("15447200", SMS);
		waitForNotSend(3);
		joinCaptureThreads();

		setOnline(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		DBAdapter db = new DBAdapter(app);
		Cursor pending = db.selectNotSend();
		assertTrue("the broadcast held the main thread until every receipt was sent", pending.getCount() > 0);
		pending.close();
		db.close();
		waitForNotSend(0);
	}

	/** A token that expires in an hour and two minutes is kept: it is renewed only within five minutes of its expiry. */
	@Test
	public void tokenValidForOverAnHourIsKept() throws Exception {
		DRPreferences preferences = new DRPreferences(app);
		String token = preferences.getTokenValue();
		assertTrue(token.length() > 0);
		preferences.setTokenExpired(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 62 * 60 * 1000L)));
		assertEquals(token, preferences.getTokenValue());
	}

	/** The start command's sms step (spaces written "\ ") gives a payment SMS as the phone does, a long one in 70-character parts: it is captured whole. */
	@Test
	public void startCommandSmsStepIsCapturedWhole() throws Exception {
		setOnline(false);
		String sms = SMS + " 문의 1544-7200 (평일 09:00~18:00)";
		AppStart.act(app, new java.util.ArrayList<>(), AppStart.todo("sms:15447200:" + sms.replace(" ", "\\ ") + " back").get(0));
		assertEquals(sms, waitForNotSend(1)[3]);
	}

	/** The menu opens the list, which loads the server's page with the token cookie; a receipt link opens its detail page. */
	@Test
	public void capturedReceiptShowsInListAndDetail() throws Exception {
		deliverSms("15447200", SMS);
		String page = waitForPage("/receipt/list", "스타벅스광화문");

		new DRUiExecuteCls(app).ExecProgReceiptList();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(atcReceiptList.class.getName(), started.getComponent().getClassName());
		atcReceiptList list = Robolectric.buildActivity(atcReceiptList.class, started).setup().get();
		String url = shadowOf(atcReceiptList.getWebView(list)).getLastLoadedUrl();
		assertEquals(server.getBaseUrl() + "/receipt/list", url);
		assertEquals(page, get(url, list.getCookie(list.getDomainName(url), "TOKEN_VALUE")));

		// the page's link calls DRApp.vwReceiptDetail(code)
		Matcher link = Pattern.compile("vwReceiptDetail\\('(\\d+)'\\)").matcher(page);
		assertTrue(link.find());
		new atcReceiptList$JScriptInterface(list).vwReceiptDetail(link.group(1));
		Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		atcReceiptDetail detail = Robolectric.buildActivity(atcReceiptDetail.class, detailIntent).setup().get();
		WebView webView = (WebView) detail.findViewById(R.id.webview);
		for (long end = System.currentTimeMillis() + 5000; shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String detailUrl = shadowOf(webView).getLastLoadedUrl();
		assertEquals(server.getBaseUrl() + "/receipt/view?receiptcd=" + link.group(1), detailUrl);
		assertTrue(get(detailUrl, new DRPreferences(app).getTokenValue()).contains(SMS));
	}

	/** The start command's web view sends the token cookie that the list set, so the list shows the receipt, and its link opens the detail. */
	@Test
	@Config(shadows = AppStartWeb.class)
	public void startCommandWebViewSendsTheTokenCookie() throws Exception {
		deliverSms("15447200", SMS);
		waitForPage("/receipt/list", "스타벅스광화문");
		atcReceiptList list = Robolectric.buildActivity(atcReceiptList.class, new Intent(app, atcReceiptList.class)).setup().get();
		for (long end = System.currentTimeMillis() + 5000; !AppStartWeb.page().contains("스타벅스광화문") && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(AppStartWeb.page(), AppStartWeb.page().contains("영수증 1건"));
		AppStartWeb.tap(3);
		assertEquals(atcReceiptDetail.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** A page's link to another site opens it without the member's token, which the receipt server's own pages still get. */
	@Test
	public void urlOpenGivesTheTokenOnlyToTheReceiptServer() throws Exception {
		atcReceiptList list = Robolectric.buildActivity(atcReceiptList.class, new Intent(app, atcReceiptList.class)).setup().get();
		for (String url : new String[] { "http://other.example/notice", server.getBaseUrl() + "/receipt/list" }) {
			new atcReceiptList$JScriptInterface(list).vwUrlOpen(url);
			Robolectric.buildActivity(atcExWebVw.class, shadowOf(list).getNextStartedActivityForResult().intent).setup();
		}
		assertEquals("", list.getCookie("http://other.example", "TOKEN_VALUE"));
		assertEquals(new DRPreferences(app).getTokenValue(), list.getCookie(server.getBaseUrl(), "TOKEN_VALUE"));
	}

	/** The detail page's script shows the progress from the web view's bridge thread: it shows on the screen's thread. */
	@Test
	public void detailProgressFromPageScriptShows() throws Exception {
		atcReceiptDetail detail = Robolectric.buildActivity(atcReceiptDetail.class, new Intent(app, atcReceiptDetail.class).putExtra("RECEIPT_CD", "1")).setup().get();
		atcReceiptDetail$JScriptInterface bridge = new atcReceiptDetail$JScriptInterface(detail);
		bridge.HideProgress();
		Thread script = new Thread(bridge::ShowProgress);
		script.start();
		script.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.customProgressDialog != null && detail.customProgressDialog.isShowing());
	}

	/** A page's popup of an address it names gets the receipts the page chose, which the popup hands back to the page's callback. */
	@Test
	public void urlPopupKeepsTheChosenReceipts() throws Exception {
		atcReceiptList list = Robolectric.buildActivity(atcReceiptList.class, new Intent(app, atcReceiptList.class)).setup().get();
		new atcReceiptList$JScriptInterface(list).vwCurUrlPopup(server.getBaseUrl() + "/receipt/category", "100000000000001,100000000000002", "B", "fnCategory", "", "N", "N", -1, -1, "N");
		assertEquals("100000000000001,100000000000002", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("STR_RECEIPT_LIST"));
	}

	/** With the popup option set from the settings' receipt alarm, a newly issued receipt opens the notice popup. */
	@Test
	public void popupOptionOpensNoticeForNewReceipt() throws Exception {
		receiptAlarmOn();
		assertEquals(1, new DRUiExecuteCls(app).GetConfigNotiPopConfig("2"));

		deliverSms("15447200", SMS);
		waitForPage("/receipt/list", "스타벅스광화문");
		Intent popup = null;
		for (long end = System.currentTimeMillis() + 5000; popup == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			popup = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(PopupNoticeDialog.class.getName(), popup.getComponent().getClassName());
		assertEquals(server.getBaseUrl() + "/receipt/popup", popup.getStringExtra("GO_URL"));
		assertTrue(popup.getStringExtra("PARAM_DATA").startsWith("receiptcd="));
	}

	/** A payment MMS is read from the MMS store once downloaded and issues a receipt. */
	@Test
	public void mmsPaymentMessageIsCaptured() throws Exception {
		Robolectric.setupContentProvider(MmsStore.class, "mms");
		// Robolectric matches no data type on manifest receivers, so the push is handed to the receiver the manifest names
		Intent push = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED").setType("application/vnd.wap.mms-message");
		ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo;
		((BroadcastReceiver) Class.forName(receiver.name).newInstance()).onReceive(app, push);
		waitForPage("/receipt/list", "스타벅스광화문");
	}

	/** The MMS store with one downloaded inbox message from a card company. */
	public static class MmsStore extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			Map<String, Object> row = new HashMap<String, Object>();
			List<String> path = uri.getPathSegments();
			if (path.isEmpty()) {
				row.put("_id", "7");
				row.put("msg_box", 1);
				row.put("date", System.currentTimeMillis() / 1000);
			} else if (path.size() == 2 && path.get(1).equals("addr") && "137".equals(args[0])) {
				row.put("address", "1544-7200");
			} else if (path.get(0).equals("part") && "text/plain".equals(args[1])) {
				row.put("_id", "1");
				row.put("text", SMS);
			}
			MatrixCursor c = new MatrixCursor(projection);
			if (!row.isEmpty()) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
				c.addRow(values);
			}
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** 알림 설정(FLAG 10)의 영수증 알림 단추: 알림과 새 영수증 창(popup) 선택을 켠다 */
	private void receiptAlarmOn() {
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 10)).setup().get()
				.findViewById(com.kt.android.showtouch.R.id.button_push_receipt_setting).performClick();
		shadowOf(app).clearNextStartedActivities();
	}

	private String waitForPage(String path, String text) throws Exception {
		String token = new DRPreferences(app).getTokenValue();
		for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(200)) {
			String page = get(server.getBaseUrl() + path, token);
			if (page.contains(text)) return page;
			assertTrue(page, System.currentTimeMillis() < end);
		}
	}

	private void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detailed = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, online, state));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_MOBILE, 0, online, state));
	}

	private void deliverSms(String from, String body) {
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu(from, body) }));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits for the threads that took an SMS or MMS (SmsReceiveTask, MmsReceiveTask): after storing the row they send it
	 * when online and, once the server has the receipt, mark the row sent and may notify or open the popup; then they wait
	 * 1 s (10 s after an MMS). Also waits for the resend that a connectivity broadcast starts (ConChgReceiver's thread).
	 */
	private static void joinCaptureThreads() throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey().getName().equals("ConChgReceiver")) thread.getKey().join(30000);
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().equals(SmsReceiveTask.class.getName()) || frame.getClassName().equals(MmsReceiveTask.class.getName())) {
					thread.getKey().join(30000);
					break;
				}
			}
		}
	}

	/** Waits until DBAdapter holds count unsent rows; returns the first row's columns. */
	private String[] waitForNotSend(int count) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(100)) {
			DBAdapter db = new DBAdapter(app);
			Cursor c = db.selectNotSend();
			String[] row = new String[c.getColumnCount()];
			if (c.moveToFirst()) {
				for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
			}
			int n = c.getCount();
			c.close();
			db.close();
			if (n == count || System.currentTimeMillis() > end) {
				assertEquals(count, n);
				return row;
			}
		}
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
	public static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x00); // no SMSC
		out.write(0x04); // SMS-DELIVER
		out.write(from.length());
		out.write(0x81);
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		out.write(0x00); // PID
		out.write(0x08); // UCS-2
		byte[] scts = { 0x62, 0x21, 0x51, 0x01, 0x12, 0x00, 0x00 };
		out.write(scts, 0, scts.length);
		byte[] ud = body.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
		out.write(ud.length);
		out.write(ud, 0, ud.length);
		return out.toByteArray();
	}

	private static String get(String url, String token) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestProperty("Cookie", "TOKEN_VALUE=" + token);
		InputStream is = conn.getResponseCode() == 200 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;) bos.write(buf, 0, n);
		return bos.toString("UTF-8");
	}
}
