package standin;

import static standin.ApiServer.nvl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.rcm.android.util.AES256Cipher;

/**
 * The web pages of the API stand-in (ApiServer) that the app opens in its web views: FAQ, the
 * service guide, the news tab's lists, an event's page and the notices of a membership or of
 * M-Tic, the join terms, the BC PAY terms, the M-Tic guide and terms, the M-Tic company's join page (on kt.mtic.host), and a membership's page with
 * its join steps (terms, member check) and its mileage, a stamp membership's tabs, the member's own info and terms agreement
 * pages of the settings with their address search. Not the real service's pages: plain HTML
 * built from the server's data and from what the request names, served to members and new users
 * alike. Their links and form buttons that call back into the app (moca://...) are the ones the
 * app's web view clients handle; other links lead to these pages.
 */
public class WebPages {

	/** FAQ rows: category, question, answer */
	public final List<String[]> faqs = new ArrayList<String[]>();
	/** Notices: id, target ("" for everyone, "mtic", or a memb_id), day (yyyyMMdd), title, text */
	public final List<String[]> notices = new ArrayList<String[]>();
	/** Join terms: title, "Y" when required, text */
	public final List<String[]> joinTerms = new ArrayList<String[]>();
	private final ApiServer api;

	WebPages(ApiServer api) {
		this.api = api;
		faqs.add(new String[] { "멤버십", "멤버십 카드는 어떻게 등록하나요?", "멤버십 탭의 추가에서 멤버십을 골라 가입하거나, 가진 카드의 번호를 넣어 등록합니다." });
		faqs.add(new String[] { "멤버십", "바코드가 보이지 않아요.", "설정 더보기의 데이터 동기화로 서버에 등록된 바코드를 다시 받습니다." });
		faqs.add(new String[] { "쿠폰", "받은 쿠폰은 어디에서 보나요?", "사이드 메뉴의 내 쿠폰에서 받은 쿠폰과 유효 기간을 봅니다." });
		faqs.add(new String[] { "결제", "BC PAY는 어떻게 쓰나요?", "카드 탭에서 BC카드를 등록하고 제3자 정보 제공에 동의하면 결제 바코드가 나옵니다." });
		faqs.add(new String[] { "회원", "탈퇴하면 등록한 카드는 어떻게 되나요?", "등록한 멤버십, 쿠폰과 카드가 모두 지워집니다." });
		notices.add(new String[] { "1", "", "20160301", "서비스 점검 안내", "3월 5일 02:00~04:00 서버 점검으로 동기화와 쿠폰 받기를 쓸 수 없습니다." });
		notices.add(new String[] { "2", "", "20160315", "개인정보 처리방침 개정 안내", "개인정보 처리방침 " + api.privacyTermsVersion + "판을 시행합니다." });
		notices.add(new String[] { "3", "mtic", "20160320", "M-Tic 결제 시간 안내", "매일 23:50~00:10에는 휴대폰 결제를 쓸 수 없습니다." });
		notices.add(new String[] { "4", "mart01", "20160322", "마트 포인트 적립 안내", "3만원 이상 구매하면 포인트를 두 배로 적립합니다." });
		joinTerms.add(new String[] { "서비스 이용약관", "Y", "멤버십, 쿠폰, 모바일 상품권과 결제 서비스의 이용 조건입니다." });
		joinTerms.add(new String[] { "개인정보 수집·이용", "Y", "휴대폰 번호와 가입 정보를 서비스 제공에 씁니다. (개인정보 약관 " + api.privacyTermsVersion + "판)" });
		joinTerms.add(new String[] { "위치기반 서비스", "N", "내 주변 매장과 혜택을 찾을 때 위치를 씁니다." });
		joinTerms.add(new String[] { "이벤트·혜택 알림 수신", "N", "쿠폰과 이벤트 소식을 알림으로 받습니다." });
	}

