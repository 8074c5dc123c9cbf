package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the map vendor's tile server and its key authorisation server, which no registry
 * serves. Not the real service: it answers the map SDK (beldatro.*) from data it holds.
 * - AuthSDK.jsp / Auth.jsp: the key authorisation is a licence check, so this stand-in always
 *   refuses (code 1 without a key, else 2).
 * - TileResource/<layer>/.../tilemapresource*.xml: a UTM-K tile pyramid whose profiles point back
 *   at this server.
 * - TileResource/defaultImg/*.png: default tiles, marker and balloon as plain placeholders.
 * - <profile>/l<zz>/r<row>/c<col>.png: a placeholder tile, one solid colour per layer with a
 *   darker edge so the grid shows.
 * The map SDK uses it when the system property "beldatro.map.host" names it
 * (e.g. http://127.0.0.1:8091).
 */
public class TileServer implements HttpHandler {
	/** Extent (UTM-K metres): 3 x 2 tiles of 256 px at level 0 (2048 m/px). */
	static final int MIN_X = 171162, MIN_Y = 1214781, LEVELS = 14;
	static final Pattern TILE = Pattern.compile("(?i).*/TileResource/(\\w+)/.*l(\\d+)/r([0-9a-f]+)/c([0-9a-f]+)\\.\\w+$");
	static final Map<String, Color> LAYER_COLORS = new HashMap<String, Color>();
	static {
		LAYER_COLORS.put("BaseMap", new Color(0xF2EFE6));
		LAYER_COLORS.put("ServiceAir", new Color(0x4E6B3A));
		LAYER_COLORS.put("HybridMap", new Color(255, 220, 120, 90));
		LAYER_COLORS.put("Traffic", new Color(0, 170, 0, 90));
		LAYER_COLORS.put("ElectionMap", new Color(120, 80, 200, 90));
		LAYER_COLORS.put("CadastralMap", new Color(200, 60, 60, 70));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new TileServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
		System.out.println("tile stand-in on " + server.getAddress());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/TileResource/";
		Matcher tile = TILE.matcher(path);
		if (path.endsWith("/AuthSDK.jsp") || path.endsWith("/Auth.jsp")) {
			boolean hasKey = query != null && query.matches("(^|.*&)userKey=[^&]+.*");
			String xml = "<?xml version=\"1.0\" encoding=\"euc-kr\"?><Result code=\"" + (hasKey ? 2 : 1) + "\"/>";
			reply(ex, 200, "text/xml; charset=euc-kr", xml.getBytes("EUC-KR"));
		} else if (path.contains("/defaultImg/")) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (name.startsWith("marker"))
				reply(ex, 200, "image/png", png(24, 40, new Color(0xD32F2F), Color.WHITE));
			else if (name.startsWith("defaultBalloon"))
				reply(ex, 200, "image/png", png(120, 60, Color.WHITE, Color.DARK_GRAY));
			else if (name.startsWith("nodata_s"))
				reply(ex, 200, "image/png", png(256, 256, new Color(0x37474F), new Color(0x263238)));
			else
				reply(ex, 200, "image/png", png(256, 256, new Color(0xE0E0E0), new Color(0xBDBDBD)));
		} else if (path.contains("tilemapresource")) {
			String layer = path.replaceFirst(".*/TileResource/(\\w+)/.*", "$1");
			if (!LAYER_COLORS.containsKey(layer)) {
				reply(ex, 404, "text/plain", new byte[0]);
				return;
			}
			reply(ex, 200, "text/xml; charset=euc-kr", resourceXml(base + layer + "/256").getBytes("EUC-KR"));
		} else if (tile.matches() && LAYER_COLORS.containsKey(tile.group(1))) {
			int level = Integer.parseInt(tile.group(2));
			long row = Long.parseLong(tile.group(3), 16), col = Long.parseLong(tile.group(4), 16);
			// no tile outside the pyramid
			if (level >= LEVELS || row < 0 || col < 0 || row >= (2L << level) || col >= (3L << level)) {
				reply(ex, 404, "text/plain", new byte[0]);
				return;
			}
			Color c = LAYER_COLORS.get(tile.group(1));
			reply(ex, 200, "image/png", png(256, 256, c, c.darker()));
		} else {
			reply(ex, 404, "text/plain", new byte[0]);
		}
	}

	/** tilemapresource XML: BoundingBox, Origin, TileFormat, TileSets, HDResolution. */
	static String resourceXml(String profile) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n<TileMap version=\"1.0.0\">\n");
		int upp0 = 2048;
		sb.append("<BoundingBox minx=\"").append(MIN_X).append("\" miny=\"").append(MIN_Y)
				.append("\" maxx=\"").append(MIN_X + 3 * 256 * upp0).append("\" maxy=\"").append(MIN_Y + 2 * 256 * upp0).append("\"/>\n");
		sb.append("<Origin x=\"").append(MIN_X).append("\" y=\"").append(MIN_Y + 2 * 256 * upp0).append("\"/>\n");
		sb.append("<TileFormat width=\"256\" height=\"256\" mime-type=\"image/png\" extension=\"png\" minlevel=\"0\" maxlevel=\"")
				.append(LEVELS - 1).append("\"/>\n");
		sb.append("<TileSets profile=\"").append(profile).append("\">\n");
		for (int level = 0; level < LEVELS; level++)
			sb.append("<TileSet href=\"").append(level).append("\" units-per-pixel=\"").append(upp0 / Math.pow(2, level)).append("\" order=\"").append(level).append("\"/>\n");
		sb.append("</TileSets>\n<HDResolution profile=\"").append(profile).append("/hd\" extension=\"png\" minlevel=\"0\" maxlevel=\"")
				.append(LEVELS - 1).append("\" caseType=\"lowercase\"/>\n</TileMap>\n");
		return sb.toString();
	}

	static byte[] png(int w, int h, Color fill, Color edge) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(fill);
		g.fillRect(0, 0, w, h);
		g.setColor(edge);
		g.drawRect(0, 0, w - 1, h - 1);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
