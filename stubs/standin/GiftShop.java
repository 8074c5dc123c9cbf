package standin;

import static standin.ApiServer.nvl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.rcm.android.util.AES256Cipher;

/**
 * Stand-in for the gift shop (기프티쇼), the partner's web shop that the app's 기프티쇼 tab, its
 * 구매내역 and 브랜드 buttons and the coupon tab's 내 기프티쇼 open (MocaNetworkConstants.MOCA_GIFTISHOP_MAIN
 * and MOCA_GIFTISHOP_HISTORY, whose host the system property "kt.giftshop.host" points at this
 * machine; the data sync's giftshow_buy_url names the main page). Not the partner's shop: plain
 * pages that the API stand-in (ApiServer) serves from the gift cards it holds and the orders placed
 * here. The member is the one whose customer id the app sends encrypted (cust_id_enc, with the
 * AES256Cipher stand-in) or, through the app's moca://join/ link, plain (cust_id). Pages: the main
 * page (the gifts on sale, of one brand when the path names it: /main/BRAND/Main.do), the brand
 * list, a gift's page with its order form, the order, and the member's order list. An order is
 * recorded unpaid: no payment is taken here.
 */
public class GiftShop {

	/** Orders placed here: cust_id, gift_id, the receiver's phone, day (yyyyMMdd), state */
	public final List<String[]> orders = new ArrayList<String[]>();
	private final ApiServer api;

	GiftShop(ApiServer api) {
		this.api = api;
	}

	/** The page at this path for this request, or null when the path is none of the shop's */
	String page(String path, Map<String, String> q) {
		// 앱은 암호문을 인코딩하지 않고 실으니 + 는 빈칸으로 온다
		ApiServer.User user = nvl(q.get("cust_id_enc")).equals("") ? api.user(q) : api.users.get(nvl(AES256Cipher.getAesMsg(q.get("cust_id_enc").replace(' ', '+'))));
		String me = user == null ? "" : enc(AES256Cipher.setAesMsg(user.custId));
		Matcher main = Pattern.compile("/main(?:/(\\w+))?/Main\\.do").matcher(path), goods = Pattern.compile("/goods/(\\w+)/GoodsDetail\\.do").matcher(path);
		if (main.matches()) {
			// 파는 상품권마다 그 상품 페이지로 가는 링크 (앱이 새 화면에 연다)
			String brand = nvl(main.group(1)), body = "<ul>";
			for (Map<String, Object> g : onSale(brand)) {
				body += "<li><a href=\"moca://giftipopup?url=" + api.getBaseUrl() + "/goods/" + g.get("gift_id") + "/GoodsDetail.do?cust_id_enc=" + me + "\">" + g.get("name")
						+ "</a> " + price(g) + "원</li>";
			}
			Map<String, Object> m = api.memberships.get(brand);
			return ApiServer.page(m == null ? "기프티쇼" : "기프티쇼 " + m.get("name"), body.equals("<ul>") ? "<p>파는 상품이 없습니다.</p>" : body + "</ul>");
		} else if (path.equals("/brand/BrandList.do")) {
			// 상품권을 파는 브랜드: 앱이 moca://join/ 의 주소에 회원(cust_id)을 붙여 연다
			String body = "";
			for (Map<String, Object> m : api.memberships.values()) {
				int n = onSale((String) m.get("memb_id")).size();
				if (n > 0) body += "<li><a href=\"moca://join/url=" + api.getBaseUrl() + "/main/" + m.get("memb_id") + "/Main.do\">" + m.get("name") + "</a> 상품 " + n + "종</li>";
			}
			return ApiServer.page("브랜드", body.equals("") ? "<p>브랜드가 없습니다.</p>" : "<ul>" + body + "</ul>");
		} else if (goods.matches()) {
			Map<String, Object> g = api.giftCards.get(goods.group(1));
			if (g == null) return ApiServer.page("기프티쇼", "<p>파는 상품이 아닙니다.</p>");
			Map<String, Object> m = api.memberships.get(nvl((String) g.get("memb_id")));
			String body = "<p>" + (m == null ? "" : m.get("name") + " · ") + g.get("info") + "</p><p>판매가 " + price(g) + "원 (" + ApiServer.won(g.get("name")) + "원권), "
					+ g.get("eday") + "까지</p>";
			body += user == null ? "<p>회원만 주문할 수 있습니다.</p>"
					: "<form action=\"/order/Send.do\"><input type=\"hidden\" name=\"gift_id\" value=\"" + g.get("gift_id") + "\"><input type=\"hidden\" name=\"cust_id_enc\" value=\""
							+ AES256Cipher.setAesMsg(user.custId) + "\"><p>받는 분 휴대폰 번호</p><input type=\"text\" name=\"rcv_phone\" value=\"\"><button>선물하기</button></form>";
			return ApiServer.page((String) g.get("name"), body);
		} else if (path.equals("/order/Send.do")) {
			Map<String, Object> g = api.giftCards.get(nvl(q.get("gift_id")));
			String phone = nvl(q.get("rcv_phone")).replace("-", "").trim();
			if (user == null || g == null) return ApiServer.page("주문", "<p>" + (user == null ? "회원 정보가 없어 주문할 수 없습니다." : "파는 상품이 아닙니다.") + "</p>");
			if (!phone.matches("01\\d{8,9}")) {
				return ApiServer.page("주문", "<p>받는 분 휴대폰 번호를 확인해 주세요. (예: 01012345678)</p><p><a href=\"/goods/" + g.get("gift_id") + "/GoodsDetail.do?cust_id_enc=" + me
						+ "\">다시 입력</a></p>");
			}
			orders.add(new String[] { user.custId, (String) g.get("gift_id"), phone, new SimpleDateFormat("yyyyMMdd").format(new Date()), "결제 대기" });
			return ApiServer.page("주문 접수", "<p>" + g.get("name") + "을(를) " + phone + " 님께 보내는 주문을 받았습니다.</p><p>결제 대기: 결제를 마치면 보냅니다.</p><p><a href=\"/order/SendList.do?cust_id_enc="
					+ me + "\">구매내역</a></p>");
		} else if (path.equals("/order/SendList.do")) {
			if (user == null) return ApiServer.page("구매내역", "<p>회원 정보가 없습니다.</p>");
			String body = "";
			for (String[] o : orders) {
				if (o[0].equals(user.custId)) body = "<li>" + o[3] + " " + api.giftCards.get(o[1]).get("name") + " → " + o[2] + " (" + o[4] + ")</li>" + body;
			}
			return ApiServer.page("구매내역", "<p>" + user.phone + " 님이 보낸 기프티쇼</p>" + (body.equals("") ? "<p>보낸 기프티쇼가 없습니다.</p>" : "<ul>" + body + "</ul>"));
		}
		return null;
	}

	/** The gift cards on display, of one brand (membership id) or, with "", of all */
	private List<Map<String, Object>> onSale(String brand) {
		List<Map<String, Object>> sale = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> g : api.giftCards.values()) if ("Y".equals(g.get("display_yn")) && (brand.equals("") || brand.equals(g.get("memb_id")))) sale.add(g);
		return sale;
	}

	/** The price the shop sells a gift card at: its sale price, else its face amount */
	private static String price(Map<String, Object> g) {
		return g.get("price") != null ? String.valueOf(g.get("price")) : ApiServer.won(g.get("name"));
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
