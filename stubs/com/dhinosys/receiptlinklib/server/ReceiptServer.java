/*
 * Stand-in for the digital-receipt service (not in the project; its hosts are placeholders): a
 * small HTTP server for the receipt module and the receipt library stand-in. It answers the SOAP
 * calls (RequestApiKey, GetUIPageUrlInfo, TokenToCustIDInfo, Get/SetNotiPopConfig,
 * SetReceiptSendInfo, SetCreateReceipt), issues tokens at /token, keeps the receipts the app
 * uploads (the payment message decoded with AES256Crypto, amount and shop read from its text) and
 * serves the pages the receipt screens load (list, view, search, calendar, popup, category, card
 * list) and a PNG of a receipt for sharing. Everything lives in memory.
 * Start: ReceiptServer.start(port) and System.setProperty(DRWebservice.SERVER_PROPERTY, getBaseUrl()),
 * or run main [port].
 */
package com.dhinosys.receiptlinklib.server;

import com.dhinosys.receiptlinklib.DRWebservice;
import com.fendaro.ktclip.common.AES256Crypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public class ReceiptServer {

	private static final String SEP = "\u2020";
	private static final long TOKEN_LIFE_MS = 24 * 60 * 60 * 1000L;

	/** One stored receipt. */
	static class Receipt {
		String code, custId, shop, amount, apprTime, cardComp, repTel, sms;
		final List<String> sentTo = new ArrayList<String>();
	}

	private final HttpServer server;
	private final Object lock = new Object();
	private final List<String> apiKeys = new ArrayList<String>();
	private final Map<String, String> tokenCust = new HashMap<String, String>();
	private final Map<String, Long> tokenExpiry = new HashMap<String, Long>();
	private final Map<String, String> notiConfig = new HashMap<String, String>();
	private final Map<String, Receipt> receipts = new LinkedHashMap<String, Receipt>();
	private long nextCode = 100000000000001L;

	private ReceiptServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static ReceiptServer start(int port) throws IOException {
		ReceiptServer s = new ReceiptServer(port);
		s.server.start();
		return s;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ReceiptServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
		System.out.println("receipt stand-in server at " + s.getBaseUrl() + " (-D" + DRWebservice.SERVER_PROPERTY + "=" + s.getBaseUrl() + ")");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
			if (path.endsWith(".asmx")) {
				soap(ex);
			} else if (path.equals("/token")) {
				q.putAll(parseQuery(new String(readAll(ex.getRequestBody()), "UTF-8")));
				reply(ex, 200, "application/json; charset=utf-8", token(q.get("custId")));
			} else if (path.equals("/receipt/image")) {
				byte[] png = image(q.get("receiptcode"));
				reply(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
			} else if (path.startsWith("/receipt/")) {
				String custId = custOfToken(cookie(ex, "TOKEN_VALUE"));
				if (custId == null) {
					reply(ex, 401, "text/html; charset=utf-8", page("스마트영수증", "<p>인증 정보가 없습니다.</p>"));
				} else {
					String html = page(path.substring("/receipt/".length()), custId, q);
					reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? page("스마트영수증", "<p>페이지가 없습니다.</p>") : html);
				}
			} else {
				reply(ex, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			reply(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	// ---- SOAP ----

	private void soap(HttpExchange ex) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
		Element body = firstChild(env);
		Element call = body == null ? null : firstChild(body);
		if (call == null) {
			soapFault(ex, "soap:Client", "no method");
			return;
		}
		Map<String, String> p = new HashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent());
		}
		String method = call.getLocalName();
		String result;
		synchronized (lock) {
			if (method.equals("RequestApiKey")) {
				if (empty(p.get("InAppCode"))) {
					soapFault(ex, "soap:Client", "InAppCode");
					return;
				}
				String key = UUID.randomUUID().toString().replace("-", "");
				apiKeys.add(key);
				result = key;
			} else if (!apiKeys.contains(p.get("sAuthCode"))) {
				soapFault(ex, "soap:Client", "invalid sAuthCode");
				return;
			} else if (method.equals("GetUIPageUrlInfo")) {
				result = pageUrl(p.get("sUiCode"), p.get("sIdenKey"));
			} else if (method.equals("TokenToCustIDInfo")) {
				result = nvl(custOfToken(p.get("sTokenValue")));
			} else if (method.equals("GetNotiPopConfig")) {
				result = config(p.get("strCustomCode"), p.get("strNotiFlag"), "0");
			} else if (method.equals("SetNotiPopConfig")) {
				notiConfig.put(p.get("strCustomCode") + "|" + p.get("strNotiFlag"), nvl(p.get("strUseYN")));
				result = "1";
			} else if (method.equals("SetReceiptSendInfo")) {
				int n = 0;
				for (String code : nvl(p.get("strReceiptList")).split(",")) {
					Receipt r = receipts.get(code.trim());
					if (r != null && r.custId.equals(p.get("strCustomCode"))) {
						r.sentTo.add(nvl(p.get("sndPackageNm")));
						n++;
					}
				}
				result = String.valueOf(n);
			} else if (method.equals("SetCreateReceipt")) {
				result = createReceipt(p);
			} else {
				soapFault(ex, "soap:Client", "unknown method " + method);
				return;
			}
		}
		String ns = nvl(call.getNamespaceURI());
		reply(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
				+ method + "Response xmlns=\"" + esc(ns) + "\"><" + method + "Result>" + esc(result) + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
	}

	private void soapFault(HttpExchange ex, String code, String msg) throws IOException {
		reply(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>"
				+ code + "</faultcode><faultstring>" + esc(msg) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
	}

	private String pageUrl(String uiCode, String token) {
		String base = getBaseUrl();
		if ("TOKEN_API_URL".equals(uiCode)) return base + "/token";
		if (custOfToken(token) == null) return "";
		String[][] pages = { { "RECEIPT_LIST", "list" }, { "RECEIPT_VIEW", "view" }, { "RECEIPT_SEARCH", "search" },
				{ "RECEIPT_CALENDER", "ktc_receipt_calender" }, { "RECEIPT_POPUP_VIEW", "popup" }, { "REPORT_DOWN", "image" },
				{ "CATEGORY_VIEW", "category" }, { "CARD_LIST_VIEW", "cards" } };
		for (String[] pg : pages) {
			if (pg[0].equals(uiCode)) return base + "/receipt/" + pg[1];
		}
		return "";
	}

	private String config(String custId, String flag, String def) {
		String v = notiConfig.get(custId + "|" + flag);
		return v == null ? def : v;
	}

	/** Stores one receipt; replies T†code†custId†shop†amount†apprTime†cardComp†repTel†tokenYn†urlYn. */
	private String createReceipt(Map<String, String> p) {
		String custId = custOfToken(p.get("sTokenValue"));
		if (custId == null) return "F" + SEP + "invalid token";
		String sms;
		try {
			sms = AES256Crypto.Decode(nvl(p.get("sSmsContent")));
		} catch (Exception e) {
			return "F" + SEP + "invalid message";
		}
		Matcher amount = Pattern.compile("([0-9][0-9,]*)\\s*원").matcher(sms);
		if (!amount.find()) return "F" + SEP + "no amount";
		Receipt r = new Receipt();
		r.code = String.valueOf(nextCode++);
		r.custId = custId;
		r.amount = amount.group(1).replace(",", "");
		r.cardComp = nvl(p.get("sCardCompCd"));
		r.shop = shopOf(sms, r.cardComp);
		r.apprTime = nvl(p.get("sPosApprTime"));
		r.repTel = nvl(p.get("sRepTel"));
		r.sms = sms;
		receipts.put(r.code, r);
		String tokenYn = config(custId, "1", "1").equals("1") ? "Y" : "N";
		String urlYn = config(custId, "2", "0").equals("1") ? "Y" : "N";
		return "T" + SEP + r.code + SEP + custId + SEP + r.shop + SEP + r.amount + SEP + r.apprTime + SEP + r.cardComp + SEP + r.repTel + SEP + tokenYn + SEP + urlYn;
	}

	/** The shop: the first text after the approval time (MM/dd HH:mm), up to "누적". */
	static String shopOf(String sms, String fallback) {
		Matcher t = Pattern.compile("\\d{1,2}/\\d{1,2}\\s+\\d{1,2}:\\d{2}").matcher(sms);
		if (t.find()) {
			for (String line : sms.substring(t.end()).split("\n")) {
				String shop = line.replaceAll("누적.*$", "").trim();
				if (!shop.equals("")) return shop;
			}
		}
		return fallback;
	}

	// ---- tokens ----

	private String token(String custId) {
		if (empty(custId)) return "{\"retcode\":\"FAIL\",\"retmsg\":\"custId 값이 없습니다.\",\"data\":\"\"}";
		String token = UUID.randomUUID().toString();
		long expiry = System.currentTimeMillis() + TOKEN_LIFE_MS;
		synchronized (lock) {
			tokenCust.put(token, custId);
			tokenExpiry.put(token, expiry);
		}
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expiry));
		return "{\"retcode\":\"OK\",\"retmsg\":\"정상\",\"data\":{\"tokenId\":\"" + token + "\",\"expirationDate\":\"" + date + "\"}}";
	}

	private String custOfToken(String token) {
		synchronized (lock) {
			Long expiry = token == null ? null : tokenExpiry.get(token);
			return expiry == null || expiry < System.currentTimeMillis() ? null : tokenCust.get(token);
		}
	}

	// ---- pages ----

	private List<Receipt> receiptsOf(String custId, String keyword) {
		List<Receipt> list = new ArrayList<Receipt>();
		synchronized (lock) {
			for (Receipt r : receipts.values()) {
				if (r.custId.equals(custId) && (empty(keyword) || r.shop.contains(keyword) || r.cardComp.contains(keyword))) list.add(0, r);
			}
		}
		return list;
	}

	private String page(String name, String custId, Map<String, String> q) {
		String code = q.containsKey("receiptcd") ? q.get("receiptcd") : "";
		Receipt one;
		synchronized (lock) {
			one = receipts.get(code);
		}
		if (one != null && !one.custId.equals(custId)) one = null;
		StringBuilder b = new StringBuilder();
		if (name.equals("list")) {
			List<Receipt> list = receiptsOf(custId, null);
			b.append("<p>영수증 ").append(list.size()).append("건 <a href=\"javascript:DRApp.vwReceiptSearch()\">검색</a> <a href=\"/receipt/ktc_receipt_calender\">달력</a></p>");
			items(b, list);
			return page("영수증 목록", b.toString());
		} else if (name.equals("search")) {
			String keyword = nvl(q.get("keyword"));
			b.append("<form action=\"/receipt/search\"><input name=\"keyword\" value=\"").append(esc(keyword)).append("\"><button>검색</button></form>");
			if (!keyword.equals("")) items(b, receiptsOf(custId, keyword));
			return page("영수증 검색", b.toString());
		} else if (name.equals("ktc_receipt_calender")) {
			Map<String, List<Receipt>> days = new LinkedHashMap<String, List<Receipt>>();
			for (Receipt r : receiptsOf(custId, null)) {
				String day = r.apprTime.length() >= 10 ? r.apprTime.substring(0, 10) : r.apprTime;
				if (!days.containsKey(day)) days.put(day, new ArrayList<Receipt>());
				days.get(day).add(r);
			}
			for (Map.Entry<String, List<Receipt>> d : days.entrySet()) {
				long sum = 0;
				for (Receipt r : d.getValue()) sum += Long.parseLong(r.amount);
				b.append("<h4>").append(esc(d.getKey())).append(" : ").append(sum).append("원</h4>");
				items(b, d.getValue());
			}
			return page("영수증 달력", b.toString());
		} else if (name.equals("view") || name.equals("popup")) {
			if (one == null) return page("스마트영수증", "<p>영수증 정보가 없습니다.</p>");
			b.append("<h3>").append(esc(one.shop)).append("</h3><p>").append(one.amount).append("원<br>").append(esc(one.cardComp))
					.append("<br>").append(esc(one.apprTime)).append("</p>");
			if (name.equals("view")) {
				b.append("<pre>").append(esc(one.sms)).append("</pre><a href=\"javascript:DRApp.vwReceiptSend('").append(one.code).append("')\">보내기</a>");
			} else {
				b.append("<a href=\"javascript:DRApp.CallDetailView()\">상세보기</a> <a href=\"javascript:DRApp.CallClose()\">닫기</a>");
			}
			return page(name.equals("view") ? "영수증 상세" : "새 영수증", b.toString());
		} else if (name.equals("category") || name.equals("cards")) {
			LinkedHashSet<String> values = new LinkedHashSet<String>();
			for (Receipt r : receiptsOf(custId, null)) values.add(name.equals("cards") ? r.cardComp : r.shop);
			String key = name.equals("cards") ? "card" : "category";
			b.append("<ul>");
			for (String v : values) {
				b.append("<li><a href=\"javascript:DRApp.setResultData('").append(key).append("','").append(esc(v.replace("'", "")))
						.append("');DRApp.setResultConfirm()\">").append(esc(v)).append("</a></li>");
			}
			b.append("</ul>");
			return page(name.equals("cards") ? "카드 목록" : "카테고리", b.toString());
		}
		return null;
	}

	private static void items(StringBuilder b, List<Receipt> list) {
		b.append("<ul>");
		for (Receipt r : list) {
			b.append("<li><a href=\"javascript:DRApp.vwReceiptDetail('").append(r.code).append("')\">").append(esc(r.shop)).append("</a> ")
					.append(r.amount).append("원 ").append(esc(r.cardComp)).append(" ").append(esc(r.apprTime)).append("</li>");
		}
		b.append("</ul>");
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html lang=\"ko\"><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body onload=\"if(window.DRApp)DRApp.HideProgress()\"><h2>" + esc(title) + "</h2>" + body + "</body></html>";
	}

	private byte[] image(String code) throws IOException {
		Receipt r;
		synchronized (lock) {
			r = code == null ? null : receipts.get(code);
		}
		if (r == null) return null;
		BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 320, 160);
		g.setColor(Color.BLACK);
		String[] lines = { "No. " + r.code, r.shop, r.amount + " KRW", r.cardComp, r.apprTime };
		for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 16, 28 + i * 26);
		g.dispose();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	// ---- helpers ----

	private static Element firstChild(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) return (Element) n;
		}
		return null;
	}

	private static String cookie(HttpExchange ex, String name) {
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers == null) return null;
		for (String h : headers) {
			for (String c : h.split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv[0].equals(name) && kv.length > 1) return kv[1];
			}
		}
		return null;
	}

	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) return m;
		for (String pair : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!kv[0].equals("")) m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return m;
	}

	private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
		reply(ex, status, type, body.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;) bos.write(buf, 0, n);
		return bos.toByteArray();
	}

	private static boolean empty(String s) {
		return s == null || s.trim().equals("");
	}

	private static String nvl(String s) {
		return s == null ? "" : s;
	}

	private static String esc(String s) {
		return nvl(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
