package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the card service that the mobile-card (HCE) module opens in its web views and posts to
 * (hce.common.Define: /app/hce/*.do, /app/hce/view/jsp/mobile/*.jsp, Qpass /app/tsp/sttlDataReq.do);
 * no registry serves it. Not the real service: it answers from the cards it holds per customer
 * (partnerCstNo) and from what the app posts. The pages get the app's "header&body" form (trid,
 * apiType, partnerCstNo, memberCardNo, tokenNo, ...); cardRegStipView.do registers the posted token
 * for the customer, cardMgrMain.do lists the customer's cards, authProofMainView.do shows the card to
 * pay with, cancelProofMainView.do the logged payments of the customer's tokens; regTrnsLog.do stores
 * the transaction log (date, time, tokenNo, apduLog); the jsp pages answer the bridge calls
 * (reqGetRegisteredCards, ...) through the page's HCE.resResult. The module uses it when the system
 * property "kt.cardservice.host" names it (e.g. http://127.0.0.1:8098).
 */
public class CardServiceServer implements HttpHandler {

	public static final String PROPERTY = "kt.cardservice.host";

	/** partnerCstNo → tokenNo → card number */
	public final Map<String, Map<String, String>> cards = new LinkedHashMap<String, Map<String, String>>();
	/** Transaction logs the app posted (fields of LogInfo), and Qpass settlement requests */
	public final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> settlements = new ArrayList<Map<String, String>>();
	/** Every request as "METHOD path", in order */
	public final List<String> log = new ArrayList<String>();
	private HttpServer server;

	public static CardServiceServer start(int port) throws IOException {
		CardServiceServer cs = new CardServiceServer();
		cs.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		cs.server.createContext("/", cs);
		cs.server.start();
		return cs;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		CardServiceServer cs = start(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
		System.out.println("card service stand-in at " + cs.getBaseUrl() + " (-D" + PROPERTY + "=" + cs.getBaseUrl() + ")");
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		log.add(ex.getRequestMethod() + " " + path);
		Map<String, String> f = form(ex);
		String page = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> mine = cards.get(f.get("partnerCstNo"));
		if (mine == null) {
			mine = new LinkedHashMap<String, String>();
		}
		String body;
		if (page.equals("regTrnsLog.do") || page.equals("sttlDataReq.do")) {
			(page.equals("regTrnsLog.do") ? logs : settlements).add(f);
			body = page.equals("sttlDataReq.do") ? "{\"resCode\":\"0000\",\"sttlNo\":\"" + settlements.size() + "\"}"
					: html("거래로그", "저장되었습니다 (" + logs.size() + ")", "function reqSendLog(){HCE.resResult('reqSendLog','{\"resCode\":\"0000\"}');}");
		} else if (page.endsWith(".jsp")) {
			// 다리 호출(req*)에 고객의 카드로 답한다
			String json = "{\"resCode\":\"0000\",\"cards\":" + quote(mine.keySet()) + "}";
			String fn = page.equals("get_registered_cards.jsp") ? "reqGetRegisteredCards" : page.equals("verify_card_registered.jsp") ? "reqVerifyCardRegistered"
					: page.equals("card_list_check.jsp") ? "reqRequestService" : "reqRequestClose";
			body = html(page, "", "function " + fn + "(a,b){HCE.resResult('" + fn + "','" + json + "');}");
		} else if (page.equals("cardRegStipView.do")) {
			if (f.get("partnerCstNo") != null && f.get("tokenNo") != null && !"null".equals(f.get("tokenNo"))) {
				mine.put(f.get("tokenNo"), f.get("memberCardNo"));
				cards.put(f.get("partnerCstNo"), mine);
			}
			body = html("카드 등록", "약관에 동의하고 카드를 등록했습니다: " + mine.keySet(), "");
		} else if (page.equals("cardMgrMain.do")) {
			body = html("카드 관리", mine.isEmpty() ? "등록된 카드가 없습니다" : "등록된 카드: " + mine.keySet(), "");
		} else if (page.equals("authProofMainView.do")) {
			body = html("결제하기", mine.containsKey(f.get("tokenNo")) ? "결제 카드: " + f.get("tokenNo") : "등록된 카드가 아닙니다", "");
		} else if (page.equals("cancelProofMainView.do")) {
			List<String> paid = new ArrayList<String>();
			for (Map<String, String> l : logs) {
				if (mine.containsKey(l.get("tokenNo"))) {
					paid.add(l.get("date") + " " + l.get("time"));
				}
			}
			body = html("취소증빙", "결제 내역: " + paid, "");
		} else if (page.equals("blankMain.do")) {
			body = html("", "", "");
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (body.startsWith("{") ? "application/json" : "text/html") + "; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String html(String title, String text, String script) {
		return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title><script>" + script + "</script></head><body><p>" + text + "</p></body></html>";
	}

	private static String quote(Iterable<String> values) {
		StringBuilder sb = new StringBuilder("[");
		for (String v : values) {
			sb.append(sb.length() > 1 ? "," : "").append('"').append(v).append('"');
		}
		return sb.append(']').toString();
	}

	/** The query and the form body ("k=v&k=v") */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String all = (query == null ? "" : query + "&") + new String(ApiServer.readAll(ex.getRequestBody()), "UTF-8");
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : all.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}
}
