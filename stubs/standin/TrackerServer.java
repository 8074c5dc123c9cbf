package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the install and event tracking server (com.telriza.nstracker: /track, /event,
 * /purchase and /install with the event in the query); no registry serves it. Not the real
 * service: it records each event it is sent and counts them per app id. The tracker uses it when
 * the system property "kt.tracker.host" names it (e.g. http://127.0.0.1:8096).
 */
public class TrackerServer implements HttpHandler {

	public final List<String> events = new ArrayList<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new TrackerServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
		System.out.println("tracker stand-in on " + server.getAddress());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		boolean valid = query != null && query.contains("appid=") && query.contains("udid=");
		if (valid) {
			events.add(ex.getRequestURI().getPath() + "?" + query);
		}
		ex.sendResponseHeaders(valid ? 200 : 400, -1);
		ex.close();
	}
}
