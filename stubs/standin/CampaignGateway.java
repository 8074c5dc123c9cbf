package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the carrier's cell-broadcast campaign gateway (com.vallatia.lib: chkCellId.do,
 * chkAdUrl.do, pilotSurvey.do, JSON in EUC-KR); no registry serves it. Not the real gateway: it
 * holds the campaigns below. chkCellId.do records the receipt (campaign key and cell) and answers
 * SUCCESS with the campaign image for a campaign it holds, FAIL otherwise; chkAdUrl.do answers the
 * campaign's landing URL, but only for a campaign whose receipt it recorded. The agent uses it when
 * the system property "kt.cbs.gateway" names it (e.g. http://127.0.0.1:8095/).
 */
public class CampaignGateway implements HttpHandler {

	/** campaign key, image url, landing url */
	static final String[][] CAMPAIGNS = { { "C001", "", "mocawallet://event?id=C001" }, { "C002", "", "mocawallet://coupon?id=C002" } };

	public final List<String> receipts = new ArrayList<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new CampaignGateway());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
		System.out.println("campaign gateway stand-in on " + server.getAddress());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		JSONObject reply;
		try {
			JSONObject request = new JSONObject(new String(ApiServer.readAll(ex.getRequestBody()), "EUC-KR"));
			String key = request.optString("campKey");
			String[] campaign = null;
			for (String[] c : CAMPAIGNS) {
				if (c[0].equals(key)) {
					campaign = c;
				}
			}
			if (path.endsWith("/chkCellId.do")) {
				if (campaign != null) {
					receipts.add(key + "@" + request.optString("cellId"));
				}
				reply = result(campaign != null).put("imgUrl", campaign == null ? "" : campaign[1]);
			} else if (path.endsWith("/chkAdUrl.do")) {
				boolean received = false;
				for (String receipt : receipts) {
					received |= receipt.startsWith(key + "@");
				}
				reply = result(received).put("adUrl", received ? campaign[2] : "");
			} else {
				reply = result(true);
			}
		} catch (JSONException e) {
			reply = new JSONObject();
		}
		byte[] out = reply.toString().getBytes("EUC-KR");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static JSONObject result(boolean ok) throws JSONException {
		return new JSONObject().put("returnCode", ok ? "SUCCESS" : "FAIL").put("returnMsg", ok ? "OK" : "unknown campaign");
	}
}