	/** The page at this path for this request (query and form), or null when the path is none of these pages */
	String page(String path, Map<String, String> q) {
		ApiServer.User user = api.users.get(nvl(q.get("user_id")).equals("") ? nvl(q.get("cust_id")) : q.get("user_id"));
		Map<String, Object> memb = api.memberships.get(nvl(q.get("memb_id")));
		if (path.equals("/app_nw/guide/FaqList.php")) {
			// 분류(cate)를 고르면 그 분류의 질문만
			String body = "<p><a href=\"FaqList.php?os=android\">전체</a>";
			List<String> cates = new ArrayList<String>();
			for (String[] f : faqs) {
				if (cates.contains(f[0])) continue;
				cates.add(f[0]);
				body += " | <a href=\"FaqList.php?os=android&amp;cate=" + enc(f[0]) + "\">" + f[0] + "</a>";
			}
			body += "</p>";
			for (String[] f : faqs) {
				if (nvl(q.get("cate")).equals("") || f[0].equals(q.get("cate"))) body += "<h4>[" + f[0] + "] Q. " + f[1] + "</h4><p>A. " + f[2] + "</p>";
			}
			return ApiServer.page("자주 묻는 질문", body);
		} else if (path.equals("/app_nw/guide/guide.php")) {
			String body = "<h3>멤버십 " + api.memberships.size() + "종</h3><ul>";
			for (Map<String, Object> m : api.memberships.values()) {
				body += "<li><a href=\"moca://goto_memb?id=" + m.get("memb_id") + "&amp;name=" + enc(m.get("name")) + "\">" + m.get("name") + "</a> " + m.get("info") + "</li>";
			}
			body += "</ul><h3>쿠폰 " + api.coupons.size() + "종</h3><ul>";
			for (Map<String, Object> c : api.coupons.values()) {
				body += "<li><a href=\"moca://goto_cpn?id=" + c.get("cpn_id") + "&amp;name=" + enc(c.get("name")) + "\">" + c.get("name") + "</a></li>";
			}
			body += "</ul><h3>모바일 상품권 " + api.giftCards.size() + "종</h3><ul>";
			for (Map<String, Object> g : api.giftCards.values()) body += "<li>" + g.get("name") + " (" + g.get("info") + ")</li>";
			return ApiServer.page("이용 안내", body + "</ul><p><a href=\"FaqList.php?os=android\">자주 묻는 질문</a></p>");
		} else if (path.equals("/app_nw/guide/mtic_guide.php")) {
			return ApiServer.page("M-Tic 이용 안내", "<ol><li>카드 탭에서 통신사를 고르고 M-Tic에 가입합니다.</li><li>결제 비밀번호를 정합니다.</li>"
					+ "<li>결제 바코드는 180초 동안 쓸 수 있고, 결제는 휴대폰 요금과 함께 청구됩니다.</li></ol>" + noticeList("mtic"));
		} else if (path.equals("/app_nw/public/mticAgree.php")) {
			// M-Tic 약관: 동의하면 앱이 M-Tic 동의(/nw_moca/mpay/mtic/user/agree)를 부른다
			return ApiServer.page("M-Tic 이용약관", "<p>휴대폰 결제(M-Tic)를 위해 통신사에 휴대폰 번호와 결제 금액을 제공하고, 결제 금액은 휴대폰 요금과 함께 청구됩니다.</p>"
					+ "<p><a href=\"moca://MticAgree/MticAgree?agree=Y\">동의</a></p><p><a href=\"moca://MticAgree/MticAgree?agree=N\">동의하지 않음</a></p>");
		} else if (path.equals("/mticapi/MticApiAppAgree.action")) {
			// M-Tic 사의 가입 페이지 (kt.mtic.host): 앱이 실은 휴대폰 번호(PhoneNo)와 통신사(CommId); 가입은 앱이 준 appScheme 으로 돌아가고,
			// 앱이 M-Tic 가입 등록(/nw_moca/mpay/mtic/user/regist)을 부른다
			String scheme = nvl(q.get("appScheme"));
			return ApiServer.page("M-Tic 가입", "<p>휴대폰 번호: " + esc(q.get("PhoneNo")) + "</p><p>통신사: " + esc(q.get("CommId")) + "</p><p>이 번호로 휴대폰 결제(M-Tic)에 가입합니다. "
					+ "결제 금액은 휴대폰 요금과 함께 청구됩니다.</p>" + (scheme.equals("") ? "<p>돌아갈 앱 주소가 없습니다.</p>" : "<p><a href=\"" + esc(scheme) + "\">가입</a></p>"));
		} else if (path.equals("/app_nw/memb/MembNotice.php")) {
			// M-Tic 화면은 M-Tic 카드의 id 로 (그 id 가 없으면 "mtic" 으로) 묻는다
			String target = nvl(q.get("memb_id")).equals(api.mticCard.get("card_id")) ? "mtic" : nvl(q.get("memb_id"));
			String name = memb != null ? (String) memb.get("name") : target.equals("mtic") ? "M-Tic" : "";
			return ApiServer.page((name + " 공지사항").trim(), noticeList(target));
		} else if (path.startsWith("/app_nw/news/News") && path.endsWith("List.php")) {
			// 소식 탭: 전체(All), 추천(Recom), 이벤트(Event), 공지(Notice)
			String kind = path.substring("/app_nw/news/News".length(), path.length() - "List.php".length()), body = "";
			if (kind.equals("All") || kind.equals("Recom")) {
				body += "<h3>추천 쿠폰</h3><ul>";
				for (Map<String, Object> c : api.coupons.values()) {
					body += "<li><a href=\"moca://goto_cpn?id=" + c.get("cpn_id") + "&amp;name=" + enc(c.get("name")) + "\">" + c.get("name") + "</a> " + c.get("info") + "</li>";
				}
				body += "</ul>";
			}
			if (kind.equals("All") || kind.equals("Event")) {
				body += "<h3>이벤트</h3><ul>";
				for (Map<String, Object> e : api.cardEvents) {
					body += "<li><a href=\"NewsEventView.php?idx=" + e.get("EVENT_SEQ") + "\">" + e.get("COMP_NM") + " " + e.get("EVENT_NM") + "</a> " + e.get("EVENT_BEGIN_DT") + " ~ "
							+ e.get("EVENT_END_DT") + "</li>";
				}
				body += "</ul>";
			}
			if (kind.equals("All") || kind.equals("Notice")) body += "<h3>공지사항</h3>" + noticeList("");
			String title = kind.equals("All") ? "소식" : kind.equals("Recom") ? "추천" : kind.equals("Event") ? "이벤트" : "공지사항";
			return body.equals("") ? null : ApiServer.page(title, body);
		} else if (path.equals("/app_nw/join2/JoinAgree.php")) {
			// 가입 약관: 모두 동의하거나 필수만 동의하면 앱이 준회원 가입(JoinAgreeReg)을 부른다
			String all = "", required = "", body = "";
			for (int i = 0; i < joinTerms.size(); i++) {
				String[] t = joinTerms.get(i);
				body += "<h4>" + t[0] + (t[1].equals("Y") ? " (필수)" : " (선택)") + "</h4><p>" + t[2] + "</p>";
				all += (i == 0 ? "" : "&amp;") + "agree" + (i + 1) + "=Y";
				required += (i == 0 ? "" : "&amp;") + "agree" + (i + 1) + "=" + t[1];
			}
			return ApiServer.page("이용약관 동의", body + "<p><a href=\"moca://join_agree_complete?" + all + "\">모두 동의하고 가입</a></p><p><a href=\"moca://join_agree_complete?"
					+ required + "\">필수 약관만 동의하고 가입</a></p><p><a href=\"moca://cancel_agree\">취소</a></p>");
		} else if (path.equals("/app_nw/join2/JoinAuthComplete.php")) {
			// 본인 인증(JoinAuthReg)의 완료 페이지: 앱이 가입 값(phone 따위)을 보낸다; 확인은 앱의 가입 마침(authFinish)
			return ApiServer.page("정회원 가입 완료", "<p>" + nvl(q.get("phone")) + " 번호로 본인 인증을 마쳐 정회원이 되었습니다.</p><p><a href=\"moca://authFinish\">확인</a></p>");
		} else if (path.equals("/app_nw/public/bcpayAgree.php")) {
			// BC PAY 제3자 정보 제공: 동의하면 앱이 동의 호출(BC_PAY_AGREE_SERVER)을 한다
			String cards = "";
			for (Map<String, Object> c : api.creditCards) if ("BC".equals(c.get("comp_id"))) cards += "<li>" + c.get("card_nm") + "</li>";
			return ApiServer.page("BC PAY 제3자 정보 제공 동의", "<p>제공받는 자: BC카드</p><p>제공 항목: 이름, 휴대폰 번호, 카드 토큰</p><p>BC PAY로 결제할 수 있는 카드</p><ul>" + cards
					+ "</ul><p><a href=\"moca://IxdeDorAgree?agree=Y\">동의</a></p><p><a href=\"moca://IxdeDorCancel\">취소</a></p>");
		} else if (path.equals("/app_nw/memb/membership.php")) {
			if (memb == null) return ApiServer.page("멤버십", "<p>멤버십 정보가 없습니다.</p>");
			Map<String, Object> my = user == null ? null : user.membs.get(memb.get("memb_id"));
			String coupons = "", shops = "";
			for (Map<String, Object> c : api.coupons.values()) if (memb.get("memb_id").equals(c.get("memb_id"))) coupons += "<li>" + c.get("name") + "</li>";
			for (Map<String, Object> b : api.branches) if (memb.get("name").equals(b.get("shop_nm"))) shops += "<li>" + b.get("branch_name") + " " + b.get("address") + "</li>";
			return ApiServer.page((String) memb.get("name"), "<p>" + memb.get("info") + "</p><h4>쿠폰</h4><ul>" + coupons + "</ul><h4>매장</h4><ul>" + shops + "</ul>"
					+ (my != null ? "<p>등록한 멤버십입니다. 카드 번호 " + my.get("barcode") + "</p>" : "<p><a href=\"moca://memb_add\">멤버십 가입하기</a></p>")
					+ "<p><a href=\"MembNotice.php?memb_id=" + memb.get("memb_id") + "\">공지사항</a></p>");
		} else if (path.equals("/app_nw/memb/MembStamp.php")) {
			// 스탬프 멤버십 상세의 탭(tab): 모은 스탬프, BC카드 혜택이 있는 브랜드(brand)의 쿠폰과 그 매장(zone)
			Map<String, Object> my = user == null || memb == null ? null : user.membs.get(memb.get("memb_id"));
			if (my == null) return ApiServer.page("스탬프", "<p>등록한 멤버십이 없습니다.</p>");
			String tab = nvl(q.get("tab")), body = "";
			List<Object> brands = new ArrayList<Object>();
			for (Map<String, Object> e : api.cardEvents) if ("BC".equals(e.get("COMP_ID"))) brands.add(e.get("SHOP_NM"));
			if (tab.equals("stamp")) {
				int n = Integer.parseInt(String.valueOf(my.get("usepoint")));
				body = "<p>적립 스탬프 " + n + "개</p><p>";
				for (int i = 1; i <= 10; i++) body += i <= n ? "●" : "○";
				body += "</p><p>BC카드로 결제할 때마다 스탬프 1개, 10개를 모으면 쿠폰 탭의 쿠폰 하나로 바꿉니다.</p>";
			} else if (tab.equals("coupon")) {
				for (Map<String, Object> c : api.coupons.values()) {
					Map<String, Object> m = api.memberships.get(c.get("memb_id"));
					if (brands.contains(m.get("name"))) body += "<li>" + m.get("name") + " " + c.get("name") + " " + c.get("info") + (user.cpns.containsKey(c.get("cpn_id")) ? " (받은 쿠폰)" : "") + "</li>";
				}
				body = body.equals("") ? "<p>쿠폰이 없습니다.</p>" : "<ul>" + body + "</ul>";
			} else if (tab.equals("zone")) {
				for (Map<String, Object> b : api.branches) if (brands.contains(b.get("shop_nm"))) body += "<li>" + b.get("shop_nm") + " " + b.get("branch_name") + " " + b.get("address") + "</li>";
				body = "<ul>" + body + "</ul>";
			} else {
				for (Object b : brands) body += "<li>" + b + "</li>";
				body = "<ul>" + body + "</ul>";
			}
			String name = tab.equals("stamp") ? "스탬프" : tab.equals("coupon") ? "쿠폰" : tab.equals("zone") ? "스탬프 존" : "브랜드";
			return ApiServer.page(memb.get("name") + " " + name, body);
		} else if (path.equals("/app_nw/memb/MembAgree.php") || path.equals("/app_nw/memb/MembAgreeCom.php")) {
			// 멤버십 가입과 이용 동의의 약관 (앱이 memb_id, cust_id 를 POST): 동의하면 앱이 회원 확인(MembAuth)을 연다
			if (memb == null) return ApiServer.page("멤버십", "<p>멤버십 정보가 없습니다.</p>");
			return ApiServer.page(memb.get("name") + " 가입 약관", "<p>" + memb.get("name") + " 회원 약관과 " + memb.get("name") + "에 가입 정보(이름, 휴대폰 번호)를 제공하는 데 동의합니다.</p>"
					+ "<p><a href=\"moca://memb_agree_complete?agree=Y\">동의</a></p><p><a href=\"moca://memb_cancel_agree\">취소</a></p>");
		} else if (path.equals("/app_nw/memb/MembMileage.php")) {
			// 멤버십 상세의 마일리지 탭: 그 회원의 적립과 사용, 포인트 이용 내역
			Map<String, Object> my = user == null || memb == null ? null : user.membs.get(memb.get("memb_id"));
			if (my == null) return ApiServer.page("마일리지", "<p>등록한 멤버십이 없습니다.</p>");
			String uses = "";
			List<Map<String, Object>> list = user.pointUses.get(memb.get("memb_id"));
			for (Map<String, Object> u : list == null ? new ArrayList<Map<String, Object>>() : list) uses += "<li>" + u.get("day") + " " + u.get("shop") + " " + u.get("pnt") + "M</li>";
			return ApiServer.page(memb.get("name") + " 마일리지", "<p>적립 " + my.get("savepoint") + "M / 사용 가능 " + my.get("usepoint") + "M</p><ul>" + uses + "</ul>");
		} else if (path.equals("/app_nw/news/NewsEventView.php")) {
			// 이벤트 상세 (검색의 이벤트 줄이 idx 로 연다): 카드사 혜택 이벤트
			for (Map<String, Object> e : api.cardEvents) {
				if (String.valueOf(e.get("EVENT_SEQ")).equals(nvl(q.get("idx")).trim())) {
					return ApiServer.page((String) e.get("EVENT_NM"), "<p>" + e.get("COMP_NM") + "</p><p>" + e.get("SHOP_NM") + " " + e.get("EVENT_BEGIN_DT") + " ~ " + e.get("EVENT_END_DT") + "</p>");
				}
			}
			return ApiServer.page("이벤트", "<p>이벤트 정보가 없습니다.</p>");
		} else if (path.equals("/app_nw/public/PublicUserInfo.php") || path.equals("/app_nw/public/PublicUserAgree.php")) {
			// 설정의 정보 수정과 이용약관 동의: 앱은 암호화한 cust_id 를 user_id 로 POST 하고, 주소 찾기의 addrok 는 고른 주소(rnAdr)를 더해 정보 수정을 다시 연다
			ApiServer.User me = user != null ? user : api.users.get(nvl(AES256Cipher.getAesMsg(nvl(q.get("user_id")))));
			String title = path.endsWith("Info.php") ? "정보 수정" : "이용약관 동의";
			if (me == null) return ApiServer.page(title, "<p>가입 정보가 없습니다.</p>");
			if (path.endsWith("Agree.php")) {
				// 필수 약관은 동의한 채로 보내고, 선택 약관은 회원의 동의를 체크로 보인다: 확인은 앱의 약관 동의 변경(user_exist_agreeUpdate)
				String body = "<form action=\"moca://membAgrModifyComplete\">";
				for (int i = 0; i < joinTerms.size(); i++) {
					String[] t = joinTerms.get(i);
					body += t[1].equals("Y") ? "<h4>" + t[0] + " (필수, 동의함)</h4><input type=\"hidden\" name=\"agree" + (i + 1) + "\" value=\"Y\">"
							: "<h4><input type=\"checkbox\" name=\"agree" + (i + 1) + "\" value=\"Y\"" + (agreed(me, i) ? " checked" : "") + "> " + t[0] + " (선택)</h4>";
					body += "<p>" + t[2] + "</p>";
				}
				return ApiServer.page(title, body + "<p><button>확인</button></p></form><p><a href=\"moca://membAgrModifyCancel\">취소</a></p>");
			}
			// 이름(필수), 이메일, 주소: 수정은 앱의 정보 변경(NewUserExistChgVer), 주소 찾기는 앱이 새 화면으로 여는 주소 검색(moca://web/NewAddr)
			String addr = q.containsKey("rnAdr") ? q.get("rnAdr") : me.address;
			return ApiServer.page(title, "<p>휴대폰 번호: " + me.phone + "</p><form action=\"moca://memb_modify_complete\"><p>이름 (필수) <input name=\"name\" value=\"" + esc(me.name)
					+ "\"></p><p>이메일 <input name=\"email\" value=\"" + esc(me.email) + "\"></p><p>주소 <input name=\"addr\" value=\"" + esc(addr) + "\"> <a href=\"moca://web/NewAddr?url="
					+ enc(api.getBaseUrl() + "/app_nw/public/NewAddrSearch.php") + "&amp;title=" + enc("주소 찾기") + "\">주소 찾기</a></p><p><button>수정</button></p></form>"
					+ "<p><a href=\"moca://memb_modify_cancel\">취소</a></p>");
		} else if (path.equals("/app_nw/public/NewAddrSearch.php")) {
			// 주소 찾기: 이 서버의 매장 주소 가운데 검색어(keyword)가 든 것; 고르면 앱이 정보 수정 페이지를 그 주소로 다시 연다 (moca://addrok 의
			// 도로명 주소 rnAdr, 지번 주소 lnmAdr, 우편번호 zipcode: 앱이 셋 다 읽는다; 이 서버의 주소는 도로명뿐)
			String keyword = nvl(q.get("keyword")).trim(), found = "";
			List<Object> seen = new ArrayList<Object>();
			for (Map<String, Object> b : api.branches) {
				if (!String.valueOf(b.get("address")).contains(keyword) || seen.contains(b.get("address"))) continue;
				seen.add(b.get("address"));
				found += "<li><a href=\"moca://addrok?rnAdr=" + enc(b.get("address")) + "&amp;lnmAdr=&amp;zipcode=\">" + b.get("address") + "</a></li>";
			}
			return ApiServer.page("주소 찾기", "<form action=\"NewAddrSearch.php\"><p>도로명, 동 이름 <input name=\"keyword\" value=\"" + esc(keyword) + "\"> <button>검색</button></p></form>"
					+ (found.equals("") ? "<p>찾는 주소가 없습니다.</p>" : "<ul>" + found + "</ul>"));
		} else if (path.equals("/app_nw/memb/MembAuth.php")) {
			// 멤버십 가입 2단계 회원 확인: 카드 번호를 발급하고, 확인하면 앱이 멤버십을 등록(NewMlistAdd)한다
			if (memb == null || user == null) return ApiServer.page("멤버십", "<p>" + (memb == null ? "멤버십 정보가" : "가입 정보가") + " 없습니다.</p>");
			if (user.membs.containsKey(memb.get("memb_id"))) return ApiServer.page(memb.get("name") + " 회원 확인", "<p>이미 등록한 멤버십입니다.</p>");
			String number = user.custId.substring(1) + String.format("%04d", user.membs.size() + 1);
			return ApiServer.page(memb.get("name") + " 회원 확인", (user.name == null ? "" : "<p>이름: " + user.name + "</p>") + "<p>휴대폰 번호: " + user.phone + "</p><p>발급할 카드 번호: " + number + "</p>"
					+ "<p><a href=\"moca://memb_auth_complete?barcode=" + number + "\">확인</a></p><p><a href=\"moca://memb_cancel_auth\">취소</a></p>");
		}
		return null;
	}

	/** 가입 약관마다 동의(agreeN=Y)했으면 Y, 아니면 N */
	String agrees(Map<String, String> q) {
		String agrees = "";
		for (int i = 0; i < joinTerms.size(); i++) agrees += "Y".equals(q.get("agree" + (i + 1))) ? "Y" : "N";
		return agrees;
	}

	/** 회원이 약관 i 에 동의했는지 (동의를 둔 적이 없으면 필수 약관만) */
	private boolean agreed(ApiServer.User user, int i) {
		return user.agrees != null && user.agrees.length() > i ? user.agrees.charAt(i) == 'Y' : joinTerms.get(i)[1].equals("Y");
	}

	/** The notices for this target, newest first */
	private String noticeList(String target) {
		String list = "";
		for (String[] n : notices) {
			if (n[1].equals(target)) list = "<h4>" + n[3] + " <small>" + n[2] + "</small></h4><p>" + n[4] + "</p>" + list;
		}
		return list.equals("") ? "<p>공지사항이 없습니다.</p>" : list;
	}

	/** 글과 속성 값으로 쓸 텍스트 */
	private static String esc(String s) {
		return nvl(s).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static String enc(Object s) {
		try {
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
