package com.fendaro.ktclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dhinosys.receiptlinklib.DRWebservice;
import com.dhinosys.receiptlinklib.server.ReceiptServer;
import com.fendaro.ktclip.common.DBAdapter;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptsTest {

	private static final String SMS = "신한카드(1234)승인 홍*동 12,500원 일시불 12/15 10:21 스타벅스광화문 누적123,456원";

	private Application app;
	private ReceiptServer server;

	@Before
	public void setUp() throws Exception {
		server = ReceiptServer.start(0);
		System.setProperty(DRWebservice.SERVER_PROPERTY, server.getBaseUrl());
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("receipt_cust", Context.MODE_PRIVATE).edit().putString("cust", "CUST0001").putString("receipt_terms", "1").commit();
		app.getSharedPreferences("MocaSharedPreference", Context.MODE_PRIVATE).edit().putBoolean("E_RECEIPT_ALL_ALARM", true).commit();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(DRWebservice.SERVER_PROPERTY);
	}

	/** A payment SMS that arrives offline waits in the DB; a connectivity change sends it and notifies. */
	@Test
	public void offlineSmsIsStoredThenSentOnReconnect() throws Exception {
		setOnline(false);
		deliverSms("15447200", SMS);
		Cursor c = waitForNotSend(1);
		assertEquals("15447200", c.getString(1));
		assertEquals(SMS, c.getString(3));
		assertEquals("CUST0001", c.getString(4));
		c.close();

		setOnline(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		waitForNotSend(0).close();
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		String list = get(server.getBaseUrl() + "/receipt/list", new DRPreferences(app).getTokenValue());
		assertTrue(list, list.contains("스타벅스광화문") && list.contains("12500원"));
	}

	/** A message from a number that is no card company's is not captured. */
	@Test
	public void smsFromOtherSenderIsIgnored() throws Exception {
		setOnline(false);
		deliverSms("01012345678", SMS);
		Thread.sleep(1500);
		waitForNotSend(0).close();
	}

	/** The menu entry opens the list screen, which loads the server's list page with the token cookie. */
	@Test
	public void receiptListShowsCapturedReceipt() throws Exception {
		deliverSms("15447200", SMS);
		long end = System.currentTimeMillis() + 20000;
		while (!get(server.getBaseUrl() + "/receipt/list", new DRPreferences(app).getTokenValue()).contains("스타벅스광화문")) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(200);
		}

		new DRUiExecuteCls(app).ExecProgReceiptList();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(atcReceiptList.class.getName(), started.getComponent().getClassName());

		atcReceiptList list = Robolectric.buildActivity(atcReceiptList.class, started).setup().get();
		WebView webView = atcReceiptList.getWebView(list);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertEquals(server.getBaseUrl() + "/receipt/list", url);
		String token = list.getCookie(list.getDomainName(url), "TOKEN_VALUE");
		assertTrue(get(url, token).contains("12500원"));
	}

	/** The notice popup option set from the settings screen is read back from the service. */
	@Test
	public void notiPopConfigIsStored() {
		DRUiExecuteCls ui = new DRUiExecuteCls(app);
		assertEquals(1, ui.SetConfigNotiPopConfig("2", 1));
		assertEquals(1, ui.GetConfigNotiPopConfig("2"));
		assertEquals(0, ui.GetConfigNotiPopConfig("1"));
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
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private Cursor waitForNotSend(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			DBAdapter db = new DBAdapter(app);
			Cursor c = db.selectNotSend();
			if (c.getCount() == count || System.currentTimeMillis() > end) {
				assertEquals(count, c.getCount());
				c.moveToFirst();
				return c;
			}
			c.close();
			db.close();
			Thread.sleep(100);
		}
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
	private static byte[] pdu(String from, String body) {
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
