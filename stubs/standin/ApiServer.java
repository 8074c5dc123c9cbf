package standin;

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
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rcm.android.util.AES256Cipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's API server (the MocaNetworkConstants hosts); no registry serves it. Not
 * the real service: it reads the form posts of MocaVolleyManager (field "xmlContents", the
 * "k=v&k=v" text encrypted with the AES256Cipher stand-in, decrypted here with the same class) and
 * the GETs of CLiPGetProtocol and the ticker, and answers in JSON from what it holds: a catalogue
 * of memberships, coupons, gift cards, banners and tickers (public, seeded below), the users that
 * joined through the app (by phone number, each with a cust_id), their memberships,
 * self-registered cards, saved coupons and gift cards, push ids, Wi-Fi MAC addresses and app-end
 * usage logs. What a user adds or deletes shows up in that user's next data sync. Images
 * (/img/NAME.png) are solid placeholders drawn on request, barcodes (/img/barcode_NUMBER.png) the
 * Code 128 of the number; /memb/point is a plain page of a
 * membership's points; /pay_web.zip is the USIM pay web that the data sync names, zipped on request
 * from a page of its own. It also answers the stamp shop lists and each user's stamps (a clip stamp issued at its shop, the phone agreement), beacon event
 * stats, and stands in for the O2O geofencing host (PUT /area/user/o2o/shop: the shops near the
 * position sent), which the app uses when "kt.geofencing.host" names it. The app uses it when the system property "kt.api.host" names it (e.g.
 * http://127.0.0.1:8097). Start: ApiServer.start(port), or run main [port].
 */
public class ApiServer implements HttpHandler {

	public static final String PROPERTY = "kt.api.host";

	/** One user that joined through the app */
	public static class User {
		public String custId, phone, userType = "G", pushId, wifiMac;
		/** 기존 정보 등록(/wallets/user_exist_check.php)으로 받은 이름과 주민번호 앞자리 */
		public String name, resno;
		/** 설정의 정보 수정(/wallets/NewUserExistChgVer.php)으로 둔 이메일과 주소 */
		public String email = "", address = "";
		/** 가입 약관(WebPages.joinTerms)마다 동의했으면 Y: 가입과 이용약관 동의(/wallets/user_exist_agreeUpdate.php)가 둔다; null 이면 필수 약관만 */
		public String agrees;
		public final Map<String, Map<String, Object>> membs = new LinkedHashMap<String, Map<String, Object>>();
		public final List<Map<String, Object>> selfMembs = new ArrayList<Map<String, Object>>();
		public final Map<String, Map<String, Object>> cpns = new LinkedHashMap<String, Map<String, Object>>();
		public final Map<String, Map<String, Object>> multis = new LinkedHashMap<String, Map<String, Object>>();
		/** favourite shops (fields of MyShopInfo) */
		public final List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		/** 단골 밖 매장의 이벤트 알림 (알림 설정의 매장 이벤트 알림, Y/N) */
		public String generalAlarm = "Y";
		public final Map<String, Map<String, Object>> gifts = new LinkedHashMap<String, Map<String, Object>>();
		/** memb_id → point uses (point, day, pnt, shop, mode) */
		public final Map<String, List<Map<String, Object>>> pointUses = new HashMap<String, List<Map<String, Object>>>();
		public final List<String> accessLog = new ArrayList<String>();
		/** M-Tic phone-bill payment: operator ("mo"), agree, pwd, limit; and the payments made (fields of its translog) */
		public final Map<String, String> mtic = new HashMap<String, String>();
		public final List<Map<String, Object>> mticPays = new ArrayList<Map<String, Object>>();
		/** BC PAY: card_id → token and its state (Regcomplete), card_id → payments (fields of ApiBcPayHistroyBean.UsePaymentList) */
		public final Map<String, Map<String, Object>> bcTokens = new LinkedHashMap<String, Map<String, Object>>();
		public final Map<String, List<Map<String, Object>>> bcPays = new HashMap<String, List<Map<String, Object>>>();
		/** card_id of the credit cards the user registered (카드 탭의 신용카드) */
		public final List<String> creditCards = new ArrayList<String>();
		/** Stamps the user holds, one row a shop (fields of StampItemBean: shop_id, shop_nm, store_key, stamp, lastsavedate) */
		public final List<Map<String, Object>> stamps = new ArrayList<Map<String, Object>>();
		/** Hot clips the user kept (clip ids) */
		public final List<Integer> clips = new ArrayList<Integer>();
		/** 동의한 개인정보 약관 버전 (가입 때 그때의 버전), 기프티쇼 약관 동의, 고객의 소리에 남긴 글 */
		public String agreePriVer = "0";
		public boolean giftshowAgree;
		/** BC PAY 약관과 BC 카드 정보 제공에 동의했는지 (/nw_moca/mpay/ixdedor/user/agree) */
		public boolean bcpayAgree;
		/** 클립 스탬프 제휴사에 전화번호 제공을 동의했는지 (/nw_moca/stamp/agree) */
		public boolean stampPhoneAgree;
		public final List<String> voices = new ArrayList<String>();
	}

	/** memb_id → membership (fields of SyncMembListBean) */
	public final Map<String, Map<String, Object>> memberships = new LinkedHashMap<String, Map<String, Object>>();
	/** cpn_id → coupon (fields of SyncCpnListBean) */
	public final Map<String, Map<String, Object>> coupons = new LinkedHashMap<String, Map<String, Object>>();
	/** multi_id → two-card pack (fields of SyncMultiBarListBean, its cards in multi_item) */
	public final Map<String, Map<String, Object>> multiBarcodes = new LinkedHashMap<String, Map<String, Object>>();
	/** gift_id → mobile gift card (fields of SyncGiftListBean) */
	public final Map<String, Map<String, Object>> giftCards = new LinkedHashMap<String, Map<String, Object>>();
	public final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
	public final List<Map<String, Object>> tickers = new ArrayList<Map<String, Object>>();
	/** intro popups answered by the version check (event_id, event_title, event_url, ...) */
	public final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
	/** cust_id → user */
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** The newest app version, and a maintenance notice (title and page) that the status check reports when set */
	public String version = "5.01.00";
	/** The version of the USIM pay web archive (/pay_web.zip) that the data sync names */
	public static final String PAY_WEB_VER = "1";
	/** The privacy terms now in force (members below it see the receipt terms page), and whether the receipt service is on */
	public String privacyTermsVersion = "11";
	public boolean receiptService = true;
	/** Sender of the auth texts (MocaJoinSmsHandler reads "인증번호: [n]" from it) */
	public static final String SMS_SENDER = "114";
	public String maintenanceTitle, maintenanceUrl;
	/** phone → the last auth number sent, and every text sent as {phone, text} */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final List<String[]> sent = new ArrayList<String[]>();
	/** Shops with their places (fields of Branch_list, plus lat and lon) */
	public final List<Map<String, Object>> branches = new ArrayList<Map<String, Object>>();
	/** Hot clips: shops' benefit news (fields of ClipBean.Clip_list) */
	public final List<Map<String, Object>> hotClips = new ArrayList<Map<String, Object>>();
	/** shop_id → its menu (fields of Menu_list) */
	public final Map<String, List<Map<String, Object>>> menus = new HashMap<String, List<Map<String, Object>>>();
	/** Card companies' benefit events (fields of BenefitCalendarCardCompanyListExpandableData, dates yyyyMMdd) */
	public final List<Map<String, Object>> cardEvents = new ArrayList<Map<String, Object>>();
	/** Credit cards (fields of CardSearchBean.Card_info_list, and card_info) */
	public final List<Map<String, Object>> creditCards = new ArrayList<Map<String, Object>>();
	/** The M-Tic card: the mobile card of phone-bill payment, named in the member's card list; its notices are those filed under "mtic" */
	public final Map<String, Object> mticCard = row("card_id", "CID100000001", "card_nm", "M-Tic 휴대폰 결제", "card_info", "휴대폰 요금과 함께 청구", "image_url", "/img/card_mtic.png");
	/** Statistics logs the app sends (user and shop logs) */
	public final List<String> statLog = new ArrayList<String>();
	/** Every request as "METHOD path", in order (the server's threads add while the app's side reads it) */
	public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<String>());
	/** The web pages the app opens in its web views (FAQ, guide, notices, terms, membership pages) */
	public final WebPages pages = new WebPages(this);
	/** The gift shop's pages (kt.giftshop.host) and the orders placed there */
	public final GiftShop giftShop = new GiftShop(this);

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private HttpServer server;
	private int nextCust = 1000001;

	public ApiServer() {
		membership("olleh", "올레 멤버십", "#2b6cb0");
		membership("cafe01", "카페 스탬프", "#8b5a2b");
		membership("mart01", "마트 포인트", "#2f855a");
		coupon("c100", "cafe01", "아메리카노 1+1", "카페 스탬프 회원 아메리카노 1+1");
		coupon("c200", "mart01", "5천원 할인", "3만원 이상 구매 시 5천원 할인");
		// BC카드로 결제하면 스탬프가 쌓이는 멤버십: 쿠폰은 목록 대신 상세의 쿠폰 탭 페이지에 (WebPages)
		membership("bckock", "BC 콕 스탬프", "#e0312b");
		memberships.get("bckock").put("stamp_yn", "Y");
		// 포인트 종류가 마일리지(2)와 스탬프(3)인 멤버십 (상세의 마일리지 탭, 보유 스탬프 내역): 가입하면 join_pnt 만큼 가입 축하 적립
		membership("oil01", "주유 플러스", "#b7791f");
		memberships.get("oil01").putAll(row("point_type", "2", "pnt_type", "2", "join_pnt", "500"));
		membership("bread01", "빵집 스탬프", "#6b46c1");
		memberships.get("bread01").putAll(row("point_type", "3", "pnt_type", "3", "join_pnt", "1"));
		multiBarcode("mb1", "장보기 팩", "olleh", "mart01");
		Map<String, Object> gift = row("gift_id", "g1", "gift_sid", "1", "name", "모바일 상품권 1만원", "info", "가맹점에서 현금처럼", "sday", "20160101",
				"eday", "20991231", "chg_day", today(), "admin_id", "admin", "main_idx", 0, "display_yn", "Y", "memo", "");
		img(gift, "m_host", "m_url", "gift_g1");
		img(gift, "d_host", "d_url", "gift_g1");
		giftCards.put("g1", gift);
		// 브랜드(memb_id)가 파는 상품권: 파는 값은 price, 가맹점 상세의 연관 상품
		gift = row("gift_id", "g2", "gift_sid", "2", "name", "카페 스탬프 상품권 1만원", "info", "카페 스탬프 매장에서 음료 교환", "sday", "20160101", "eday", "20991231",
				"chg_day", today(), "admin_id", "admin", "main_idx", 1, "display_yn", "Y", "memo", "", "memb_id", "cafe01", "price", "9000");
		img(gift, "m_host", "m_url", "gift_g2");
		img(gift, "d_host", "d_url", "gift_g2");
		giftCards.put("g2", gift);
		Map<String, Object> banner = row("id", "b1", "name", "모바일 지갑", "mode", "T", "info", "멤버십과 쿠폰을 한 곳에서", "chg_day", today());
		img(banner, "img_host", "img_url", "banner_b1");
		banners.add(banner);
		tickers.add(row("seq", "1", "msg", "새 쿠폰이 도착했습니다", "rand_type", "C", "rand_text", "c100"));
		cardEvent("BC", "BC카드", "카페 스탬프 20% 청구할인", "20160101", "20991231", "카페 스탬프");
		cardEvent("KB", "KB국민카드", "마트 포인트 5천원 할인", "20160101", "20991231", "마트 포인트");
		// 끝난 혜택과 40일 뒤에 시작하는 혜택 (통합 검색의 종료·예정)
		cardEvent("KB", "KB국민카드", "카페 스탬프 봄 음료 할인", "20150301", "20150531", "카페 스탬프");
		java.time.LocalDate day = java.time.LocalDate.now();
		cardEvent("KB", "KB국민카드", "마트 포인트 적립 두 배", day.plusDays(40).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
				day.plusDays(70).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "마트 포인트");
		creditCard("CC01", "BC 카페 플러스", "BC", "BC카드", "카페 스탬프 20% 청구할인");
		creditCard("CC02", "KB 마트 카드", "KB", "KB국민카드", "마트 포인트 5% 할인");
		creditCard("CC03", "신한 마트 카드", "SH", "신한카드", "마트 포인트 3% 할인");
		branch("s01", "카페 스탬프", "홍대입구점", "DR", 37.5572, 126.9245);
		branch("s02", "마트 포인트", "서교점", "LF", 37.5551, 126.9206);
		branch("s03", "카페 스탬프", "합정점", "DR", 37.5497, 126.9139);
		branch("s04", "마트 포인트", "강남역점", "LF", 37.4979, 127.0276);
		// 실내 측위 대역(KailosServer)이 측정한 건물 안의 매장: 건물과 층
		branch("s05", "마트 포인트", "서울역 1층점", "LF", 37.5549, 126.9709);
		branch("s06", "역사 서점", "서울역 2층점", "LS", 37.5550, 126.9711);
		branch("s05").putAll(row("building_id", "B100", "floor_id", "F1", "floorNumber", "1"));
		branch("s06").putAll(row("building_id", "B100", "floor_id", "F2", "floorNumber", "2"));
		stampKinds.put("s01", "CS");
		stampKinds.put("s04", "CS");
		stampKinds.put("s03", "DP");
		stampKinds.put("s02", "SP");
		hotClips.add(row("clip_id", 1, "row_num", 1, "shop_id", "s03", "title", "카페 스탬프 아메리카노 1+1", "benefit", "아메리카노 1+1",
				"benefit_desc", "카페 스탬프 회원 아메리카노 1+1", "memo", "", "reg_dt", today(), "os", "android", "main_dis", "Y", "link_type", "",
				"link_id", "", "image_host", "", "image_url", "/img/clip_1.png", "event_dt_flag", "N"));
		branch("s03").put("tel_no", "02-330-0003/1588-0003");
		List<Map<String, Object>> menu = new ArrayList<Map<String, Object>>();
		menu.add(row("MENU_GRP_CD", "G1", "MENU_GRP_NM", "커피", "MENU_CODE", "M1", "MENU_NM", "아메리카노", "ITEM_COST", "4100"));
		menu.add(row("MENU_GRP_CD", "G1", "MENU_GRP_NM", "커피", "MENU_CODE", "M2", "MENU_NM", "카페라떼", "ITEM_COST", "4600"));
		menus.put("s03", menu);
	}

	private void branch(String shopId, String shopName, String branchName, String category, double lat, double lon) {
		Map<String, Object> b = row("branch_cd", "B" + shopId, "branch_name", branchName, "shop_id", shopId, "shop_nm", shopName, "category", category,
				"hit", 0, "max_cash", 0, "max_rate", 0, "coupon_count", 0, "gift_count", 0, "image_host", "", "image_url", "/img/shop_" + shopId + ".png",
				"memb_save_benefit_desc", "", "memb_dist_benefit_desc", "", "floorNumber", "", "bc_cok_yn", "N", "bc_top_yn", "N", "affi_type_list", "",
				"bc_olleh_yn", "N", "stamp_reg_yn", "N");
		b.put("lat", lat);
		b.put("lon", lon);
		b.put("address", "서울특별시 마포구 " + branchName.replace("점", "") + " " + (branches.size() + 1));
		b.put("tel_no", "02-330-" + String.format("%04d", branches.size() + 1));
		branches.add(b);
	}

	/**
	 * Card discounts at a shop: the cards whose benefit names the shop's brand (rate from "N%"), IS_MY_CARD for the user's registered cards;
	 * the user's cards first, then by rate, SORT_NUM in that order (the 혜택 tab shows the first card as the member's)
	 */
	private List<Map<String, Object>> cardDiscounts(Map<String, Object> shop, User user) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : creditCards) {
			String info = (String) c.get("card_info");
			if (!info.contains((String) shop.get("shop_nm"))) continue;
			java.util.regex.Matcher rate = java.util.regex.Pattern.compile("(\\d+)%").matcher(info);
			double dsct = rate.find() ? Double.parseDouble(rate.group(1)) : 0.0;
			// REAL_BENEFIT_TYPE: 청구할인이면 앱이 혜택 합계를 청구 방식으로 셈한다
			list.add(row("CARD_ID", c.get("card_id"), "CARD_NM", c.get("card_nm"), "COMP_NM", c.get("comp_nm"), "BENEFIT_NM", info, "BENEFIT_TYPE", "D",
					"REAL_BENEFIT_TYPE", info.contains("청구") ? "청구할인" : "할인", "EVENT_LINK_YN", "N",
					"RATE_DSCT", dsct, "RATE_SAVE", 0.0, "CASH_DSCT", 0, "CARD_RATE_DSCT", dsct, "CARD_RATE_SAVE",
					0.0, "CARD_CASH_DSCT", 0, "MILEAGE_INFO", "", "IS_MY_CARD", user != null && user.creditCards.contains(c.get("card_id")) ? "Y" : "N", "MTIC_YN", "N", "BC_PAY_YN", "N", "MY_BC_PAY_YN", "N", "CARD_DUPL_YN",
					"Y", "MBS_DUPL_YN", "Y", "CPN_DUPL_YN", "Y", "CATEGORY", shop.get("category")));
		}
		java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				int mine = ((String) b.get("IS_MY_CARD")).compareTo((String) a.get("IS_MY_CARD"));
				return mine != 0 ? mine : Double.compare((Double) b.get("CARD_RATE_DSCT") + (Double) b.get("CARD_RATE_SAVE"),
						(Double) a.get("CARD_RATE_DSCT") + (Double) a.get("CARD_RATE_SAVE"));
			}
		});
		for (int i = 0; i < list.size(); i++) list.get(i).put("SORT_NUM", String.valueOf(i + 1));
		return list;
	}

	/** The card events of a brand (shop name) that have not ended */
	private List<Map<String, Object>> openEvents(Object shopName) {
		List<Map<String, Object>> open = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : cardEvents) if (e.get("SHOP_NM").equals(shopName) && today().compareTo((String) e.get("EVENT_END_DT")) <= 0) open.add(e);
		return open;
	}

	/** Membership savings at a shop: its brand's memberships, 1% saved, IS_MY_CARD for the user's own */
	private List<Map<String, Object>> membSavings(Map<String, Object> shop, User user) {
		List<Map<String, Object>> acc = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : memberships.values()) {
			if (!m.get("name").equals(shop.get("shop_nm"))) continue;
			boolean has = user != null && user.membs.containsKey(m.get("memb_id"));
			acc.add(row("MEMB_ID", m.get("memb_id"), "NAME", m.get("name"), "BENEFIT_DESC", m.get("name") + " 1% 적립", "BENEFIT_TYPE", "S", "IS_MY_CARD",
					has ? "Y" : "N", "IS_SELF_MEMB", "N", "IS_NEW_NAME", "N", "CASH_DSCT", 0, "RATE_DSCT", 0.0, "RATE_SAVE", 1.0));
		}
		return acc;
	}

	/**
	 * The best card and membership saving of a shop (with mine, of the user's own: IS_MY_CARD Y) and their rates, added up as the 혜택 tab adds
	 * a choice (calculate_benefit): the card discount is RATE_DSCT, the savings count on what is left after it, except a 청구할인 card's
	 * membership saving, which counts on the whole price; the saving cut to one decimal, as the tab cuts its total
	 */
	private static Map<String, Object> bestRates(List<Map<String, Object>> cards, List<Map<String, Object>> acc, boolean mine) {
		Map<String, Object> card = null, save = null;
		for (Map<String, Object> c : cards) {
			if ((!mine || "Y".equals(c.get("IS_MY_CARD"))) && (card == null || (Double) c.get("CARD_RATE_DSCT") + (Double) c.get("CARD_RATE_SAVE")
					> (Double) card.get("CARD_RATE_DSCT") + (Double) card.get("CARD_RATE_SAVE"))) card = c;
		}
		for (Map<String, Object> m : acc) {
			if ((!mine || "Y".equals(m.get("IS_MY_CARD"))) && (save == null || (Double) m.get("RATE_SAVE") > (Double) save.get("RATE_SAVE"))) save = m;
		}
		double cardDsct = card == null ? 0.0 : (Double) card.get("CARD_RATE_DSCT"), cardSave = card == null ? 0.0 : (Double) card.get("CARD_RATE_SAVE");
		double membSave = save == null ? 0.0 : (Double) save.get("RATE_SAVE");
		boolean billed = card != null && ((String) card.get("REAL_BENEFIT_TYPE")).contains("청구");
		double rateSave = Math.floor((billed ? membSave + cardSave * (100 - cardDsct) / 100 : (membSave + cardSave) * (100 - cardDsct) / 100) * 10) / 10;
		return row("CARD_ID", card == null ? null : card.get("CARD_ID"), "RATE_DSCT", cardDsct, "RATE_SAVE", rateSave, "CARD_RATE_DSCT", cardDsct,
				"CARD_RATE_SAVE", cardSave, "MEMB_RATE_DSCT", 0.0, "MEMB_RATE_SAVE", membSave);
	}

	public void creditCard(String id, String name, String compId, String compName, String info) {
		creditCards.add(row("card_id", id, "card_cd", id, "card_nm", name, "comp_id", compId, "comp_nm", compName, "card_info", info, "main_idx",
				String.valueOf(creditCards.size()), "maindis_yn", "Y", "mydis_yn", "N", "display_yn", "Y", "link_yn", "N", "m_host", "", "image_url",
				"/img/card_" + id + ".png", "logo_host", "", "logo_url", "/img/card_" + id + ".png", "card_color", "#1f4e79", "font_color", "#ffffff",
				"reg_cnt", 0, "bc_pay_yn", "N", "my_bc_pay_yn", "N"));
	}

	public void cardEvent(String compId, String compName, String name, String begin, String end, String shop) {
		String seq = String.valueOf(cardEvents.size() + 1);
		cardEvents.add(row("COMP_ID", compId, "COMP_NM", compName, "COMP_LOGO", getLogo(compId), "SORT_NUM", seq, "EVENT_NM", name, "EVENT_BEGIN_DT",
				begin, "EVENT_END_DT", end, "SHOP_NM", shop, "SHOP_IMG_URL", "/img/event_" + seq + ".png", "EVENT_LINK_URL", "/event/" + seq, "EVENT_SEQ",
				seq));
	}

	private static String getLogo(String compId) {
		return "/img/card_" + compId + ".png";
	}

	private Map<String, Object> branch(String shopId) {
		for (Map<String, Object> b : branches) {
			if (b.get("shop_id").equals(shopId)) return b;
		}
		return null;
	}

	/** shop_id → stamp kind of its branches (CS 클립스탬프, DP 단골플러스, SP 스탬프팡) */
	public final Map<String, String> stampKinds = new LinkedHashMap<String, String>();
	/** Beacon event stats as "KIND cust_id shop_id event_id" */
	public final List<String> beaconStats = new ArrayList<String>();
	/** Metres within which the geofencing host reports a shop to a user */
	public double o2oRadius = 300;

	/** The user's stamp row of a shop, or null */
	private static Map<String, Object> heldStamp(User u, Object shopId) {
		for (Map<String, Object> s : u == null ? new ArrayList<Map<String, Object>>() : u.stamps) {
			if (s.get("shop_id").equals(shopId)) return s;
		}
		return null;
	}

	/**
	 * A shop's stamp programs as the detail's benefit_info.stamp (fields of StampInfo): the shop's stamp kind is its program (affi Y),
	 * the user's stamp row of that shop is the user's registration (reg Y) with its count; a shop without a kind has none
	 */
	private Map<String, Object> stampInfo(Map<String, Object> b, User u) {
		String kind = stampKinds.get(b.get("shop_id"));
		Map<String, Object> held = heldStamp(u, b.get("shop_id"));
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		String[][] programs = { { "CS", "affi_stamp_reg_yn", "stamp_reg_yn", "poss_stamp" },
				{ "DP", "dan_affi_stamp_reg_yn", "dan_stamp_reg_yn", "dan_poss_amount" }, { "SP", "pang_affi_stamp_reg_yn", "pang_stamp_reg_yn", "pang_poss_amount" } };
		for (String[] p : programs) {
			boolean mine = p[0].equals(kind) && held != null;
			r.put(p[1], p[0].equals(kind) ? "Y" : "N");
			r.put(p[2], mine ? "Y" : "N");
			r.put(p[3], mine ? held.get("stamp") : "");
		}
		r.put("dan_svc_type", "stamp");
		r.put("pang_svc_type", "stamp");
		return r;
	}

	/** Stamp shops of KIND (AL: all)/latitude/LAT/longitude/LON (fields of StampItemBean), nearest first, or by shop and branch name with ?sort=n */
	private String stampStores(String[] p, final String sort) {
		if (p.length < 5 || !p[1].equals("latitude") || !p[3].equals("longitude")) return result("ERROR", "위치 정보가 없습니다.");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : branches) {
			String kind = stampKinds.get(b.get("shop_id"));
			if (kind == null || !p[0].equals("AL") && !p[0].equals(kind)) continue;
			int d = (int) metres(Double.parseDouble(p[2]), Double.parseDouble(p[4]), (Double) b.get("lat"), (Double) b.get("lon"));
			list.add(row("shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "branch_cd", b.get("shop_id"), "branch_nm", b.get("branch_name"), "affi_type", kind,
					"benefit_nm", "스탬프 10개 적립 시 음료 1잔", "stamp", "0", "distance", String.valueOf(d)));
		}
		java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				if ("n".equals(sort)) return (a.get("shop_nm") + " " + a.get("branch_nm")).compareTo(b.get("shop_nm") + " " + b.get("branch_nm"));
				return Integer.parseInt((String) a.get("distance")) - Integer.parseInt((String) b.get("distance"));
			}
		});
		return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("totalcount", list.size(), "branch_list", list)));
	}

	/** Geofencing host: the shops within o2oRadius of {cust_id, latitude, longitude}, as "payload" {ni, branches} */
	private String o2oShops(Map<String, String> q) {
		if (q.get("latitude") == null || q.get("longitude") == null) return result("ERROR", "위치 정보가 없습니다.");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : branches) {
			double d = metres(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")), (Double) b.get("lat"), (Double) b.get("lon"));
			if (d <= o2oRadius) list.add(row("poi_nm", b.get("shop_nm") + " " + b.get("branch_name"), "distance", String.valueOf((int) d)));
		}
		return gson.toJson(row("payload", gson.toJson(row("ni", "600", "branches", list))));
	}

	/** Shops around USER/latitude/LAT/longitude/LON (within ?radius= metres, else the nearest ?limit=), nearest first */
	private String storeList(String[] p, Map<String, String> q) {
		// 고른 지역(areacd 주요 지역, hadmcd 시군구)의 매장: 거리는 query 의 기기 위치에서
		boolean byArea = p.length == 3 && (p[1].equals("areacd") || p[1].equals("hadmcd")) && q.containsKey("latitude") && q.containsKey("longitude");
		if (!byArea && (p.length < 5 || !p[1].equals("latitude") || !p[3].equals("longitude"))) return result("ERROR", "위치 정보가 없습니다.");
		User u = users.get(p[0]);
		double lat = Double.parseDouble(byArea ? q.get("latitude") : p[2]), lon = Double.parseDouble(byArea ? q.get("longitude") : p[4]);
		double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : Double.MAX_VALUE;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : branches) {
			double d = metres(lat, lon, (Double) b.get("lat"), (Double) b.get("lon"));
			// 실내 위치의 층(floorId)이나 건물(buildingid)이 오면 그 안의 매장만
			if (d > radius || q.containsKey("floorId") && !q.get("floorId").equals(b.get("floor_id"))
					|| q.containsKey("buildingid") && !q.get("buildingid").equals(b.get("building_id"))) continue;
			String[] a = byArea ? area((Double) b.get("lat"), (Double) b.get("lon"), p[1].equals("areacd")) : null;
			if (byArea && (a == null || !a[2].equals(p[2]))) continue;
			Map<String, Object> r = withHost(b);
			for (String k : new String[] { "lat", "lon", "address", "tel_no" }) r.remove(k);
			r.put("distance", String.valueOf((int) d));
			// 최대: 매장의 가장 좋은 카드와 멤버십 적립으로 (상세 혜택 탭의 최대 혜택과 같이)
			Map<String, Object> best = bestRates(cardDiscounts(b, null), membSavings(b, null), false);
			r.put("max_rate", (Double) best.get("RATE_DSCT") + (Double) best.get("RATE_SAVE"));
			boolean mine = false;
			for (Map<String, Object> s : u == null ? new ArrayList<Map<String, Object>>() : u.shops) mine |= s.get("shop_id").equals(b.get("shop_id"));
			r.put("myshop_yn", mine ? "Y" : "N");
			list.add(r);
		}
		java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Integer.parseInt((String) a.get("distance")) - Integer.parseInt((String) b.get("distance"));
			}
		});
		if (q.containsKey("limit") && list.size() > Integer.parseInt(q.get("limit"))) list = list.subList(0, Integer.parseInt(q.get("limit")));
		return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("branch_list", list)));
	}

	/** The unified search (/search/collections): shops near pt=LAT,LON, cards, memberships, coupons and card benefits whose names hold q */
	private String search(String keyword, String pt) {
		if (!keyword.equals("")) searches.add(keyword);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		String[] at = pt.split(",");
		for (Map<String, Object> b : branches) {
			if (!(b.get("shop_nm") + " " + b.get("branch_name")).contains(keyword)) continue;
			int d = at.length == 2 ? (int) metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]), (Double) b.get("lat"), (Double) b.get("lon")) : 0;
			shops.add(row("branch_cd", b.get("branch_cd"), "shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "poi_nm", b.get("shop_nm"), "branch_nm", b.get("branch_name"),
					"category", b.get("category"), "m_host", getBaseUrl(), "image_url", b.get("image_url"), "dist_d", d));
		}
		java.util.Collections.sort(shops, new java.util.Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return (Integer) a.get("dist_d") - (Integer) b.get("dist_d");
			}
		});
		data.put("omw_branch", shops);
		List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : creditCards) {
			if ((c.get("card_nm") + " " + c.get("card_info")).contains(keyword)) cards.add(withHost(c));
		}
		data.put("omw_credit", cards);
		List<Map<String, Object>> membs = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : memberships.values()) {
			if (((String) m.get("name")).contains(keyword)) {
				membs.add(row("memb_id", m.get("memb_id"), "name", m.get("name"), "info", m.get("info"), "card_color", m.get("card_color"), "font_color",
						m.get("font_color"), "m_host", getBaseUrl(), "m_url", m.get("m_url")));
			}
		}
		data.put("omw_member", membs);
		List<Map<String, Object>> cpns = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : coupons.values()) {
			if ((c.get("name") + " " + c.get("info")).contains(keyword)) {
				cpns.add(row("cpn_id", c.get("cpn_id"), "memb_id", c.get("memb_id"), "shop_nm", memberships.get(c.get("memb_id")).get("name"), "title", c.get("name"), "name", c.get("name"), "sday", c.get("sday"), "eday",
						c.get("eday"), "m_host", getBaseUrl(), "m_url", c.get("m_url")));
			}
		}
		data.put("omw_coupon", cpns);
		data.put("omw_event", new ArrayList<Object>());
		List<Map<String, Object>> benefits = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : cardEvents) {
			if ((e.get("EVENT_NM") + " " + e.get("SHOP_NM")).contains(keyword)) {
				benefits.add(row("idx", e.get("EVENT_SEQ"), "comp_brand", e.get("COMP_NM"), "event_nm", e.get("EVENT_NM"), "event_begin_dt", e.get("EVENT_BEGIN_DT"),
						"event_end_dt", e.get("EVENT_END_DT"), "m_host", getBaseUrl(), "image_url", e.get("SHOP_IMG_URL"), "event_link_url",
						getBaseUrl() + e.get("EVENT_LINK_URL")));
			}
		}
		data.put("omw_benefit", benefits);
		return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", data));
	}

	/** Distance in metres on the sphere */
	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private void membership(String id, String name, String color) {
		Map<String, Object> m = row("memb_id", id, "name", name, "sub_yn", "Y", "chg_day", today(), "maindis_yn", "Y", "main_idx",
				memberships.size(), "usim_mode", "N", "recomm_yn", "Y", "recomm_seq", memberships.size(), "cpn_yn", "Y", "stamp_yn", "N",
				"point_type", "1", "pnt_type", "1", "info", name + " 카드", "bar_type", "128", "card_color", color, "font_color", "#ffffff",
				"recom_gift_yn", id.equals("mart01") ? "Y" : "N", "bc_pay_yn", "N", "noti_url", "/memb/info?memb_id=" + id);
		img(m, "m_host", "m_url", "memb_" + id);
		img(m, "d_host", "d_url", "memb_" + id);
		img(m, "logo_host", "logo_url", "logo_" + id);
		memberships.put(id, m);
	}

	private void multiBarcode(String id, String name, String... membIds) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (String membId : membIds) {
			Map<String, Object> m = memberships.get(membId);
			Map<String, Object> item = row("multi_id", id, "ref_type", String.valueOf(items.size() + 1), "ref_id", membId, "rank_no", String.valueOf(items.size() + 1), "chg_day", today(),
					"name", m.get("name"), "info", m.get("info"), "card_color", m.get("card_color"), "font_color", m.get("font_color"), "m_host", "", "m_url",
					m.get("m_url"), "logo_host", "", "logo_url", m.get("logo_url"), "b_host", "", "b_url", "/img/barcode_" + membId + ".png");
			items.add(item);
		}
		Map<String, Object> r = row("multi_id", id, "multi_name", name, "is_recommend", "1", "rank_no", String.valueOf(multiBarcodes.size() + 1), "stat", "A",
				"start_date", "20160101", "end_date", "20991231", "target", "ALL", "w_host", "", "w_url", "/img/multi_" + id + ".png", "target_rank_no", "1",
				"use_info", name + " 바코드 하나로 " + membIds.length + "개 멤버십 적립", "multi_item", items);
		multiBarcodes.put(id, r);
	}

	private void coupon(String id, String membId, String name, String info) {
		Map<String, Object> c = row("cpn_id", id, "cpn_tag", "N", "memb_id", membId, "part_v", "1", "name", name, "use_name", name, "chg_day",
				today(), "sday", "20160101", "eday", "20991231", "val_sday", "20160101", "val_eday", "20991231", "info", info, "usim_mode",
				"N", "main_display", "Y", "disp_order", String.valueOf(coupons.size()), "pay_free_yn", "N", "recomm_yn", "Y", "recomm_seq",
				String.valueOf(coupons.size()), "comp_pay_yn", "N", "cpn_brand_id", brandId(membId), "memo", "/cpn/info?cpn_id=" + id);
		img(c, "m_host", "m_url", "cpn_" + id);
		img(c, "d_host", "d_url", "cpn_" + id);
		coupons.put(id, c);
	}

	/** A membership's brand number (coupons are grouped by brand) */
	private String brandId(String membId) {
		return String.valueOf(new ArrayList<String>(memberships.keySet()).indexOf(membId) + 1);
	}

	/** host and url of an image this server draws; the host is filled in per reply */
	private static void img(Map<String, Object> m, String hostKey, String urlKey, String name) {
		m.put(hostKey, "");
		m.put(urlKey, "/img/" + name + ".png");
	}

	public static ApiServer start(int port) throws IOException {
		ApiServer api = new ApiServer();
		api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api.server.createContext("/", api);
		api.server.start();
		return api;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8097);
		System.out.println("API stand-in at " + api.getBaseUrl() + " (-D" + PROPERTY + "=" + api.getBaseUrl() + ")");
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			synchronized (this) {
				log.add(ex.getRequestMethod() + " " + path);
			}
			if (path.equals("/pay_web.zip")) {
				reply(ex, 200, "application/zip", payWeb());
				return;
			}
			if (path.startsWith("/img/") && path.endsWith(".png")) {
				reply(ex, 200, "image/png", path.startsWith("/img/barcode_") ? barcode(path.substring(13, path.length() - 4)) : png(path));
				return;
			}
			Map<String, String> q = parse(ex.getRequestURI().getRawQuery(), true);
			// 주소에 실은 xmlContents 는 인코딩만 한 "k=v&k=v" (기프티쇼 동의)
			if (q.containsKey("xmlContents")) q.putAll(parse(q.get("xmlContents"), false));
			q.put("_method", ex.getRequestMethod());
			String body = new String(readAll(ex.getRequestBody()), "UTF-8");
			Map<String, String> form = parse(body, true);
			// 앱이 암호화해 보낸 본문: 복호화한 "k=v&k=v" (값은 인코딩되지 않음)
			if (form.containsKey("xmlContents")) {
				q.putAll(parse(AES256Cipher.getAesMsg(form.get("xmlContents")), false));
			} else if (body.startsWith("{")) {
				// JSON 본문 (지오펜싱 PUT 등)
				for (Map.Entry<?, ?> e : ((Map<?, ?>) gson.fromJson(body, Map.class)).entrySet()) q.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			} else {
				// 암호화하지 않은 폼 (Volley의 getParams)
				q.putAll(form);
			}
			String json;
			synchronized (this) {
				json = answer(path, q);
			}
			if (json == null) {
				reply(ex, 404, "application/json; charset=utf-8", result("ERROR", "unknown api " + path));
			} else {
				reply(ex, 200, (json.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8", json);
			}
		} catch (Exception e) {
			reply(ex, 500, "application/json; charset=utf-8", result("ERROR", String.valueOf(e)));
		}
	}

	/** The JSON answer to one call, or null when the path is unknown */
	String answer(String path, Map<String, String> q) {
		User user = user(q);
		String web = pages.page(path, q);
		if (web == null) web = giftShop.page(path, q);
		if (web != null) return web;
		String served = pagesAndLists(path, q, user);
		if (served != null) return served;
		if (path.equals("/app_nw/data_sync_20150921.php")) {
			if (user != null) user.accessLog.add(nvl(q.get("access_str")));
			return gson.toJson(sync(user));
		} else if (path.equals("/nw_moca/app/status")) {
			if (maintenanceUrl != null) {
				Map<String, Object> r = row("retcode", "ERROR", "retmsg", "서버 점검 중입니다.");
				r.put("data", row("msg_url", maintenanceUrl, "msg_title", nvl(maintenanceTitle), "mode", "E"));
				return gson.toJson(r);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("version", version, "cur_version", nvl(q.get("cur_version")))));
		} else if (path.equals("/nw_moca/app/version/chk")) {
			Map<String, Object> data = row("version", version, "update_yn", newer(version, q.get("cur_version")) ? "Y" : "N");
			if (!events.isEmpty()) data.put("intro_pupup", events);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", data));
		} else if (path.equals("/nw_moca/notice/ticker.json")) {
			return gson.toJson(row("retcode", "OK", "retmsg", "SUCCESS", "data", row("ticker_list", tickers)));
		} else if (path.equals("/app_nw/join2/JoinAgreeReg.php") || path.equals("/app_nw/join2/JoinAuthReg.php")) {
			return join(q, path.endsWith("JoinAuthReg.php"));
		} else if (path.startsWith("/nw_moca/mpay/")) {
			return mpay(path, q, user);
		} else if (path.equals("/app_nw/credit/benefit_v2.php") || path.equals("/app_nw/credit/benefit_v3.php")) {
			// 카드 혜택 페이지: card_id 카드의 혜택 (type 은 탭 번호)
			for (Map<String, Object> c : creditCards) {
				if (c.get("card_id").equals(q.get("card_id"))) {
					return "<html><body><h3>" + c.get("comp_nm") + " " + c.get("card_nm") + "</h3><p>" + c.get("card_info") + "</p><p>tab " + nvl(q.get("type"))
							+ "</p></body></html>";
				}
			}
			return "<html><body><p>카드 정보가 없습니다.</p></body></html>";
		} else if (path.equals("/gift/buy")) {
			// 모바일 상품권 구매 페이지 (동기화의 gift_buy_url); gift_id 를 실으면 그 상품권과 파는 값 (가맹점 상세의 연관 상품 선택)
			String page = "<html><body><h3>모바일 상품권 구매</h3>";
			for (Map<String, Object> g : giftCards.values()) {
				if (empty(q.get("gift_id"))) page += "<p>" + g.get("name") + "</p>";
				else if (g.get("gift_id").equals(q.get("gift_id"))) page += "<p>" + g.get("name") + "</p><p>" + g.get("info") + "</p><p>" + g.get("price") + "원</p>";
			}
			return page + "</body></html>";
		} else if (path.equals("/event/luck")) {
			// 행운 이벤트 (동기화의 luck_info): 지금 열린 카드사 이벤트
			String body = "";
			for (Map<String, Object> e : cardEvents) body += "<p>" + e.get("COMP_NM") + " " + e.get("EVENT_NM") + " (" + e.get("EVENT_END_DT") + "까지)</p>";
			return page("행운 이벤트", body);
		} else if (path.startsWith("/event/")) {
			// 카드사 혜택 이벤트 안내 페이지
			for (Map<String, Object> e : cardEvents) {
				if (path.equals(e.get("EVENT_LINK_URL"))) {
					return "<html><body><h3>" + e.get("COMP_NM") + "</h3><p>" + e.get("EVENT_NM") + "</p><p>" + e.get("SHOP_NM") + " " + e.get("EVENT_BEGIN_DT") + " ~ "
							+ e.get("EVENT_END_DT") + "</p></body></html>";
				}
			}
		}
		if (path.equals("/search/collections")) {
			return search(nvl(q.get("q")).trim(), nvl(q.get("pt")));
		} else if (path.equals("/search/creditcard") || path.equals("/search/cardcomp")) {
			// 카드 검색: q(* 는 전부)가 이름이나 안내에 든 카드, fq=comp_nm:카드사, start 부터 limit 장
			String keyword = nvl(q.get("q")).trim(), comp = nvl(q.get("fq")).startsWith("comp_nm:") ? q.get("fq").substring(8) : "";
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : creditCards) {
				boolean hit = keyword.equals("*") || keyword.equals("") || (c.get("card_nm") + " " + c.get("card_info")).contains(keyword);
				if (hit && (comp.equals("") || comp.equals(c.get("comp_nm")))) found.add(withHost(c));
			}
			int start = Math.min(found.size(), Integer.parseInt(first(q.get("start"), "0")));
			int limit = Integer.parseInt(first(q.get("limit"), "10"));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data",
					row("omw_credit", found.subList(start, Math.min(found.size(), start + limit)), "num_found", row("omw_credit", found.size()))));
		} else if (path.equals("/nw_moca/creditcard/cardcompany") || path.startsWith("/nw_moca/creditcard/cardcompany/")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			List<String> seen = new ArrayList<String>();
			for (Map<String, Object> c : creditCards) {
				if (seen.contains(c.get("comp_id"))) continue;
				seen.add((String) c.get("comp_id"));
				list.add(row("cardcompany_id", c.get("comp_id"), "cardcompany_name", c.get("comp_nm"), "cardcompany_brand", c.get("comp_nm")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("cardcompany_list", list)));
		} else if (path.startsWith("/nw_moca/benefitcalendar/eventlist/shop/")) {
			// 매장/year/Y/month/MM: 그 달에 걸친 그 매장의 카드사 혜택
			String[] p = path.substring("/nw_moca/benefitcalendar/eventlist/shop/".length()).split("/");
			Map<String, Object> b = branch(p[0]);
			if (b == null || p.length < 5) return result("ERROR", "매장 정보가 없습니다.");
			String from = p[2] + p[4] + "01", to = p[2] + p[4] + "31";
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : cardEvents) {
				if (!e.get("SHOP_NM").equals(b.get("shop_nm")) || to.compareTo((String) e.get("EVENT_BEGIN_DT")) < 0 || from.compareTo((String) e.get("EVENT_END_DT")) > 0) continue;
				// EVENT_DAY: 그 달에서 혜택이 걸친 날들 ("1,2,...")
				StringBuilder days = new StringBuilder();
				for (int d = 1; d <= java.time.YearMonth.of(Integer.parseInt(p[2]), Integer.parseInt(p[4])).lengthOfMonth(); d++) {
					String day = p[2] + p[4] + String.format("%02d", d);
					if (day.compareTo((String) e.get("EVENT_BEGIN_DT")) >= 0 && day.compareTo((String) e.get("EVENT_END_DT")) <= 0) days.append(days.length() == 0 ? "" : ",").append(d);
				}
				list.add(row("COMP_ID", e.get("COMP_ID"), "COMP_NM", e.get("COMP_NM"), "EVENT_NM", e.get("EVENT_NM"), "EVENT_DAY", days.toString(),
						"EVENT_BEGIN_DT", e.get("EVENT_BEGIN_DT"), "EVENT_END_DT", e.get("EVENT_END_DT"), "SHOP_ID", b.get("shop_id"), "EVENT_IMG_URL",
						getBaseUrl() + e.get("SHOP_IMG_URL"), "SHOP_IMG_URL", getBaseUrl() + e.get("SHOP_IMG_URL"), "EVENT_LINK_URL", getBaseUrl() + e.get("EVENT_LINK_URL"),
						"COMP_COLOR", e.get("COMP_ID").equals("BC") ? "#e0312b" : "#f2b600", "COMP_RANK", list.size() + 1));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("month_event_list", list)));
		} else if (path.equals("/nw_moca/benefitcalendar/shop/list")) {
			// benefit_dt 에 혜택이 있는 매장(브랜드)과 그 카드사들
			String day = nvl(q.get("benefit_dt")), comp = nvl(q.get("comp_id"));
			Map<String, Map<String, Object>> shops = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> e : cardEvents) {
				boolean company = comp.equals("ALL") || comp.equals("MY_ALL") || comp.equals(e.get("COMP_ID"));
				if (!company || day.compareTo((String) e.get("EVENT_BEGIN_DT")) < 0 || day.compareTo((String) e.get("EVENT_END_DT")) > 0) continue;
				for (Map<String, Object> b : branches) {
					if (!b.get("shop_nm").equals(e.get("SHOP_NM"))) continue;
					Map<String, Object> shop = shops.get(b.get("shop_nm"));
					if (shop == null) {
						shop = row("shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "category", b.get("category"), "m_host", getBaseUrl(), "image_url",
								b.get("image_url"), "comp_list", new ArrayList<Object>());
						shops.put((String) b.get("shop_nm"), shop);
					}
					@SuppressWarnings("unchecked")
					List<Object> comps = (List<Object>) shop.get("comp_list");
					comps.add(row("comp_brand", e.get("COMP_NM"), "event_begin_dt", e.get("EVENT_BEGIN_DT"), "event_end_dt", e.get("EVENT_END_DT")));
					break;
				}
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("benefit_list", new ArrayList<Object>(shops.values()))));
		} else if (path.startsWith("/nw_moca/benefitcalendar/eventlist/")) {
			// 카드사(ALL, MY_ALL, 회사 코드)/year/Y/month/M/day/D: 그날 진행 중인 혜택, 회사별로 모아
			String[] p = path.substring("/nw_moca/benefitcalendar/eventlist/".length()).split("/");
			if (p.length < 7) return result("ERROR", "날짜가 없습니다.");
			String day = String.format("%s%02d%02d", p[2], Integer.parseInt(p[4]), Integer.parseInt(p[6]));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : cardEvents) {
				boolean company = p[0].equals("ALL") || p[0].equals("MY_ALL") || p[0].equals(e.get("COMP_ID"));
				if (company && day.compareTo((String) e.get("EVENT_BEGIN_DT")) >= 0 && day.compareTo((String) e.get("EVENT_END_DT")) <= 0) {
					Map<String, Object> r = new LinkedHashMap<String, Object>(e);
					for (String k : new String[] { "COMP_LOGO", "SHOP_IMG_URL", "EVENT_LINK_URL" }) r.put(k, getBaseUrl() + e.get(k));
					list.add(r);
				}
			}
			java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
				public int compare(Map<String, Object> a, Map<String, Object> b) {
					return ((String) a.get("COMP_ID")).compareTo((String) b.get("COMP_ID"));
				}
			});
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("month_event_list", list)));
		} else if (path.equals("/nw_moca/benefitcalendar/recom/list")) {
			// 오늘 진행 중인 혜택을 추천 배너로
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : cardEvents) {
				if (today().compareTo((String) e.get("EVENT_BEGIN_DT")) >= 0 && today().compareTo((String) e.get("EVENT_END_DT")) <= 0) {
					list.add(row("RECOM_RANKNUM", String.valueOf(list.size() + 1), "EVENT_IMG_URL", getBaseUrl() + e.get("SHOP_IMG_URL"), "EVENT_SEQ",
							e.get("EVENT_SEQ"), "EVENT_LINK_URL", getBaseUrl() + e.get("EVENT_LINK_URL")));
				}
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("recom_event_list", list)));
		}
		if (path.startsWith("/nw_moca/stamp/v2/area/storelist/")) {
			return stampStores(path.substring("/nw_moca/stamp/v2/area/storelist/".length()).split("/"), q.get("sort"));
		} else if (path.startsWith("/nw_moca/stamp/mystamp/")) {
			User u = users.get(path.substring("/nw_moca/stamp/mystamp/".length()));
			if (u == null) return result("ERROR", "사용자 정보가 없습니다.");
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("mystamplist", u.stamps)));
		} else if (path.startsWith("/nw_moca/stamp/issue/")) {
			// 클립 스탬프 발급: 매장/사용자 — 스탬프를 사용자의 것으로 두고, 제휴사에 전화번호 제공을 아직 동의하지 않았으면 partner_status 없이 (앱이 동의를 묻는다)
			String[] p = path.substring("/nw_moca/stamp/issue/".length()).split("/");
			User u = p.length == 2 ? users.get(p[1]) : null;
			Map<String, Object> b = branch(p[0]);
			if (u == null || b == null || !"CS".equals(stampKinds.get(p[0]))) return result("ERROR", "스탬프 매장이 아닙니다.");
			if (heldStamp(u, p[0]) == null) {
				u.stamps.add(row("shop_id", p[0], "shop_nm", b.get("shop_nm"), "affi_type", "CS", "shop_img_url", getBaseUrl() + b.get("image_url"), "stamp", "0",
						"lastsavedate", ""));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "partner_status", u.stampPhoneAgree ? row("rc", "40103", "rm", "이미 등록된 회원입니다.") : null));
		} else if (path.startsWith("/nw_moca/stamp/agree/")) {
			// 스탬프 제휴사에 전화번호 제공 동의: 사용자/매장/YN
			String[] p = path.substring("/nw_moca/stamp/agree/".length()).split("/");
			User u = p.length == 3 ? users.get(p[0]) : null;
			if (u == null || stampKinds.get(p[1]) == null) return result("ERROR", "스탬프 매장이 아닙니다.");
			u.stampPhoneAgree = p[2].equals("Y");
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/stat/beacon/log/")) {
			// 비콘 이벤트 통계: 종류(MV 매장 이동, EV 이벤트 팝업), 매장, 이벤트
			beaconStats.add(path.substring("/nw_moca/stat/beacon/log/".length()) + " " + q.get("cust_id") + " " + q.get("shop_id") + " " + q.get("event_id"));
			return result("OK", "정상");
		} else if (path.equals("/area/user/o2o/shop")) {
			return o2oShops(q);
		} else if (path.equals("/nw_moca/o2o/push/direct")) {
			User u = users.get(q.get("cust_id"));
			if (u == null || q.get("branch_list") == null) return result("ERROR", "사용자 정보가 없습니다.");
			u.accessLog.add("o2o " + q.get("branch_list"));
			return result("OK", "정상");
		}
		if (path.equals("/nw_moca/stat/user/log") || path.equals("/nw_moca/stat/shop/log")) {
			// 통계 적재: 받은 대로 남긴다
			statLog.add(path + "?" + nvl(q.get("issuancestat")) + "," + nvl(q.get("inflowtype")) + "," + nvl(first(q.get("custid"), q.get("id"))));
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/area/v2/store/branch/")) {
			// 지점 상세: 지점코드/cust_id/사용자
			String[] p = path.substring("/nw_moca/area/v2/store/branch/".length()).split("/");
			Map<String, Object> b = null;
			for (Map<String, Object> x : branches) {
				if (x.get("branch_cd").equals(p[0])) b = x;
			}
			if (b == null) return result("FAIL", "지점 정보가 없습니다.");
			// 매장 이벤트: 그 브랜드의 끝나지 않은 카드사 이벤트
			List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : openEvents(b.get("shop_nm"))) {
				events.add(row("title", e.get("EVENT_NM"), "image_url", getBaseUrl() + e.get("SHOP_IMG_URL"), "landing_url", getBaseUrl() + e.get("EVENT_LINK_URL")));
			}
			List<Map<String, Object>> menu = menus.containsKey(b.get("shop_id")) ? menus.get(b.get("shop_id")) : new ArrayList<Map<String, Object>>();
			Map<String, Object> info = row("shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "branch_nm", b.get("branch_name"), "category",
					b.get("category"), "address", b.get("address"), "tel_no", b.get("tel_no"), "poi", poi((Double) b.get("lat"), (Double) b.get("lon")), "desc",
					b.get("shop_nm") + " " + b.get("branch_name"), "bc_top_yn", "n", "bc_cok_yn", "n", "event_yn", events.isEmpty() ? "N" : "Y", "menu_yn", menu.isEmpty() ? "N" : "Y",
					"image_url", new String[] { getBaseUrl() + b.get("image_url") }, "menu_list", menu, "event_list", events);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("branch_info", info)));
		} else if (path.startsWith("/nw_moca/area/v2/storebenefit/")) {
			// 매장 혜택: [사용자/]store/매장 — 그 매장 브랜드(멤버십)의 쿠폰, 사용자의 단골 여부
			String[] p = path.substring("/nw_moca/area/v2/storebenefit/".length()).split("/");
			int at = java.util.Arrays.asList(p).indexOf("store");
			User u = at == 1 ? users.get(p[0]) : null;
			Map<String, Object> b = at >= 0 && at + 1 < p.length ? branch(p[at + 1]) : null;
			if (b == null) return result("FAIL", "매장 정보가 없습니다.");
			List<Map<String, Object>> cpns = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : memberships.values()) {
				if (!m.get("name").equals(b.get("shop_nm"))) continue;
				for (Map<String, Object> c : coupons.values()) {
					if (c.get("memb_id").equals(m.get("memb_id"))) cpns.add(cpnRow(c, u));
				}
			}
			boolean mine = false;
			for (Map<String, Object> x : u == null ? new ArrayList<Map<String, Object>>() : u.shops) mine |= x.get("shop_id").equals(b.get("shop_id"));
			// 이 매장 브랜드의 멤버십 적립: 사용자가 가진 멤버십이면 바로 쓸 수 있다
			List<Map<String, Object>> acc = membSavings(b, u), cards = cardDiscounts(b, u);
			String usable = null;
			for (Map<String, Object> m : acc) if ("Y".equals(m.get("IS_MY_CARD"))) usable = (String) m.get("MEMB_ID");
			// 매장의 최대 혜택과 사용자의 카드·멤버십으로 받는 최대 혜택 (MEMB_ACC_ID 는 사용자의 것)
			Map<String, Object> max = row("IS_USE", usable != null ? "Y" : "N", "MEMB_ACC_ID", usable, "BENEFIT_DESC", usable != null ? "1% 적립" : "",
					"COUPON_COUNT", cpns.size(), "GIFT_COUNT", 0, "CARD_CASH_DSCT", 0, "CASH_DSCT", 0, "MEMB_CAST_DSCT", 0);
			Map<String, Object> my = new LinkedHashMap<String, Object>(max);
			max.putAll(bestRates(cards, acc, false));
			my.putAll(bestRates(cards, acc, true));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("benefit_info", row("bc_pay_yn", "N", "myshop_yn", mine ? "Y" : "N",
					"cpn_list", cpns, "memb_acc_list", acc, "memb_discount_list", new ArrayList<Object>(), "card_discount_list", cards,
					"giftyshow_list", new ArrayList<Object>(), "my_max_benefit", my, "max_benefit", max, "stamp", stampInfo(b, u)))));
		} else if (path.startsWith("/nw_moca/area/v2/storelist/")) {
			return storeList(path.substring("/nw_moca/area/v2/storelist/".length()).split("/"), q);
		} else if (path.startsWith("/nw_moca/myclip/myshop/mgr/")) {
			// 단골 매장 등록(Y)/해제(N): 사용자/매장/YN
			String[] p = path.substring("/nw_moca/myclip/myshop/mgr/".length()).split("/");
			User u = p.length == 3 ? users.get(p[0]) : null;
			Map<String, Object> b = branch(p.length == 3 ? p[1] : "");
			if (u == null || b == null) return result("ERROR", "매장 정보가 없습니다.");
			for (java.util.Iterator<Map<String, Object>> it = u.shops.iterator(); it.hasNext();) {
				if (p[1].equals(it.next().get("shop_id"))) it.remove();
			}
			if (p[2].equals("Y")) {
				u.shops.add(row("user_id", u.custId, "shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "category", b.get("category"), "clip_yn", "Y",
						"noti_yn", "Y", "rcmd_yn", "N", "image_host", "", "image_url", b.get("image_url"), "reg_dtm", now(), "upt_dtm", now()));
			}
			return result("OK", "정상");
		}
		if (path.startsWith("/nw_moca/creditcard/") && path.contains("/card/")) {
			// 신용카드 등록(POST)/삭제(DELETE): /nw_moca/creditcard/사용자/card/카드
			String[] p = path.substring("/nw_moca/creditcard/".length()).split("/");
			User u = users.get(p[0]);
			if (u == null || p.length < 3) return result("ERROR", "가입 정보가 없습니다.");
			u.creditCards.remove(p[2]);
			if (!"DELETE".equals(q.get("_method"))) u.creditCards.add(p[2]);
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/myclip/myshop/rank/")) {
			// 단골 매장 추천: 모든 매장 (내가 단골로 한 곳은 clip_yn Y)
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("shop_list", shops("", users.get(path.substring("/nw_moca/myclip/myshop/rank/".length())), "image_host"))));
		} else if (path.equals("/search/shopname")) {
			// 단골 매장 검색: 이름에 q가 든 매장
			String keyword = nvl(q.get("q")).trim();
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("omw_shopname", keyword.equals("") ? new ArrayList<Object>() : shops(keyword, user, "m_host"))));
		}
		if (path.startsWith("/nw_moca/creditcard/ixdedor/") && path.endsWith("/get")) {
			// 앱 상태 확인 뒤의 BC 모바일 카드 목록: 사용자가 토큰을 등록한(Regcomplete) 카드들
			User u = users.get(path.substring("/nw_moca/creditcard/ixdedor/".length(), path.length() - "/get".length()));
			List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> known = new ArrayList<Map<String, Object>>(creditCards);
			known.add(mticCard);
			if (u != null) {
				for (Map.Entry<String, Map<String, Object>> t : u.bcTokens.entrySet()) {
					Map<String, Object> c = row("card_id", t.getKey(), "card_token", t.getValue().get("card_token"), "stat", t.getValue().get("stat"),
							"card_reg_dtm", t.getValue().get("reg_dtm"), "comp_id", "BC", "comp_nm", "BC카드", "bc_pay_yn", "Y", "my_yn", "Y", "bc_yn", "Y", "my_bc_card_yn", "Y", "my_cnt", 0,
							"reg_day", String.valueOf(t.getValue().get("reg_dtm")).replaceAll("[^0-9]", ""));
					for (Map<String, Object> cc : known) {
						if (!t.getKey().equals(cc.get("card_id"))) continue;
						c.put("card_nm", cc.get("card_nm"));
						c.put("card_info", cc.get("card_info"));
						c.put("m_host", getBaseUrl());
						c.put("m_url", cc.get("image_url"));
					}
					cards.add(c);
				}
			}
			// 내 BC카드 불러오기: 사용자의 BC카드(bc_card_info_list)와 추천 BC카드
			List<Map<String, Object>> recomm = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> cc : creditCards) {
				if ("BC".equals(cc.get("comp_id"))) recomm.add(withHost(cc));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("bc_card_list", cards, "bc_card_info_list", cards, "bc_recomm_cardlist", recomm)));
		} else if (path.equals("/nw_moca/clip") || path.startsWith("/nw_moca/clip/")) {
			// 핫클립: 전체 목록, 사용자/의 담은 클립, 사용자/clip_id/번호 에 PUT(담기)·DELETE(빼기)
			String[] p = path.length() > "/nw_moca/clip/".length() ? path.substring("/nw_moca/clip/".length()).split("/") : new String[0];
			User u = p.length > 0 ? users.get(p[0]) : null;
			if (p.length > 0 && u == null) return result("ERROR", "가입 정보가 없습니다.");
			if (p.length == 3) {
				Integer id = Integer.valueOf(p[2]);
				u.clips.remove(id);
				if (q.get("_method").equals("PUT")) u.clips.add(id);
				return result("OK", "정상");
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : withHost(hotClips)) {
				if (u == null || u.clips.contains(c.get("clip_id"))) list.add(c);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("clip_list", list)));
		} else if (path.startsWith("/nw_moca/myclip/v2/myshop/detail/")) {
			// 단골 매장 혜택 창: 사용자/latitude/LAT/longitude/LON/shop_id/매장 — 그 매장의 가장 가까운 지점과 매장 혜택
			String[] p = path.substring("/nw_moca/myclip/v2/myshop/detail/".length()).split("/");
			if (p.length < 7) return result("ERROR", "매장 정보가 없습니다.");
			Map<?, ?> near = gson.fromJson(storeList(java.util.Arrays.copyOf(p, 5), new HashMap<String, String>()), Map.class);
			Object branch = null;
			for (Object r : near.get("data") == null ? new ArrayList<Object>() : (List<?>) ((Map<?, ?>) near.get("data")).get("branch_list")) {
				if (branch == null && p[6].equals(((Map<?, ?>) r).get("shop_id"))) branch = r;
			}
			if (branch == null) return result("FAIL", "매장 정보가 없습니다.");
			Map<?, ?> benefit = gson.fromJson(answer("/nw_moca/area/v2/storebenefit/" + p[0] + "/store/" + p[6], q), Map.class);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("branch_info", branch, "benefit_info",
					((Map<?, ?>) benefit.get("data")).get("benefit_info"))));
		} else if (path.startsWith("/nw_moca/myclip/myshop/alarm/")) {
			// 알림 설정: 단골 매장마다의 알림(noti_yn)과 단골 밖 매장의 이벤트 알림
			User u = users.get(path.substring("/nw_moca/myclip/myshop/alarm/".length()));
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("general_alarm", u.generalAlarm, "my_shop_list", withHost(u.shops))));
		} else if (path.startsWith("/nw_moca/myclip/general/")) {
			// 단골 밖 매장의 이벤트 알림 켜기/끄기: 사용자/general_alarm/YN
			String[] p = path.substring("/nw_moca/myclip/general/".length()).split("/");
			User u = p.length == 3 ? users.get(p[0]) : null;
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			u.generalAlarm = p[2];
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/myclip/myshop/noti/")) {
			// 단골 매장 하나의 알림 켜기/끄기: 사용자/매장/YN
			String[] p = path.substring("/nw_moca/myclip/myshop/noti/".length()).split("/");
			User u = p.length == 3 ? users.get(p[0]) : null;
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			for (Map<String, Object> shop : u.shops) {
				if (p[1].equals(shop.get("shop_id"))) shop.put("noti_yn", p[2]);
			}
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/myclip/myshop/list/")) {
			User u = users.get(path.substring("/nw_moca/myclip/myshop/list/".length()));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("my_shop_list", u == null ? new ArrayList<Object>() : withHost(u.shops))));
		} else if (path.equals("/nw_moca/myclip/myshop/sort/save")) {
			// 단골 매장 순서 저장: data = 매장 id들(쉼표로 구분), 그 순서대로 odr 1..n
			User u = users.get(nvl(q.get("cust_id")));
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>();
			for (String id : nvl(q.get("data")).split(",")) {
				for (Map<String, Object> s : u.shops) {
					if (id.equals(s.get("shop_id")) && !sorted.contains(s)) sorted.add(s);
				}
			}
			for (Map<String, Object> s : u.shops) {
				if (!sorted.contains(s)) sorted.add(s);
			}
			u.shops.clear();
			u.shops.addAll(sorted);
			for (int i = 0; i < sorted.size(); i++) sorted.get(i).put("odr", String.valueOf(i + 1));
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/myclip/mycard/list/") || path.equals("/nw_moca/myclip/mycard/listen/")) {
			// 위젯에 넣을 수 있는 내 카드: 사용자 멤버십과 직접 등록한 카드 (list/는 경로에, listen/은 폼에 cust_id)
			User u = users.get(path.equals("/nw_moca/myclip/mycard/listen/") ? nvl(q.get("cust_id")) : path.substring("/nw_moca/myclip/mycard/list/".length()));
			List<Map<String, Object>> membs = new ArrayList<Map<String, Object>>(), selfs = new ArrayList<Map<String, Object>>();
			if (u != null) {
				for (String id : u.membs.keySet()) {
					Map<String, Object> m = memberships.get(id);
					if (m != null) membs.add(row("memb_id", id, "name", m.get("name"), "info", m.get("info"), "image_host", getBaseUrl(), "image_url", m.get("m_url")));
				}
				for (Map<String, Object> s : u.selfMembs) {
					selfs.add(row("memb_id", s.get("memb_id"), "name", s.get("memo"), "info", s.get("card_no"), "seq", s.get("seq")));
				}
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("mtic_limit_amt", "0", "mtic_card_list", new ArrayList<Object>(),
					"bcpay_card_list", new ArrayList<Object>(), "membership_card_list", membs, "self_card_list", selfs)));
		} else if (path.startsWith("/nw_moca/etcmemb/userid/")) {
			return selfMembership(path.substring("/nw_moca/etcmemb/userid/".length()).split("/"), q);
		} else if (path.equals("/nw_moca/coupon/list/membership/membcoupon")) {
			// 사용자 멤버십별 쿠폰 수
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : memberships.values()) {
				if (user == null || !user.membs.containsKey(m.get("memb_id"))) continue;
				List<String> names = couponNames((String) m.get("memb_id"));
				if (names.isEmpty()) continue;
				list.add(row("memb_id", m.get("memb_id"), "name", m.get("name"), "cpn_cnt", names.size(), "cpn_name", names.get(0), "logo_host", getBaseUrl(),
						"logo_url", m.get("logo_url")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("total_count", list.size(), "memb_list", list)));
		} else if (path.equals("/nw_moca/coupon/brandcoupon/list")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : coupons.values()) {
				if (c.get("cpn_brand_id").equals(q.get("brandid"))) list.add(cpnRow(c, user));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("total_count", list.size(), "cpn_list", list)));
		} else if (path.equals("/nw_moca/coupon/shopcoupon/list")) {
			// 매장 쿠폰: 매장 브랜드(멤버십 이름이 같은 것)의 쿠폰과 매장 정보
			Map<String, Object> b = branch(nvl(q.get("shopid")));
			if (b == null) return result("ERROR", "매장 정보가 없습니다.");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : coupons.values()) {
				Map<String, Object> m = memberships.get(c.get("memb_id"));
				if (m != null && m.get("name").equals(b.get("shop_nm"))) list.add(cpnRow(c, users.get(nvl(q.get("cust_id")))));
			}
			Map<String, Object> info = row("shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "branch_nm", b.get("branch_name"), "category",
					b.get("category"), "bc_top_yn", "N", "bc_cok_yn", "N", "event_yn", "N", "menu_yn", "N", "image_url", new String[] { getBaseUrl() + b.get("image_url") });
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("cpn_list", list, "benefit_info", info)));
		} else if (path.startsWith("/nw_moca/coupon/list/membership/")) {
			String membId = path.substring("/nw_moca/coupon/list/membership/".length());
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : coupons.values()) {
				boolean mine = membId.equals("wallet") ? user != null && user.membs.containsKey(c.get("memb_id")) : membId.equals(c.get("memb_id"));
				if (mine) list.add(cpnRow(c, user));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("cpn_list", list)));
		} else if (path.startsWith("/nw_moca/coupon/get/couponid/")) {
			Map<String, Object> c = coupons.get(path.substring("/nw_moca/coupon/get/couponid/".length()));
			if (c == null) return result("ERROR", "쿠폰 정보가 없습니다.");
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("cpn_list", cpnRow(c, user))));
		} else if (path.equals("/nw_moca/coupon/brand/list")) {
			List<Map<String, Object>> brands = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : memberships.values()) {
				List<String> names = couponNames((String) m.get("memb_id"));
				if (names.isEmpty()) continue;
				brands.add(row("row_num", brands.size() + 1, "bc_yn", "N", "cpn_brand_id", Integer.valueOf(brandId((String) m.get("memb_id"))), "cpn_brand_nm",
						m.get("name"), "cpn_cnt", names.size(), "m_host", getBaseUrl(), "m_url", m.get("logo_url"), "cpn_name", names.get(0), "cpn_brand_order",
						brands.size() + 1));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("total_count", brands.size(), "brand_list", brands)));
		} else if (path.equals("/memb/point")) {
			User u = users.get(q.get("user_id"));
			Map<String, Object> my = u == null ? null : u.membs.get(q.get("memb_id"));
			if (my == null) return null;
			List<Map<String, Object>> uses = u.pointUses.get(q.get("memb_id"));
			return "<!DOCTYPE html><html lang=\"ko\"><head><meta charset=\"utf-8\"><title>포인트</title></head><body><h2>"
					+ memberships.get(q.get("memb_id")).get("name") + "</h2><p>적립 " + my.get("savepoint") + "P / 사용 " + my.get("usepoint") + "P</p><p>이용 내역 "
					+ (uses == null ? 0 : uses.size()) + "건</p></body></html>";
		}
		if (path.equals("/wallets/set_sms_pass_new.php") || path.equals("/wallets/NewSetKmcSms.php") || path.equals("/wallets/NewSetKmcSmsRe.php")) {
			// 인증번호 문자: 번호마다 새 번호를 만들어 보낸 문자함(sent)에 두고, 앱이 대조하도록 sms 로도 돌려준다
			String phone = nvl(q.get("phone"));
			if (phone.equals("")) return result("ERROR", "전화번호가 없습니다.");
			String code = String.format("%06d", new java.util.Random().nextInt(1000000));
			smsCodes.put(phone, code);
			sent.add(new String[] { phone, "[CLiP] 인증번호: [" + code + "]" });
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "sms", code, "kmccode", "KISQ0000", "mobile", phone));
		}
		// 아래는 가입한 사용자만
		if (user == null) {
			if (!path.startsWith("/wallets/") && !path.startsWith("/app_nw/")) return null;
			return result("ERROR", "가입 정보가 없습니다.");
		}
		if (path.equals("/wallets/app_end.php")) {
			user.accessLog.add(nvl(q.get("access_str")));
			Map<String, Object> r = row("retcode", "OK", "retmsg", "정상", "memb_id", "", "mycpn_cnt", String.valueOf(user.cpns.size()));
			return gson.toJson(r);
		} else if (path.equals("/wallets/push_add.php")) {
			if (empty(q.get("push_id"))) return result("ERROR", "push_id 값이 없습니다.");
			user.pushId = q.get("push_id");
			return result("OK", "정상");
		} else if (path.equals("/wallets/user_exist_del.php")) {
			// 탈퇴: 사용자와 그가 등록한 모든 것을 지운다
			users.remove(user.custId);
			return result("OK", "정상");
		} else if (path.equals("/wallets/user_exist_check.php")) {
			// 기존 정보 등록: 가입한 번호로 온 이름과 주민번호를 회원 정보로 둔다
			if (empty(q.get("name")) || empty(q.get("resno"))) return result("ERROR", "입력 정보가 없습니다.");
			if (!nvl(q.get("phone")).equals(user.phone)) return result("ERROR", "가입한 휴대폰 번호와 다릅니다.");
			user.name = q.get("name");
			user.resno = q.get("resno");
			return result("OK", "정상");
		} else if (path.equals("/wallets/user_exist_update.php")) {
			// 기존 정보 이어 쓰기: 같은 번호로 앞서 가입한 회원(old_cust_id)의 것을 이 회원(cust_id)이 그 번호로 이어 쓴다
			User old = users.get(nvl(q.get("old_cust_id")));
			if (old == null || old == user || !old.phone.equals(user.phone)) return result("ERROR", "기존 가입 정보가 없습니다.");
			users.remove(old.custId);
			old.custId = user.custId;
			old.userType = user.userType;
			old.pushId = user.pushId;
			old.wifiMac = user.wifiMac;
			users.put(user.custId, old);
			return result("OK", "정상");
		} else if (path.equals("/wallets/NewUserExistChgVer.php")) {
			// 정보 수정 페이지(WebPages, PublicUserInfo)의 이름(필수), 이메일, 주소
			if (empty(q.get("name"))) return result("ERROR", "이름을 입력해 주세요.");
			if (!empty(q.get("email")) && !q.get("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return result("ERROR", "이메일 주소를 확인해 주세요.");
			user.name = q.get("name").trim();
			user.email = nvl(q.get("email")).trim();
			user.address = nvl(q.get("addr")).trim();
			return result("OK", "회원 정보를 수정했습니다.");
		} else if (path.equals("/wallets/user_exist_agreeUpdate.php")) {
			// 이용약관 동의 페이지(WebPages, PublicUserAgree)의 약관별 동의 (agreeN=Y): 필수 약관은 빼지 못하고, 동의하면 지금의 개인정보 약관 판
			String agrees = pages.agrees(q);
			for (int i = 0; i < agrees.length(); i++) {
				if (pages.joinTerms.get(i)[1].equals("Y") && agrees.charAt(i) != 'Y') return result("ERROR", pages.joinTerms.get(i)[0] + "에 동의해야 합니다.");
			}
			user.agrees = agrees;
			user.agreePriVer = privacyTermsVersion;
			return result("OK", "정상");
		} else if (path.equals("/wallets/push_delete.php")) {
			user.pushId = null;
			return result("OK", "정상");
		} else if (path.equals("/wallets/WcsWifiReg.php")) {
			if (empty(q.get("wifi_mac"))) return result("ERROR", "wifi_mac 값이 없습니다.");
			user.wifiMac = q.get("wifi_mac");
			return result("OK", "정상");
		} else if (path.equals("/wallets/NewMlistAdd.php")) {
			Map<String, Object> m = memberships.get(q.get("memb_id"));
			if (m == null) return result("ERROR", "멤버십 정보가 없습니다.");
			String barcode = first(q.get("barcode"), q.get("card_no"), q.get("cardno"));
			user.membs.put((String) m.get("memb_id"), myMemb(user, m, barcode));
			return result("OK", "정상");
		} else if (path.equals("/wallets/NewLoading.php")) {
			Map<String, Object> m = memberships.get(q.get("memb_id"));
			if (m == null) return result("ERROR", "멤버십 정보가 없습니다.");
			Map<String, Object> my = user.membs.get(m.get("memb_id"));
			if (my == null) {
				my = myMemb(user, m, user.custId.substring(1) + String.format("%04d", user.membs.size() + 1));
				user.membs.put((String) m.get("memb_id"), my);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "host", getBaseUrl(), "url", my.get("url"), "big_url", my.get("big_url")));
		} else if (path.equals("/wallets/mlist_point.php")) {
			Map<String, Object> my = user.membs.get(q.get("memb_id"));
			if (my == null) return result("ERROR", "등록된 멤버십이 없습니다.");
			int cpnCnt = 0;
			for (Map<String, Object> c : user.cpns.values()) {
				if (c.get("memb_id").equals(my.get("memb_id"))) cpnCnt++;
			}
			// totcpn_cnt 는 앱이 그 멤버십의 포인트로 읽는다 (상세의 포인트, 바코드 팝업): 회원의 지금 포인트(usepoint)
			Map<String, Object> r = row("retcode", "OK", "retmsg", "정상", "memb_id", my.get("memb_id"), "usable_stamp", "0", "accum_stamp", "0",
					"totcpn_cnt", my.get("usepoint"), "mycpn_cnt", String.valueOf(cpnCnt), "pnt_time", now(), "host", getBaseUrl(), "url", my.get("url"),
					"big_url", my.get("big_url"), "barchg_day", my.get("barchg_day"), "newYn", "N");
			return gson.toJson(r);
		} else if (path.equals("/wallets/all_point.php")) {
			// 위젯 새로고침: 등록한 멤버십마다 지금 포인트(usepoint)
			List<Map<String, Object>> pnts = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> my : user.membs.values()) {
				pnts.add(row("memb_id", my.get("memb_id"), "point", my.get("usepoint"), "pnt_time", now(), "refresh_time", now(), "url", my.get("url")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "total_pnt_list_cnt", pnts.size(), "total_pnt_list", pnts));
		} else if (path.equals("/wallets/mlist_pntuse.php")) {
			List<Map<String, Object>> uses = user.pointUses.get(q.get("memb_id"));
			if (uses == null) uses = new ArrayList<Map<String, Object>>();
			return gson.toJson(row("retcode", "OK", "cnt", String.valueOf(uses.size()), "lst", uses));
		} else if (path.equals("/wallets/NewMembPoint.php")) {
			if (!user.membs.containsKey(q.get("memb_id"))) return result("ERROR", "등록된 멤버십이 없습니다.");
			return gson.toJson(row("retcode", "OK", "point_url", getBaseUrl() + "/memb/point?memb_id=" + q.get("memb_id") + "&user_id=" + user.custId));
		} else if (path.equals("/wallets/multi_bar_reg.php")) {
			Map<String, Object> mb = multiBarcodes.get(q.get("multi_id"));
			if (mb == null) return result("ERROR", "멀티 바코드 정보가 없습니다.");
			if (!user.multis.containsKey(q.get("multi_id"))) {
				Map<String, Object> my = row("seq", String.valueOf(user.multis.size() + 1), "reg_day", today());
				for (String k : new String[] { "multi_id", "multi_name", "target", "stat", "rank_no", "start_date", "end_date", "target_rank_no", "w_host",
						"w_url", "use_info" }) {
					my.put(k, mb.get(k));
				}
				user.multis.put((String) mb.get("multi_id"), my);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "real_retcode", "OK", "my_multi_list", withHost(user.multis.values())));
		} else if (path.equals("/wallets/multi_bar_del.php")) {
			return user.multis.remove(q.get("multi_id")) != null ? result("OK", "정상") : result("ERROR", "등록된 멀티 바코드가 없습니다.");
		} else if (path.equals("/wallets/mgift_add.php")) {
			Map<String, Object> g = giftCards.get(q.get("gift_id"));
			if (g == null) return result("ERROR", "상품권 정보가 없습니다.");
			Map<String, Object> my = row("user_id", user.custId, "gift_id", g.get("gift_id"), "reg_day", today(), "stat", "Y", "chg_day", today(), "my_yn", "Y");
			user.gifts.put((String) g.get("gift_id"), my);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "my_gift", new ArrayList<Object>(user.gifts.values())));
		} else if (path.equals("/wallets/mgift_delete.php")) {
			return user.gifts.remove(q.get("gift_id")) != null ? result("OK", "정상") : result("ERROR", "등록된 상품권이 없습니다.");
		} else if (path.equals("/wallets/mgift_curr.php") || path.equals("/wallets/mgift_uselist.php")) {
			// 내 상품권의 잔액과 사용 내역 (쓴 기록은 없으니 잔액은 상품권 이름의 금액 그대로)
			Map<String, Object> g = user.gifts.containsKey(q.get("gift_id")) ? giftCards.get(q.get("gift_id")) : null;
			if (g == null) return result("ERROR", "등록된 상품권이 없습니다.");
			return path.endsWith("curr.php") ? result("OK", "잔액 " + String.valueOf(g.get("name")).replaceAll(".* ", "")) : result("OK", "사용 내역이 없습니다.");
		} else if (path.equals("/wallets/store_brand.php")) {
			// 가맹점 탭의 추천 브랜드: 쿠폰이 있는 첫 멤버십
			for (Map<String, Object> m : memberships.values()) {
				if (couponNames((String) m.get("memb_id")).isEmpty()) continue;
				return gson.toJson(row("retcode", "OK", "retmsg", "정상", "store_id", m.get("memb_id"), "store_name", m.get("name"), "store_intro", m.get("info"),
						"host", getBaseUrl(), "img_url", m.get("logo_url"), "url", getBaseUrl() + "/brand/" + m.get("memb_id")));
			}
			return result("ERROR", "브랜드 정보가 없습니다.");
		} else if (path.equals("/wallets/store_brand_search.php")) {
			// 가맹점(브랜드) 검색: 이름이 같은 멤버십과 그 쿠폰, 브랜드의 끝나지 않은 카드사 이벤트(내용은 그 안내 페이지), 브랜드가 지금 파는 상품권
			String name = java.net.URLDecoder.decode(nvl(q.get("store_name")), java.nio.charset.StandardCharsets.UTF_8);
			for (Map<String, Object> m : memberships.values()) {
				if (!m.get("name").equals(name)) continue;
				List<String> cpnIds = new ArrayList<String>();
				for (Map<String, Object> c : coupons.values()) {
					if (c.get("memb_id").equals(m.get("memb_id"))) cpnIds.add((String) c.get("cpn_id"));
				}
				List<Map<String, Object>> events = new ArrayList<Map<String, Object>>(), gifts = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> e : openEvents(name)) {
					events.add(row("title", e.get("COMP_NM") + " " + e.get("EVENT_NM"), "content", getBaseUrl() + e.get("EVENT_LINK_URL")));
				}
				for (Map<String, Object> g : giftCards.values()) {
					if (!m.get("memb_id").equals(g.get("memb_id")) || today().compareTo((String) g.get("sday")) < 0 || today().compareTo((String) g.get("eday")) > 0) continue;
					gifts.add(row("gift_name", g.get("name"), "gift_store", name, "gift_amount", won(g.get("name")), "gift_save", g.get("price"), "host", getBaseUrl(),
							"gift_url", g.get("m_url"), "chg_day", g.get("chg_day"), "link_info", getBaseUrl() + "/gift/buy?gift_id=" + g.get("gift_id")));
				}
				Map<String, Object> store = row("store_id", m.get("memb_id"), "store_name", name, "store_intro", m.get("info"), "host", getBaseUrl(), "img_url",
						m.get("logo_url"), "url", getBaseUrl() + "/brand/" + m.get("memb_id"));
				return gson.toJson(row("retcode", "OK", "retmsg", "정상", "store_brand", store, "memb_id", new String[] { (String) m.get("memb_id") }, "cpn_id",
						cpnIds, "store_event", events, "store_gift_list", gifts));
			}
			return result("ERROR", "브랜드 정보가 없습니다.");
		} else if (path.equals("/wallets/mlist_userreg.php")) {
			if (empty(q.get("barcode"))) return result("ERROR", "바코드 값이 없습니다.");
			// 번호로 넣은 카드: 앱은 그 번호를 카드 id 로 둔다. 보낸 것(번호, 바코드 종류)을 두어 동기화가 새 기기에 그 카드를 돌려준다
			Map<String, Object> self = row("memb_id", first(q.get("memb_id"), q.get("barcode")), "card_no", q.get("barcode"), "memo", "", "host", "", "seq", nextSeq(user),
					"barcode_type", nvl(q.get("barcode_type")));
			self.put("barcode_url", "/img/barcode_" + q.get("barcode") + ".png");
			self.put("barcode_big_url", self.get("barcode_url"));
			user.selfMembs.add(self);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "host", getBaseUrl(), "url", self.get("barcode_url"), "big_url", self.get("barcode_url")));
		} else if (path.equals("/wallets/mlist_del.php")) {
			boolean self = user.selfMembs.removeIf(m -> m.get("memb_id").equals(q.get("memb_id")));
			// 모바일카드 관리의 삭제도 이 주소로 온다 (memb_id 가 카드)
			self |= user.bcTokens.remove(q.get("memb_id")) != null;
			return user.membs.remove(q.get("memb_id")) != null || self ? result("OK", "정상") : result("ERROR", "등록된 멤버십이 없습니다.");
		} else if (path.equals("/app_nw/cpn_mysave.php")) {
			Map<String, Object> c = coupons.get(q.get("cpn_id"));
			if (c == null) return result("ERROR", "쿠폰 정보가 없습니다.");
			if (user.cpns.containsKey(q.get("cpn_id"))) {
				return gson.toJson(row("retcode", "DUP", "retmsg", "이미 받은 쿠폰입니다.", "msg", "이미 받은 쿠폰입니다.", "cpn_id", q.get("cpn_id")));
			}
			Map<String, Object> my = myCpn(user, c);
			user.cpns.put((String) c.get("cpn_id"), my);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			list.add(withHost(my));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "msg", "쿠폰이 저장되었습니다.", "cpn_id", c.get("cpn_id"), "my_cpn", list));
		} else if (path.equals("/wallets/cpn_mydelete.php")) {
			return user.cpns.remove(q.get("cpn_id")) != null ? result("OK", "정상") : result("ERROR", "저장된 쿠폰이 없습니다.");
		}
		return null;
	}

	/** Keywords searched in the unified search, in order (the recommended keywords count them) */
	public final List<String> searches = new ArrayList<String>();

	/**
	 * Areas of the coupon area picker and of the position lookup: sido_cd, sido_nm, area_cd,
	 * area_nm, latitude and longitude of the centre (sido 0: popular spots, each 2 km around).
	 */
	static final String[][] AREAS = {
		{ "0", "주요 지역", "5", "홍대/신촌", "37.5563", "126.9236" },
		{ "0", "주요 지역", "7", "강남역", "37.4979", "127.0276" },
		{ "11", "서울", "11440", "마포구", "37.5663", "126.9019" },
		{ "11", "서울", "11140", "중구", "37.5641", "126.9979" },
		{ "11", "서울", "11680", "강남구", "37.5172", "127.0473" },
	};

	/** The area of a place: the nearest popular spot within 2 km, or the nearest district; null for no spot */
	private static String[] area(double lat, double lon, boolean popular) {
		String[] best = null;
		double bestMetres = popular ? 2000 : Double.MAX_VALUE;
		for (String[] a : AREAS) {
			double d = metres(lat, lon, Double.parseDouble(a[4]), Double.parseDouble(a[5]));
			if (a[0].equals("0") == popular && d <= bestMetres) {
				best = a;
				bestMetres = d;
			}
		}
		return best;
	}

	/** The buildings the indoor positioning stand-in surveyed (kailos_list), each with an area code of its own below -1 */
	private List<Map<String, Object>> buildings() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<String> seen = new ArrayList<String>();
		for (String[] spot : KailosServer.FINGERPRINTS) {
			if (seen.contains(spot[0])) continue;
			seen.add(spot[0]);
			list.add(row("building_id", spot[0], "building_name", spot[1], "building_area_cd", String.valueOf(-1 - seen.size()), "lng", spot[5], "lat", spot[6]));
		}
		return list;
	}

	/** A branch's place as the branch map reads it: "POINT(x y)" in the map's coordinates (UTM-K) */
	private static String poi(double lat, double lon) {
		beldatro.android.network.coordconvert.DPoint p = beldatro.android.network.coordconvert.CoordConversionFactory
				.createCoordConversion("EPSG:4326", "UTMK").Conv(new beldatro.android.network.coordconvert.DPoint(lon, lat));
		return String.format("POINT(%.1f %.1f)", p.x, p.y);
	}

	/** The Code 128 barcode of a card number (a plain image when there is no number) */
	private static byte[] barcode(String number) throws IOException {
		if (number.equals("")) return png("/img/barcode_.png");
		com.google.zxing.common.BitMatrix bits = new com.google.zxing.oned.Code128Writer().encode(number, com.google.zxing.BarcodeFormat.CODE_128, 360, 120);
		BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < bits.getWidth(); x++) {
			for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The amount a gift card's name gives ("1만원": 10000) */
	static String won(Object name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(만?)원").matcher(String.valueOf(name));
		return m.find() ? String.valueOf(Integer.parseInt(m.group(1)) * (m.group(2).isEmpty() ? 1 : 10000)) : "0";
	}

	/** The membership of a branch's brand (same name), or "" */
	private String brandOf(Map<String, Object> b) {
		for (Map<String, Object> m : memberships.values()) {
			if (m.get("name").equals(b.get("shop_nm"))) return (String) m.get("memb_id");
		}
		return "";
	}

	/** A page of this server: the title as heading, then the body */
	static String page(String title, String body) {
		return "<!DOCTYPE html><html lang=\"ko\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
	}

	/**
	 * The pages this server serves (customer voice, terms, coupon and membership information), the
	 * search's keyword lists, the coupon area lists, the indoor shop list and the gift lists; null
	 * for the other paths.
	 */
	private String pagesAndLists(String path, Map<String, String> q, User user) {
		if (path.equals("/voa")) {
			// 고객의 소리: 사용자가 남긴 글과 새 글 쓰기 (POST q)
			User u = users.get(nvl(q.get("user_id")));
			if (u != null && "POST".equals(q.get("_method")) && !empty(q.get("q"))) u.voices.add(q.get("q"));
			String body = "<form method=\"post\"><textarea name=\"q\"></textarea><button>보내기</button></form>";
			for (String v : u == null ? new ArrayList<String>() : u.voices) body += "<p>" + v + "</p>";
			return page("고객의 소리", body);
		} else if (path.equals("/app_nw/join2/JoinAuth.php")) {
			// 본인 인증: 인증번호 받기(NewSendAuthNo), 문자로 온 번호를 앱이 setAuthNo 로 넣고 인증(NewAuthReg?auth_no=)
			return page("본인 인증", "<p>" + nvl(q.get("phone")) + "</p><a href=\"moca://NewSendAuthNo\">인증번호 받기</a><form action=\"moca://NewAuthReg\">"
					+ "<input id=\"n\" name=\"auth_no\"><button>인증</button></form><script>function setAuthNo(n){"
					+ "document.getElementById('n').value=n}function sendAuthChange(){}function sendReAuthChange(){}</script>");
		} else if (path.equals("/giftshow/agree")) {
			return page("기프티쇼 이용 약관", "<p>상품권 " + giftCards.size() + "종의 구매와 선물을 위한 약관</p><a href=\"moca://gift_agree_complete\">동의</a>");
		} else if (path.equals("/receipt/agree")) {
			return page("전자영수증 약관", "<p>개인정보 약관 " + privacyTermsVersion + "판</p><a href=\"moca://popu_agree_complete?agree_pri_ver=" + privacyTermsVersion + "\">동의</a>");
		} else if (path.equals("/wallets/giftshowAgreeAdd.php") || path.equals("/app_nw/UserPopuAgreeUpdate.php")) {
			// 기프티쇼 약관 동의 (agree=Y...), 개인정보 약관 동의 (user_id)
			User u = user != null ? user : users.get(nvl(q.get("user_id")));
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			if (path.endsWith("giftshowAgreeAdd.php")) u.giftshowAgree = nvl(q.get("agree")).startsWith("Y");
			else u.agreePriVer = privacyTermsVersion;
			return result("OK", "정상");
		} else if (path.equals("/cpn/info")) {
			// 쿠폰 상세: 쿠폰과, 보낸 위치에서 가장 가까운 그 브랜드 매장
			Map<String, Object> c = coupons.get(q.get("cpn_id"));
			if (c == null) return null;
			String near = "";
			double best = Double.MAX_VALUE;
			for (Map<String, Object> b : branches) {
				if (!c.get("memb_id").equals(brandOf(b)) || empty(q.get("latitude")) || empty(q.get("longitude"))) continue;
				double d = metres(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")), (Double) b.get("lat"), (Double) b.get("lon"));
				if (d < best) {
					best = d;
					near = "<p>가까운 매장: " + b.get("branch_name") + " " + (int) d + "m</p>";
				}
			}
			return page((String) c.get("name"), "<p>" + c.get("info") + "</p><p>" + c.get("val_sday") + " ~ " + c.get("val_eday") + "</p>" + near);
		} else if (path.equals("/memb/info")) {
			// 멤버십 안내: 멤버십(또는 기타 멤버십)과 그 쿠폰
			Map<String, Object> m = memberships.get(q.get("memb_id"));
			for (Map<String, Object> o : otherMemberships()) {
				if (m == null && o.get("memb_id").equals(q.get("memb_id"))) m = o;
			}
			if (m == null) return null;
			List<String> names = couponNames((String) m.get("memb_id"));
			return page((String) m.get("name"), "<p>" + first((String) m.get("info"), m.get("name") + " 회원 카드") + "</p><p>쿠폰: "
					+ (names.isEmpty() ? "없음" : String.join(", ", names)) + "</p>");
		} else if (path.equals("/search/auto")) {
			// 자동 완성: 이름에 q 가 든 것, q 로 시작하는 것 먼저 (acode OMS 매장, OMC 카드, 그 밖은 멤버십·쿠폰까지 전부)
			String keyword = nvl(q.get("q")).trim(), code = nvl(q.get("acode"));
			List<String> names = new ArrayList<String>();
			for (Map<String, Object> b : code.equals("OMC") ? new ArrayList<Map<String, Object>>() : branches) names.add((String) b.get("shop_nm"));
			for (Map<String, Object> c : code.equals("OMS") ? new ArrayList<Map<String, Object>>() : creditCards) names.add((String) c.get("card_nm"));
			if (!code.equals("OMS") && !code.equals("OMC")) {
				for (Map<String, Object> m : memberships.values()) names.add((String) m.get("name"));
				for (Map<String, Object> c : coupons.values()) names.add((String) c.get("name"));
			}
			List<String> found = new ArrayList<String>();
			int starting = 0;
			for (String n : names) {
				if (keyword.equals("") || !n.contains(keyword) || found.contains(n)) continue;
				if (n.startsWith(keyword)) found.add(starting++, n);
				else found.add(n);
			}
			found = found.subList(0, Math.min(found.size(), Integer.parseInt(first(q.get("limit"), "10"))));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("keyword", found)));
		} else if (path.equals("/search/recommend/proposed")) {
			// 추천 검색어: 많이 검색한 말, 그 뒤로 쿠폰이 있는 멤버십 이름
			final Map<String, Integer> count = new HashMap<String, Integer>();
			for (String s : searches) count.put(s, count.containsKey(s) ? count.get(s) + 1 : 1);
			List<String> words = new ArrayList<String>(count.keySet());
			java.util.Collections.sort(words, (a, b) -> count.get(b) - count.get(a));
			for (Map<String, Object> m : memberships.values()) {
				if (!couponNames((String) m.get("memb_id")).isEmpty() && !words.contains(m.get("name"))) words.add((String) m.get("name"));
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (String w : words.subList(0, Math.min(words.size(), Integer.parseInt(first(q.get("limit"), "10"))))) list.add(row("keyword", w));
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", list));
		} else if (path.equals("/search/benefit_calendar/shops")) {
			// 혜택 달력의 매장 검색: 그날 혜택이 있는 매장 중 이름에 q 가 든 것
			Map<?, ?> all = gson.fromJson(answer("/nw_moca/benefitcalendar/shop/list", q), Map.class);
			List<Object> found = new ArrayList<Object>();
			for (Object s : (List<?>) ((Map<?, ?>) all.get("data")).get("benefit_list")) {
				if (String.valueOf(((Map<?, ?>) s).get("shop_nm")).contains(nvl(q.get("q")).trim())) found.add(s);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", found));
		} else if (path.equals("/nw_moca/area/arealist")) {
			// 쿠폰 지역 선택: 주요 지역, 시군구, 실내 지도가 있는 건물
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (String[] a : AREAS) list.add(row("sido_cd", a[0], "sido_nm", a[1], "area_cd", a[2], "area_nm", a[3], "depth", "2", "building_id", ""));
			for (Map<String, Object> b : buildings()) {
				list.add(row("sido_cd", "-1", "sido_nm", "실내 지도", "area_cd", b.get("building_area_cd"), "area_nm", b.get("building_name"), "depth", "2", "building_id", b.get("building_id")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("area_list", list)));
		} else if (path.startsWith("/nw_moca/geo/myloc/lat/")) {
			// 내 위치의 시군구: lat/LAT/lng/LNG 에서 가장 가까운 구
			String[] p = path.substring("/nw_moca/geo/myloc/lat/".length()).split("/");
			String[] a = area(Double.parseDouble(p[0]), Double.parseDouble(p[2]), false);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("gps", row("payload", row("sido_cd", a[0], "sgg_cd", a[2].substring(a[0].length()), "sgg_nm", a[3])))));
		} else if (path.startsWith("/nw_moca/coupon/shoplist/category/")) {
			// 지역(areacd 주요 지역, 아니면 hadmcd 시군구)이나 건물(buildingid)의 쿠폰 있는 매장, 업종(all 또는 코드)별로 page 마다 rows 개
			String category = path.substring("/nw_moca/coupon/shoplist/category/".length()), building = nvl(q.get("buildingid"));
			String code = first(q.get("areacd"), q.get("hadmcd"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> b : branches) {
				String[] a = area((Double) b.get("lat"), (Double) b.get("lon"), !empty(q.get("areacd")));
				boolean here = !building.equals("") ? building.equals(b.get("building_id")) : a != null && a[2].equals(code);
				List<String> names = couponNames(brandOf(b));
				if (!here || names.isEmpty() || !category.equals("all") && !category.equalsIgnoreCase((String) b.get("category"))) continue;
				list.add(row("SHOP_ID", b.get("shop_id"), "SHOP_NM", b.get("shop_nm"), "HOST", getBaseUrl(), "URL", b.get("image_url"), "CPN_NM", names.get(0), "CATEGORY",
						b.get("category"), "BRANCH_CD", b.get("branch_cd"), "floorNumber", b.get("floorNumber"), "CPN_COUNT", names.size()));
			}
			int rows = Integer.parseInt(first(q.get("rows"), "20")), from = Math.min(list.size(), (Integer.parseInt(first(q.get("page"), "1")) - 1) * rows);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("total_count", list.size(), "shop_list", list.subList(from, Math.min(list.size(), from + rows)))));
		} else if (path.startsWith("/nw_moca/area/v3/kailos/")) {
			// 실내 지도 건물의 매장: 사용자/?buildingid= 건물 안의 모든 층
			for (Map<String, Object> b : buildings()) {
				if (b.get("building_id").equals(q.get("buildingid"))) {
					return storeList(new String[] { path.substring("/nw_moca/area/v3/kailos/".length()).replace("/", ""), "latitude", (String) b.get("lat"), "longitude", (String) b.get("lng") }, q);
				}
			}
			return result("ERROR", "건물 정보가 없습니다.");
		} else if (path.startsWith("/nw_moca/etcmemb/sync/userid/")) {
			// 기기에만 있던 기타 멤버십(list: local_id, memb_id, card_num, memo)을 등록하고 그 순서대로 seq 를 돌려준다
			User u = users.get(path.substring("/nw_moca/etcmemb/sync/userid/".length()));
			if (u == null) return result("ERROR", "가입 정보가 없습니다.");
			List<Map<String, Object>> seqs = new ArrayList<Map<String, Object>>();
			for (Object o : gson.fromJson(first(q.get("list"), "[]"), List.class)) {
				Map<?, ?> card = (Map<?, ?>) o;
				Map<String, Object> self = null;
				for (Map<String, Object> m : u.selfMembs) {
					if (m.get("memb_id").equals(card.get("memb_id")) && String.valueOf(m.get("card_no")).equals(card.get("card_num"))) self = m;
				}
				if (self == null) {
					self = row("memb_id", nvl((String) card.get("memb_id")), "card_no", nvl((String) card.get("card_num")), "memo", nvl((String) card.get("memo")), "host", "", "seq", nextSeq(u));
					self.put("barcode_url", "/img/barcode_" + self.get("card_no") + ".png");
					self.put("barcode_big_url", self.get("barcode_url"));
					u.selfMembs.add(self);
				}
				seqs.add(row("seq", Integer.valueOf((String) self.get("seq"))));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("sync_list", seqs)));
		} else if (path.equals("/wallets/gift_mylist.php") && user != null) {
			// 내 기프티쇼: 등록한 모바일 상품권마다 교환권 하나
			List<Map<String, Object>> succ = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> my : user.gifts.values()) {
				Map<String, Object> g = giftCards.get(my.get("gift_id"));
				succ.add(row("barcode", user.custId.substring(1) + g.get("gift_sid"), "amt", won(g.get("name")), "name", g.get("name"), "sday", my.get("reg_day"), "eday",
						g.get("eday"), "chg_day", my.get("chg_day"), "stat", my.get("stat"), "use_name", g.get("info"), "gift_img", g.get("m_url"), "host", getBaseUrl(), "url", g.get("m_url")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "total_cnt", String.valueOf(succ.size()), "succ_cnt", String.valueOf(succ.size()), "fail_cnt", "0",
					"succ", succ, "fail", new ArrayList<Object>()));
		} else if (path.equals("/wallets/memb_recom_gift.php") && user != null) {
			// 추천 상품권: 아직 등록하지 않은 모바일 상품권
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> g : giftCards.values()) {
				if (user.gifts.containsKey(g.get("gift_id"))) continue;
				list.add(row("tb_id", g.get("gift_id"), "gift_name", g.get("name"), "gift_store", g.get("info"), "gift_amount", won(g.get("name")), "gift_save", "0", "gift_url",
						g.get("m_url"), "host", getBaseUrl(), "sday", g.get("sday"), "eday", g.get("eday"), "chg_day", g.get("chg_day")));
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "memb_gift_list", list));
		}
		return null;
	}

	/**
	 * Cards the user registers by number (other memberships): USER/membid/MEMB adds one, USER/seq/N
	 * changes its number and memo, and DELETE on USER/seq/N removes it.
	 */
	private String selfMembership(String[] p, Map<String, String> q) {
		User user = p.length == 3 ? users.get(p[0]) : null;
		if (user == null) return result("ERROR", "가입 정보가 없습니다.");
		Map<String, Object> self = null;
		for (Map<String, Object> m : user.selfMembs) {
			if (p[1].equals("seq") && m.get("seq").equals(p[2])) self = m;
		}
		if (p[1].equals("membid")) {
			self = row("memb_id", p[2], "seq", nextSeq(user), "host", "");
			user.selfMembs.add(self);
		} else if (self == null) {
			return result("ERROR", "등록된 카드가 없습니다.");
		} else if ("DELETE".equals(q.get("_method"))) {
			user.selfMembs.remove(self);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("selfmemb_list", row("seq", self.get("seq")))));
		}
		if (q.containsKey("card_num")) self.put("card_no", q.get("card_num"));
		if (q.containsKey("memo")) self.put("memo", q.get("memo"));
		self.put("barcode_url", "/img/barcode_" + nvl((String) self.get("card_no")) + ".png");
		self.put("barcode_big_url", self.get("barcode_url"));
		Map<String, Object> r = withHost(self);
		return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("selfmemb_list", row("seq", Integer.valueOf((String) self.get("seq")), "host",
				r.get("host"), "barcode_url", r.get("barcode_url"), "barcode_big_url", r.get("barcode_big_url")))));
	}

	private static String nextSeq(User user) {
		int seq = 1;
		for (Map<String, Object> m : user.selfMembs) seq = Math.max(seq, Integer.parseInt((String) m.get("seq")) + 1);
		return String.valueOf(seq);
	}

	/** The user a call comes from: its cust_id (before "|"), else its phone number; null for a new user */
	User user(Map<String, String> q) {
		String cust = nvl(q.get("cust_id"));
		if (cust.indexOf('|') >= 0) cust = cust.substring(0, cust.indexOf('|'));
		if (!cust.equals("") && !cust.equals("NEW") && !cust.equals("NEW2")) return users.get(cust);
		return null;
	}

	/**
	 * Join (agreement or authentication) of the member the call comes from, a new one for a device
	 * that has none. The agreement makes an associate member (U); the authentication takes the auth
	 * number (auth_no) sent to that phone and makes a full member (G) of that phone, whose completion
	 * page is returl. A phone that joined before under another member is an old user (old_cust_id),
	 * whose info the member may carry on (/wallets/user_exist_update.php).
	 */
	private String join(Map<String, String> q, boolean auth) {
		String phone = nvl(q.get("phone"));
		if (phone.equals("")) return result("ERROR", "전화번호가 없습니다.");
		if (auth && (empty(q.get("auth_no")) || !q.get("auth_no").equals(smsCodes.get(phone)))) return result("ERROR", "인증번호가 일치하지 않습니다.");
		User user = user(q), old = null;
		for (User u : users.values()) {
			if (old == null && u != user && u.phone.equals(phone)) old = u;
		}
		boolean created = user == null;
		if (created) {
			user = newUser(phone);
			user.userType = "U";
		}
		if (auth) {
			user.userType = "G";
			user.phone = phone;
			smsCodes.remove(phone);
		}
		if (!empty(q.get("agree1"))) user.agrees = pages.agrees(q);
		return gson.toJson(row("retcode", "OK", "retmsg", "정상", "ret", "OK", "smsYn", "Y", "cust_id", user.custId, "user_type", user.userType,
				"new_user", created ? "Y" : "N", "old_user", old != null ? "Y" : "N", "old_cust_id", old != null ? old.custId : "", "returl",
				"/app_nw/join2/JoinAuthComplete.php", "memb_id", ""));
	}

	/** The member with this phone number; a new one (with the next cust_id) when there is none */
	public synchronized User join(String phone) {
		for (User u : users.values()) {
			if (u.phone.equals(phone)) return u;
		}
		return newUser(phone);
	}

	private User newUser(String phone) {
		User user = new User();
		user.custId = "C" + nextCust++;
		user.phone = phone;
		user.agreePriVer = privacyTermsVersion;
		users.put(user.custId, user);
		return user;
	}

	/** The user registers a membership of the catalogue (as NewMlistAdd.php does) */
	public synchronized void addMembership(User user, String membId, String barcode) {
		user.membs.put(membId, myMemb(user, memberships.get(membId), barcode));
	}

	/** One data sync (DataSyncBean): the catalogue, and the user's own lists */
	@SuppressWarnings("unchecked")
	Map<String, Object> sync(User user) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("cust_id", user == null ? "NEW" : user.custId);
		r.put("user_type", user == null ? "N" : user.userType);
		r.put("memb_list", withHost(memberships.values()));
		r.put("cpn_list", withHost(coupons.values()));
		r.put("banner_list", withHost(banners));
		List<Object> my = new ArrayList<Object>(), myCpn = new ArrayList<Object>(), self = new ArrayList<Object>();
		if (user != null) {
			my.addAll(withHost(user.membs.values()));
			myCpn.addAll(withHost(user.cpns.values()));
			self.addAll(withHost(user.selfMembs));
		}
		r.put("my_member", my);
		r.put("my_cpn", myCpn);
		r.put("my_self_member", self);
		List<Map<String, Object>> kinds = new ArrayList<Map<String, Object>>(otherMemberships());
		// 번호로 넣은 카드는 저마다 한 종류 (이름은 보내지 않으니 그 번호, 추가 목록에는 숨김): 앱이 my_self_member 를 그 id 로 찾아 카드를 만든다
		for (Map<String, Object> m : user == null ? new ArrayList<Map<String, Object>>() : user.selfMembs) {
			if (m.containsKey("barcode_type")) kinds.add(row("memb_id", m.get("memb_id"), "name", m.get("card_no"), "show_yn", "N", "sday", "20160101", "eday", "20991231",
					"chg_day", today(), "memo", "", "card_color", "#455a64", "font_color", "#ffffff"));
		}
		r.put("usermemb_list", withHost(kinds));
		r.put("gift_list", withHost(giftCards.values()));
		r.put("gift_buy_url", getBaseUrl() + "/gift/buy");
		// 기프티쇼 메인 (GiftShop, kt.giftshop.host 가 이 서버를 가리킬 때)
		r.put("giftshow_buy_url", getBaseUrl() + "/main/Main.do");
		List<Map<String, Object>> multis = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> mb : multiBarcodes.values()) {
			Map<String, Object> c = withHost(mb);
			c.put("multi_item", withHost((List<Map<String, Object>>) mb.get("multi_item")));
			multis.add(c);
		}
		r.put("multi_list", multis);
		r.put("multi_list_cnt", String.valueOf(multis.size()));
		r.put("my_multi", user == null ? new ArrayList<Object>() : withHost(user.multis.values()));
		r.put("my_multi_cnt", String.valueOf(user == null ? 0 : user.multis.size()));
		r.put("my_gift", user == null ? new ArrayList<Object>() : new ArrayList<Object>(user.gifts.values()));
		List<String> seq = new ArrayList<String>(memberships.keySet());
		r.put("popu_seq", seq);
		r.put("recom_seq", seq);
		r.put("cpn_recom_seq", new ArrayList<String>(coupons.keySet()));
		r.put("multi_recom_seq", new String[0]);
		r.put("recom_search_list", new ArrayList<Object>());
		List<Map<String, Object>> myCards = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : creditCards) {
			if (user != null && user.creditCards.contains(c.get("card_id"))) myCards.add(row("card_id", c.get("card_id"), "card_nm", c.get("card_nm"), "bc_yn",
					"BC".equals(c.get("comp_id")) ? "Y" : "N", "stat", "Y", "m_host", getBaseUrl(), "m_url", c.get("image_url"), "web_view_url", ""));
		}
		r.put("my_creditcard_list", myCards);
		// USIM 결제 웹 (MocaPayFragment 가 받아 풀어 보인다)
		r.put("pay_web_url", getBaseUrl() + "/pay_web.zip");
		r.put("pay_web_ver", PAY_WEB_VER);
		r.put("luck_info", java.util.Collections.singletonList(row("name", "행운 이벤트", "url", getBaseUrl() + "/event/luck")));
		r.put("start", row("version", version, "lastday", today(), "event_yn", "N"));
		r.put("stamp", row("url", getBaseUrl() + "/stamp", "header_key", "X-Stamp-User", "header_value", user == null ? "" : user.custId));
		r.put("push_yn", user != null && user.pushId != null ? "Y" : "N");
		r.put("newYn", "N");
		r.put("agr_pop_yn", "N");
		r.put("user_name", user == null ? "" : nvl(user.name));
		// 이 서버의 페이지들과 약관·영수증 서비스, 실내 측위 건물
		r.put("voa_url", getBaseUrl() + "/voa" + (user == null ? "" : "?user_id=" + user.custId));
		r.put("giftshow_agree", user != null && user.giftshowAgree ? "Y" : "N");
		// BC PAY 약관 동의, 그리고 BC 카드 정보 제공 동의 (묻기 전인 회원에게는 보내지 않는다)
		r.put("agree_bcpay", user != null && user.bcpayAgree ? "Y" : "N");
		if (user != null && user.bcpayAgree) r.put("agr_ixdedor_yn", "Y");
		// M-Tic 약관 동의 (/nw_moca/mpay/mtic/user/agree 가 둔 값)
		r.put("agree_mtic", user != null && "Y".equals(user.mtic.get("agree")) ? "Y" : "N");
		r.put("giftshow_agree_url", getBaseUrl() + "/giftshow/agree");
		r.put("agree_pri_ver", user == null ? "0" : user.agreePriVer);
		r.put("receipt_use_yn", receiptService ? "Y" : "N");
		r.put("receipt_use_url", getBaseUrl() + "/receipt/agree");
		r.put("kailos_list", buildings());
		return r;
	}

	/** 번호로 직접 넣는 기타 멤버십의 가맹점 (TbUserMemb, fields of SyncUserMembListBean), each with its page (noti_url) */
	private List<Map<String, Object>> otherMemberships() {
		Map<String, Object> etc = row("memb_id", "etc01", "name", "동네 서점", "show_yn", "Y", "sday", "20160101", "eday", "20991231", "chg_day", today(),
				"memo", "", "card_color", "#607d8b", "font_color", "#ffffff", "noti_url", "/memb/info?memb_id=etc01");
		img(etc, "m_host", "m_url", "memb_etc01");
		img(etc, "d_host", "d_url", "memb_etc01");
		img(etc, "logo_host", "logo_url", "logo_etc01");
		img(etc, "logo2_host", "logo2_url", "logo_etc01");
		return java.util.Collections.singletonList(etc);
	}

	private List<String> couponNames(String membId) {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> c : coupons.values()) {
			if (membId.equals(c.get("memb_id"))) names.add((String) c.get("name"));
		}
		return names;
	}

	/** A coupon as the coupon pages read it (Cpn_list), marked when the user saved it */
	private Map<String, Object> cpnRow(Map<String, Object> c, User user) {
		Map<String, Object> r = withHost(c);
		r.put("CPN_ID", c.get("cpn_id"));
		r.put("NAME", c.get("name"));
		r.put("IMG_HOST", getBaseUrl());
		r.put("IMG_URL", c.get("m_url"));
		r.put("IS_MY_CPN", user != null && user.cpns.containsKey(c.get("cpn_id")) ? "Y" : "N");
		return r;
	}

	private Map<String, Object> myMemb(User user, Map<String, Object> m, String barcode) {
		Map<String, Object> my = row("user_id", user.custId, "memb_id", m.get("memb_id"), "barcode", nvl(barcode), "barchg_day", today(),
				"usepoint", "0", "savepoint", "0", "refresh_time", now(), "cpn_cnt", "0", "bar_type", m.get("bar_type"), "memo", "",
				"memb_chg_day", m.get("chg_day"), "host", "", "image_host", "");
		my.put("url", "/img/barcode_" + nvl(barcode) + ".png");
		my.put("big_url", my.get("url"));
		my.put("image_url", m.get("m_url"));
		// 스탬프 멤버십: 상세의 탭마다 그 회원의 페이지 (WebPages)
		for (String tab : "Y".equals(m.get("stamp_yn")) ? new String[] { "stamp", "coupon", "brand", "zone" } : new String[0]) {
			my.put(tab + "_view_url", "/app_nw/memb/MembStamp.php?memb_id=" + m.get("memb_id") + "&user_id=" + user.custId + "&tab=" + tab);
		}
		// 가입 축하 적립(join_pnt): 새 카드의 포인트와 이용 내역(상세의 내역 탭, 마일리지 탭)의 첫 줄
		if (m.get("join_pnt") != null) {
			my.put("usepoint", m.get("join_pnt"));
			my.put("savepoint", m.get("join_pnt"));
			List<Map<String, Object>> uses = new ArrayList<Map<String, Object>>();
			uses.add(row("point", "", "day", new SimpleDateFormat("yyyy.MM.dd").format(new Date()), "pnt", m.get("join_pnt"), "shop", m.get("name") + " 가입 축하", "mode", "ADD"));
			user.pointUses.put((String) m.get("memb_id"), uses);
		}
		return my;
	}

	private Map<String, Object> myCpn(User user, Map<String, Object> c) {
		Map<String, Object> my = new LinkedHashMap<String, Object>(c);
		my.put("user_id", user.custId);
		my.put("barcode", user.custId.substring(1) + c.get("cpn_id").toString().replaceAll("[^0-9]", ""));
		my.put("my_sday", today());
		my.put("my_eday", c.get("eday"));
		my.put("my_val_sday", c.get("val_sday"));
		my.put("my_val_eday", c.get("val_eday"));
		my.put("img_host", "");
		my.put("img_url", c.get("m_url"));
		my.put("barchg_day", today());
		// USIM에 쓸 쿠폰 문자열: USIM 쿠폰(usim_mode Y)이 아니면 빈 값
		my.put("usim_str", "");
		return my;
	}

	/** Copies of rows with every *host field that is empty set to this server */
	/** Shops (one row a shop_id) whose name holds keyword, with clip_yn for u and the image host under hostKey */
	private List<Map<String, Object>> shops(String keyword, User u, String hostKey) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Object> seen = new ArrayList<Object>();
		for (Map<String, Object> b : branches) {
			if (seen.contains(b.get("shop_id")) || !String.valueOf(b.get("shop_nm")).contains(keyword)) continue;
			seen.add(b.get("shop_id"));
			boolean clip = false;
			for (Map<String, Object> m : u == null ? new ArrayList<Map<String, Object>>() : u.shops) clip |= b.get("shop_id").equals(m.get("shop_id"));
			list.add(row("shop_id", b.get("shop_id"), "shop_nm", b.get("shop_nm"), "category", b.get("category"), hostKey, getBaseUrl(), "image_url",
					b.get("image_url"), "clip_yn", clip ? "Y" : "N", "rcmd_yn", "N"));
		}
		return list;
	}

	private List<Map<String, Object>> withHost(Iterable<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : rows) list.add(withHost(m));
		return list;
	}

	private Map<String, Object> withHost(Map<String, Object> m) {
		Map<String, Object> c = new LinkedHashMap<String, Object>(m);
		for (Map.Entry<String, Object> e : c.entrySet()) {
			if (e.getKey().endsWith("host") && "".equals(e.getValue())) e.setValue(getBaseUrl());
			// 이 서버의 페이지 (쿠폰 상세 memo, 멤버십 안내 noti_url, 스탬프 멤버십의 탭 *_view_url)
			if ((e.getKey().equals("memo") || e.getKey().equals("noti_url") || e.getKey().endsWith("_view_url")) && String.valueOf(e.getValue()).startsWith("/")) e.setValue(getBaseUrl() + e.getValue());
		}
		return c;
	}

	/** The USIM pay web archive: its start page (main.html, and main_20151030.html that newer builds look for) lists the USIM's cards */
	private byte[] payWeb() throws IOException {
		String page = "<!DOCTYPE html><html lang=\"ko\"><head><meta charset=\"utf-8\"><title>USIM 결제</title></head><body><h2>USIM 결제</h2>"
				+ "<div id=\"cards\"></div><script>function getCardListPPSE(){document.getElementById('cards').textContent="
				+ "window.Android?Android.getCardListPPSE():'';}</script></body></html>";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
		for (String name : new String[] { "main.html", "main_20151030.html" }) {
			zip.putNextEntry(new java.util.zip.ZipEntry(name));
			zip.write(page.getBytes("UTF-8"));
		}
		zip.close();
		return out.toByteArray();
	}

	/** A solid placeholder image, its colour taken from its name */
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 76, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x404040 | path.hashCode() & 0xbfbfbf));
		g.fillRect(0, 0, 120, 76);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- helpers ----

	static boolean newer(String a, String b) {
		try {
			return Integer.parseInt(a.replace(".", "")) > Integer.parseInt(nvl(b).replace(".", ""));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** BC PAY (card token registration, pay log) and M-Tic (member, agreement, barcode, password, payments, operator) */
	private String mpay(String path, Map<String, String> q, User user) {
		// 경로에 회원을 싣는 두 가지: bcpaylog/{cust_id}/{card_id}, mtic/telecom/{cust_id}
		String[] p = path.split("/");
		if (path.startsWith("/nw_moca/mpay/bcpaylog/")) {
			user = p.length > 4 ? users.get(p[4]) : null;
		} else if (path.startsWith("/nw_moca/mpay/mtic/telecom/")) {
			user = p.length > 5 ? users.get(p[5]) : null;
		}
		if (user == null) return result("ERROR", "회원이 아닙니다.");
		Map<String, String> m = user.mtic;
		if (path.startsWith("/nw_moca/mpay/bcpaylog/")) {
			List<Map<String, Object>> list = user.bcPays.get(p.length > 5 ? p[5] : "");
			if (list == null) list = new ArrayList<Map<String, Object>>();
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("cnt", list.size(), "list", list)));
		} else if (path.equals("/nw_moca/mpay/ixdedor/Regcomplete/post")) {
			if (empty(q.get("card_id")) || empty(q.get("token_id"))) return result("ERROR", "카드 정보가 없습니다.");
			user.bcTokens.put(q.get("card_id"), row("card_token", q.get("token_id"), "stat", nvl(q.get("stat")), "reg_dtm", now()));
			return result("OK", "정상");
		} else if (path.equals("/nw_moca/mpay/mtic/user/regist")) {
			m.put("mo", nvl(q.get("mo")));
			if (!m.containsKey("limit")) m.put("limit", "300000");
			return result("OK", "정상");
		} else if (path.equals("/nw_moca/mpay/mtic/user/agree")) {
			m.put("agree", nvl(q.get("agree")).toUpperCase());
			return result("OK", "정상");
		} else if (path.equals("/nw_moca/mpay/ixdedor/user/agree")) {
			user.bcpayAgree = nvl(q.get("agree")).toUpperCase().startsWith("Y");
			return result("OK", "정상");
		} else if (path.startsWith("/nw_moca/mpay/mtic/telecom/")) {
			// 회원 회선의 통신사: 가입 때 받은 것, 가입 전에는 이 회원들의 회선(KT, 앱이 보내는 KTF)
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("mo", m.containsKey("mo") ? m.get("mo") : "KTF")));
		} else if (!m.containsKey("mo")) {
			return result("ERROR", "M-Tic 가입 회원이 아닙니다.");
		} else if (path.equals("/nw_moca/mpay/mtic/pwdchg")) {
			if (empty(q.get("newpwd"))) return result("ERROR", "비밀번호가 없습니다.");
			m.put("pwd", q.get("newpwd"));
			return result("OK", "정상");
		} else if (path.equals("/nw_moca/mpay/mtic/barcode")) {
			// 결제 바코드: 회원 번호와 시각으로 만든 16자리, 180초 동안 유효
			String barcode = String.format("%016d", Math.abs(((long) user.custId.hashCode() << 20) ^ System.currentTimeMillis()) % 10000000000000000L);
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", row("limit_amt", limitLeft(user), "validsec", "180", "barcode", barcode)));
		} else if (path.equals("/nw_moca/mpay/mtic/translog")) {
			Map<String, Object> data = row("requestcnt", String.valueOf(user.mticPays.size()), "limitamt", limitLeft(user));
			for (String k : new String[] { "ymd", "prdtprice", "branchnm", "status", "statusnm", "eventgubun", "eventprice", "prdtdetail" }) {
				List<Object> column = new ArrayList<Object>();
				for (Map<String, Object> pay : user.mticPays) column.add(nvl((String) pay.get(k)));
				data.put(k, column);
			}
			return gson.toJson(row("retcode", "OK", "retmsg", "정상", "data", data));
		}
		return null;
	}

	/** The M-Tic limit less what was paid */
	private static String limitLeft(User user) {
		long left = Long.parseLong(user.mtic.get("limit"));
		for (Map<String, Object> pay : user.mticPays) left -= Long.parseLong(nvl((String) pay.get("prdtprice")));
		return String.valueOf(left);
	}

	private String result(String code, String msg) {
		return gson.toJson(row("retcode", code, "retmsg", msg));
	}

	private static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private static String first(String... values) {
		for (String v : values) {
			if (!empty(v)) return v;
		}
		return "";
	}

	private static boolean empty(String s) {
		return s == null || s.trim().equals("");
	}

	static String nvl(String s) {
		return s == null ? "" : s;
	}

	/** "k=v&k=v"; URL-decoded for query strings and forms, as sent for the decrypted body */
	static Map<String, String> parse(String raw, boolean decode) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) return m;
		for (String pair : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("")) continue;
			String v = kv.length > 1 ? kv[1] : "";
			m.put(decode ? URLDecoder.decode(kv[0], "UTF-8") : kv[0], decode ? URLDecoder.decode(v, "UTF-8") : v);
		}
		return m;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
		reply(ex, status, type, body.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
