package com.kt.android.showtouch.db.adapter;

import com.kt.android.showtouch.api.bean.SyncBannerListBean;
import com.kt.android.showtouch.api.bean.SyncBrandCpnListBean;
import com.kt.android.showtouch.api.bean.SyncCpnListBean;
import com.kt.android.showtouch.api.bean.SyncGiftListBean;
import com.kt.android.showtouch.api.bean.SyncGlobalCpnListBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMultiBarListBean;
import com.kt.android.showtouch.api.bean.SyncPayListBean;
import com.kt.android.showtouch.api.bean.SyncPlusListBean;
import com.kt.android.showtouch.api.bean.SyncUserMembListBean;
import com.kt.android.showtouch.api.bean.SyncUsimCardListBean;
import com.rcm.android.util.Log;

/**
 * 데이터 동기화 테이블 정의
 * 각 insertSql 은 키로 행을 만든 뒤(INSERT OR IGNORE) 서버 값으로 갱신하고 data_sync_yn 을 'Y' 로 표시한다.
 * 로컬 값(my_yn, seq, main_seq 등)은 서버 값으로 덮어쓰지 않는다.
 */
public class DataSyncDbColumn {

	private static final String logTag = "DataSyncDbColumn";

	/** 텍스트 컬럼 정의 : 이름 TEXT not null DEFAULT '' */
	private static String text(String... names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			sb.append(", ").append(name).append(" TEXT not null DEFAULT ''");
		}
		return sb.toString();
	}

	/**
	 * 키 행이 없으면 만들고, 나머지 컬럼을 값으로 갱신한다. 값은 모두 파라미터로 넘긴다.
	 * null 값은 '' 로 저장한다.
	 */
	static void upsert(DbAdapter adapter, String table, String key, Object keyValue, String[] cols, Object[] vals) {
		if (keyValue == null) {
			Log.d(logTag, "[" + table + "] key is null");
			return;
		}
		adapter.db.execSQL("INSERT OR IGNORE INTO " + table + " (" + key + ") VALUES (?)", new Object[] { keyValue });
		StringBuilder sb = new StringBuilder("UPDATE " + table + " SET data_sync_yn = 'Y'");
		Object[] args = new Object[vals.length + 1];
		for (int i = 0; i < cols.length; i++) {
			sb.append(", ").append(cols[i]).append(" = ?");
			args[i] = vals[i] == null ? "" : vals[i];
		}
		sb.append(" WHERE ").append(key).append(" = ?");
		args[vals.length] = keyValue;
		adapter.db.execSQL(sb.toString(), args);
	}

	/** 멤버십 카드 */
	public static class TbMemb {
		public static final String TABLE_NAME = "TbMemb";

		/**
		 * @param backup true 이면 백업 테이블(TbMembback) 을 만든다.
		 */
		public static String createTb(boolean backup) {
			return " CREATE TABLE " + (backup ? "TbMembback" : TABLE_NAME) + " ("
					+ " memb_id TEXT not null PRIMARY KEY"
					+ text("sub_yn", "dis_sday", "name", "pnt_type", "chg_day", "maindis_yn")
					+ ", main_idx INTEGER not null DEFAULT 0"
					+ text("info_url", "usim_mode", "usim_id")
					+ ", recomm_yn TEXT not null DEFAULT 'N', recomm_seq INTEGER not null DEFAULT -1"
					+ ", popu_yn TEXT not null DEFAULT 'N', popu_seq INTEGER not null DEFAULT -1"
					+ ", new_yn TEXT not null DEFAULT 'N', new_seq INTEGER not null DEFAULT -1"
					+ ", cpn_yn TEXT not null DEFAULT 'N'"
					+ text("stamp_yn", "m_url", "m_host", "d_url", "d_host")
					+ ", stamp_max_no INTEGER not null DEFAULT 0, seq INTEGER not null DEFAULT -1"
					+ text("point_type", "info", "my_yn", "barcode", "barchg_day")
					+ ", usepoint INTEGER not null DEFAULT 0, savepoint INTEGER not null DEFAULT 0"
					+ text("refresh_time")
					+ ", cpn_cnt INTEGER not null DEFAULT 0, accum_stamp INTEGER not null DEFAULT 0"
					+ ", usable_stamp INTEGER not null DEFAULT 0, pnt_time INTEGER not null DEFAULT 0"
					+ ", direct_yn TEXT not null DEFAULT 'N', user_yn TEXT not null DEFAULT 'N'"
					+ text("sday", "eday", "admin_id", "memo", "bar_host", "bar_url", "bar_big_url")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y'"
					+ text("user_memb_id", "bar_type", "link_url", "image_url", "image_host", "cpn_memb_order",
							"noti_url", "logo_host", "logo_url", "card_color", "font_color", "recom_gift_yn", "store_id")
					+ ", main_recommend_yn TEXT not null DEFAULT 'Y', main_seq INTEGER not null DEFAULT 1"
					+ text("bc_pay_yn")
					+ ")";
		}

		public static void insertSql(DbAdapter adapter, SyncMembListBean bean) {
			upsert(adapter, TABLE_NAME, "memb_id", bean.getMemb_id(),
					new String[] { "sub_yn", "dis_sday", "name", "pnt_type", "chg_day", "maindis_yn", "main_idx",
							"info_url", "usim_mode", "usim_id", "recomm_yn", "cpn_yn", "stamp_yn", "m_url", "m_host",
							"d_url", "d_host", "stamp_max_no", "point_type", "info", "noti_url", "logo_host",
							"logo_url", "card_color", "font_color", "recom_gift_yn", "cpn_memb_order", "bc_pay_yn" },
					new Object[] { bean.getSub_yn(), bean.getDis_sday(), bean.getName(), bean.getPnt_type(),
							bean.getChg_day(), bean.getMaindis_yn(), bean.getMain_idx(), bean.getInfo_url(),
							bean.getUsim_mode(), bean.getUsim_id(), bean.getRecomm_yn(), bean.getCpn_yn(),
							bean.getStamp_yn(), bean.getM_url(), bean.getM_host(), bean.getD_url(), bean.getD_host(),
							bean.getStamp_max_no(), bean.getPoint_type(), bean.getInfo(), bean.getNoti_url(),
							bean.getLogo_host(), bean.getLogo_url(), bean.getCard_color(), bean.getFont_color(),
							bean.getRecom_gift_yn(), bean.getCpn_memb_order(), bean.getBc_pay_yn() });
		}
	}

	/** 사용자 등록 멤버십 종류 */
	public static class TbUserMemb {
		public static final String TABLE_NAME = "TbUserMemb";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( memb_id TEXT not null PRIMARY KEY"
					+ text("name", "show_yn", "sday", "eday", "chg_day", "memo", "m_url", "m_host", "d_url", "d_host",
							"logo1", "logo2", "logo_host", "logo_url", "card_color", "font_color", "logo2_host",
							"logo2_url", "noti_url")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncUserMembListBean bean) {
			upsert(adapter, TABLE_NAME, "memb_id", bean.getMemb_id(),
					new String[] { "name", "show_yn", "sday", "eday", "chg_day", "memo", "m_url", "m_host", "d_url",
							"d_host", "logo1", "logo2", "logo_host", "logo_url", "card_color", "font_color",
							"logo2_host", "logo2_url", "noti_url" },
					new Object[] { bean.getName(), bean.getShow_yn(), bean.getSday(), bean.getEday(),
							bean.getChg_day(), bean.getMemo(), bean.getM_url(), bean.getM_host(), bean.getD_url(),
							bean.getD_host(), bean.getLogo1(), bean.getLogo2(), bean.getLogo_host(),
							bean.getLogo_url(), bean.getCard_color(), bean.getFont_color(), bean.getLogo2_host(),
							bean.getLogo2_url(), bean.getNoti_url() });
		}
	}

	/** 배너 */
	public static class Tbbanner {
		public static final String TABLE_NAME = "Tbbanner";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( id TEXT not null PRIMARY KEY"
					+ text("name", "mode", "info", "img_host", "img_url", "chg_day")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncBannerListBean bean) {
			upsert(adapter, TABLE_NAME, "id", bean.getId(),
					new String[] { "name", "mode", "info", "img_host", "img_url", "chg_day" },
					new Object[] { bean.getName(), bean.getMode(), bean.getInfo(), bean.getImg_host(),
							bean.getImg_url(), bean.getChg_day() });
		}
	}

	/** 카테고리 (DataSyncDbAdapter.update(SyncCateListBean) 가 INSERT OR REPLACE 로 쓴다) */
	public static class TbCate {
		public static String createTb() {
			return " CREATE TABLE TbCate ( cate_id TEXT not null PRIMARY KEY" + text("name")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}
	}

	/** 제휴사/글로벌 쿠폰 */
	public static class TbCpn {
		public static final String TABLE_NAME = "TbCpn";
		private static final String[] COLS = { "memb_id", "part_v", "name", "use_name", "chg_day", "sday", "eday",
				"info", "usim_mode", "main_display", "disp_order", "pay_free_yn", "recomm_yn", "recomm_seq",
				"popu_seq", "m_url", "m_host", "d_url", "d_host", "cpn_brand_id", "val_sday", "val_eday",
				"global_yn" };

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( cpn_id TEXT not null PRIMARY KEY"
					+ text("cpn_tag", "memb_id", "part_v", "name", "use_name", "chg_day", "sday", "eday", "val_sday",
							"val_eday", "info", "usim_mode", "main_display", "disp_order", "pay_free_yn")
					+ ", recomm_yn TEXT not null DEFAULT 'N', recomm_seq INTEGER not null DEFAULT -1"
					+ ", popu_yn TEXT not null DEFAULT 'N', popu_seq INTEGER not null DEFAULT -1"
					+ text("m_url", "m_host", "r_url", "d_url", "d_host")
					+ ", global_yn TEXT not null DEFAULT 'N'"
					+ text("comp_pay_yn")
					+ ", my_yn TEXT not null DEFAULT 'N'"
					+ text("barcode", "my_sday", "my_eday", "img_host", "img_url", "barchg_day", "usim_str")
					+ ", seq INTEGER not null DEFAULT -1"
					+ text("memo", "cpn_pro_type")
					+ ", cpn_pro_seq INTEGER not null DEFAULT -1"
					+ text("cpn_brand_id")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncCpnListBean bean) {
			upsert(adapter, TABLE_NAME, "cpn_id", bean.getCpn_id(),
					concat(COLS, "cpn_tag", "comp_pay_yn", "memo", "cpn_pro_type", "cpn_pro_seq"),
					new Object[] { bean.getMemb_id(), bean.getPart_v(), bean.getName(), bean.getUse_name(),
							bean.getChg_day(), bean.getSday(), bean.getEday(), bean.getInfo(), bean.getUsim_mode(),
							bean.getMain_display(), bean.getDisp_order(), bean.getPay_free_yn(),
							bean.getRecomm_yn(), bean.getRecomm_seq(), bean.getPopu_seq(), bean.getM_url(),
							bean.getM_host(), bean.getD_url(), bean.getD_host(), bean.getCpn_brand_id(),
							bean.getVal_sday(), bean.getVal_eday(), "N", bean.getCpn_tag(), bean.getComp_pay_yn(),
							bean.getMemo(), bean.getCpn_pro_type(),
							bean.getCpn_pro_seq() == null || bean.getCpn_pro_seq().length() == 0 ? "-1" : bean.getCpn_pro_seq() });
		}

		public static void insertSql(DbAdapter adapter, SyncGlobalCpnListBean bean) {
			upsert(adapter, TABLE_NAME, "cpn_id", bean.getCpn_id(), concat(COLS, "r_url"),
					new Object[] { bean.getMemb_id(), bean.getPart_v(), bean.getName(), bean.getUse_name(),
							bean.getChg_day(), bean.getSday(), bean.getEday(), bean.getInfo(), bean.getUsim_mode(),
							bean.getMain_display(), bean.getDisp_order(), bean.getPay_free_yn(),
							bean.getRecomm_yn(), bean.getRecomm_seq(), bean.getPopu_seq(), bean.getM_url(),
							bean.getM_host(), bean.getD_url(), bean.getD_host(), bean.getCpn_brand_id(),
							bean.getVal_sday(), bean.getVal_eday(), "Y", bean.getR_url() });
		}

		private static String[] concat(String[] a, String... b) {
			String[] r = new String[a.length + b.length];
			System.arraycopy(a, 0, r, 0, a.length);
			System.arraycopy(b, 0, r, a.length, b.length);
			return r;
		}
	}

	/** 쿠폰함(기프트) */
	public static class TbGift {
		public static final String TABLE_NAME = "TbGift";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( gift_id TEXT not null PRIMARY KEY"
					+ text("gift_sid", "name", "info", "sday", "eday", "chg_day", "admin_id")
					+ ", main_idx INTEGER not null DEFAULT 0"
					+ text("display_yn", "memo", "m_url", "m_host", "d_url", "d_host")
					+ ", my_yn TEXT not null DEFAULT 'N'" + text("reg_day", "stat")
					+ ", seq INTEGER not null DEFAULT -1, data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncGiftListBean bean) {
			upsert(adapter, TABLE_NAME, "gift_id", bean.getGift_id(),
					new String[] { "gift_sid", "name", "info", "sday", "eday", "chg_day", "admin_id", "main_idx",
							"display_yn", "memo", "m_url", "m_host", "d_url", "d_host" },
					new Object[] { bean.getGift_sid(), bean.getName(), bean.getInfo(), bean.getSday(), bean.getEday(),
							bean.getChg_day(), bean.getAdmin_id(), bean.getMain_idx(), bean.getDisplay_yn(),
							bean.getMemo(), bean.getM_url(), bean.getM_host(), bean.getD_url(), bean.getD_host() });
		}
	}

	/** 결제 수단 */
	public static class TbPay {
		public static final String TABLE_NAME = "TbPay";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( memb_id TEXT not null PRIMARY KEY"
					+ text("dis_sday", "dis_eday", "stat", "name", "info", "memo", "chg_day", "market", "app_id",
							"app_pkg", "app_class", "app_down", "app_aid")
					+ ", main_idx INTEGER not null DEFAULT 0"
					+ text("app_url", "m_host", "m_url", "d_host", "d_url")
					+ ", my_yn TEXT not null DEFAULT 'N', cash_yn TEXT not null DEFAULT 'N'"
					+ ", recom_yn TEXT not null DEFAULT 'N', recom_seq INTEGER not null DEFAULT -1"
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncPayListBean bean) {
			upsert(adapter, TABLE_NAME, "memb_id", bean.getMemb_id(),
					new String[] { "dis_sday", "dis_eday", "stat", "name", "info", "memo", "chg_day", "market",
							"app_id", "app_pkg", "app_class", "app_down", "app_aid", "main_idx", "app_url", "m_host",
							"m_url", "d_host", "d_url" },
					new Object[] { bean.getDis_sday(), bean.getDis_eday(), bean.getStat(), bean.getName(),
							bean.getInfo(), bean.getMemo(), bean.getChg_day(), bean.getMarket(), bean.getApp_id(),
							bean.getApp_pkg(), bean.getApp_class(), bean.getApp_down(), bean.getApp_aid(),
							bean.getMain_idx(), bean.getApp_url(), bean.getM_host(), bean.getM_url(),
							bean.getD_host(), bean.getD_url() });
		}
	}

	/** 시작 정보 (한 행) */
	public static class TbStart {
		public static final String TABLE_NAME = "TbStart";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( version TEXT not null DEFAULT ''"
					+ text("lastday", "mode", "msg", "gotoid", "mobile", "agree", "event_yn", "event_type",
							"event_url", "event_id", "event_mode", "event_title", "event_landing", "event_size")
					+ ")";
		}

		/** 빈 시작 행 하나를 넣는다. DataSyncDbAdapter.update(SyncStartBean) 이 이 행을 갱신한다. */
		public static String setStartTb() {
			return " INSERT INTO " + TABLE_NAME + " (version) VALUES ('')";
		}
	}

	/** 유심 카드 */
	public static class TbUsim {
		public static final String TABLE_NAME = "TbUsim";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( cidx TEXT not null PRIMARY KEY"
					+ text("memb_id", "app_id", "app_pkg", "app_class", "app_aid", "os", "chg_day", "img_url", "m_url",
							"m_host", "d_url", "d_host", "market", "app_url", "tele", "info_url")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncUsimCardListBean bean) {
			upsert(adapter, TABLE_NAME, "cidx", bean.getCidx(),
					new String[] { "memb_id", "app_id", "app_pkg", "app_class", "app_aid", "os", "chg_day", "img_url",
							"m_url", "m_host", "d_url", "d_host", "market", "app_url", "tele", "info_url" },
					new Object[] { bean.getMemb_id(), bean.getApp_id(), bean.getApp_pkg(), bean.getApp_class(),
							bean.getApp_aid(), bean.getOs(), bean.getChg_day(), bean.getImg_url(), bean.getM_url(),
							bean.getM_host(), bean.getD_url(), bean.getD_host(), bean.getMarket(), bean.getApp_url(),
							bean.getTele(), bean.getInfo_url() });
		}
	}

	/** 브랜드 쿠폰 */
	public static class TbBrandCpnList {
		public static final String TABLE_NAME = "TbBrandCpnList";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( cpn_brand_id TEXT not null PRIMARY KEY"
					+ text("cpn_brand_nm", "cpn_brand_disp_yn", "cpn_brand_order", "reg_dtm", "chg_dtm", "m_url",
							"m_host", "d_url", "d_host")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncBrandCpnListBean bean) {
			upsert(adapter, TABLE_NAME, "cpn_brand_id", bean.getCpn_brand_id(),
					new String[] { "cpn_brand_nm", "cpn_brand_disp_yn", "cpn_brand_order", "reg_dtm", "chg_dtm",
							"m_url", "m_host", "d_url", "d_host" },
					new Object[] { bean.getCpn_brand_nm(), bean.getCpn_brand_disp_yn(), bean.getCpn_brand_order(),
							bean.getReg_dtm(), bean.getChg_dtm(), bean.getM_url(), bean.getM_host(), bean.getD_url(),
							bean.getD_host() });
		}
	}

	/** 플러스 */
	public static class TbPlusList {
		public static final String TABLE_NAME = "TbPlusList";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( idx TEXT not null PRIMARY KEY"
					+ text("stat", "os", "title", "plus_id", "sday", "eday", "reg_tm", "chg_tm", "img_host", "img_i4",
							"img_r4", "link_url", "memo", "main_idx")
					+ ", data_sync_yn TEXT not null DEFAULT 'Y')";
		}

		public static void insertSql(DbAdapter adapter, SyncPlusListBean bean) {
			upsert(adapter, TABLE_NAME, "idx", bean.getIdx(),
					new String[] { "stat", "os", "title", "plus_id", "sday", "eday", "reg_tm", "chg_tm", "img_host",
							"img_i4", "img_r4", "link_url", "memo", "main_idx" },
					new Object[] { bean.getStat(), bean.getOs(), bean.getTitle(), bean.getPlus_id(), bean.getSday(),
							bean.getEday(), bean.getReg_tm(), bean.getChg_tm(), bean.getImg_host(), bean.getImg_i4(),
							bean.getImg_r4(), bean.getLink_url(), bean.getMemo(), bean.getMain_idx() });
		}
	}

	/** 통합 바코드 : 서버 목록 행과 하위 아이템 */
	public static class TbMultiBarcode {
		public static void insertSql(DbAdapter adapter, SyncMultiBarListBean bean) {
			upsert(adapter, "TbMultiBarcode", "multi_id", bean.getMulti_id(),
					new String[] { "multi_name", "multi_text", "is_recommend", "rank_no", "stat", "start_date",
							"end_date", "target", "w_host", "w_url", "target_rank_no", "use_info" },
					new Object[] { bean.getMulti_name(), bean.getMulti_name(), bean.getIs_recommend(),
							bean.getRank_no(), bean.getStat(), bean.getStart_date(), bean.getEnd_date(),
							bean.getTarget(), bean.getW_host(), bean.getW_url(), bean.getTarget_rank_no(),
							bean.getUse_info() });
			if (bean.getMulti_id() == null || bean.getMulti_item() == null) {
				return;
			}
			for (SyncMultiBarListBean.multi_item item : bean.getMulti_item()) {
				adapter.db.execSQL("INSERT OR REPLACE INTO TbMultiBarodeItem (multi_id, ref_type, ref_id, rank_no,"
						+ " m_host, m_url, chg_day, name, b_host, b_url, info, logo_host, logo_url, card_color,"
						+ " font_color, data_sync_yn) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
						nonNull(bean.getMulti_id(), item.getRef_type(), item.getRef_id(), item.getRank_no(),
								item.getM_host(), item.getM_url(), item.getChg_day(), item.getName(), item.getB_host(),
								item.getB_url(), item.getInfo(), item.getLogo_host(), item.getLogo_url(),
								item.getCard_color(), item.getFont_color()));
			}
		}

		private static Object[] nonNull(Object... vals) {
			for (int i = 0; i < vals.length; i++) {
				if (vals[i] == null) vals[i] = "";
			}
			return vals;
		}
	}

	/** 모바일 카드 */
	public static class TbMobileCard {
		public static String createTb() {
			return " CREATE TABLE TbMobileCard ( row_num INTEGER PRIMARY KEY AUTOINCREMENT"
					+ ", card_id TEXT not null UNIQUE DEFAULT ''"
					+ text("card_cd", "card_token", "bc_comp_cd", "bc_mem_num", "stat", "comp_nm", "card_nm",
							"card_info", "brand_list", "comp_id", "dis_sday", "dis_eday", "reg_user", "reg_day",
							"card_reg_dtm", "chg_user", "chg_day", "maindis_yn", "main_idx", "mydis_yn", "evt_yn",
							"new_yn", "display_yn", "link_yn", "info_url", "card_info_url", "recomm_yn", "recomm_seq",
							"link_url", "addr_type", "logo_host", "logo_url", "card_color", "font_color",
							"giftshop_yn", "m_url", "m_host", "bc_yn", "my_yn", "mtic_yn", "my_bc_card_yn",
							"bc_pay_yn")
					+ ")";
		}
	}

	/** 내 단골 매장 */
	public static class TbMyShopList {
		public static String createTb() {
			return " CREATE TABLE TbMyShopList ( user_id TEXT not null DEFAULT ''"
					+ text("shop_id", "clip_yn", "noti_yn", "odr", "reg_dtm", "upt_dtm", "rcmd_yn", "image_host",
							"image_url", "shop_nm", "category")
					+ ")";
		}
	}
}
