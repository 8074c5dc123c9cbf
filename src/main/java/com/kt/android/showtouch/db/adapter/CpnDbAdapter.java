/*
 * Reads partner-card rows from the TbCpn table and brand rows from TbBrandCpnList, and updates the
 * card fields used for the user's own card list. Almost every card list comes from getByWhere: a
 * caller passes the SQL that follows "SELECT * FROM TbCpn", and it copies each row into a
 * CpnListBean. Lookups that take an outside value either bind it as a query argument or pass it
 * through escape before splicing it into the SQL text. All reads and writes go through selectQuery
 * and execSQL inherited from DbAdapter, and each cursor is closed only after its rows are copied
 * out.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.BrandCpnListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 제휴카드 리스트 정보 어뎁터
 */
public class CpnDbAdapter extends DbAdapter {

	/**
	 * Tag passed to every Log call in this adapter, so its output can be filtered as one group.
	 */
	private final String logTag = "CpnDbAdapter";

	private Context context;

	/**
	 * The context goes to DbAdapter, whose selectQuery and execSQL do every read and write below.
	 */
	public CpnDbAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * SQL 문자열 리터럴에 넣을 값의 작은따옴표를 이스케이프한다. null은 그대로 둔다.
	 */
	private static String escape(String value) {
		// Each single quote becomes two, so a value such as O'Neil is spliced as 'O''Neil' and
		// stays inside its SQL string literal. A null is returned as null, and string
		// concatenation then writes the four letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * function: 정보 검색 쿼리
	 * 
	 * @param queryType
	 * @return null
	 */
	public ArrayList<CpnListBean> startQuery(String queryType) {
		Log.d(logTag, "queryType : " + queryType + "검색");
		return null;
	}

	/**
	 * function: 해외 제휴카드를 제외한 메인 진열 제휴카드 리스트 조회
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getAllCpn() {
		// Leaves out overseas cards and keeps only main-display cards. recomm_yn DESC puts 'Y'
		// ahead of 'N'. disp_order is cast so it sorts as a number: the text values "10" and "9"
		// would otherwise put 10 first, but the cast gives 9 then 10.
		String strQuery = "WHERE global_yn <> 'Y' and main_display  =  'Y' ORDER BY cpn_pro_seq ASC , recomm_yn DESC , recomm_seq , CAST(disp_order AS INTEGER)  ASC";

		return getByWhere(strQuery);
	}

	/**
	 * function: 인기 제휴카드 리스트 조회
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getPopuCpnList() {
		// Lists only popular cards that are also on main display, ordered by popu_seq ascending.
		String strQuery = "WHERE popu_yn = 'Y' and main_display  =  'Y' ORDER BY popu_seq ASC ";

		return getByWhere(strQuery);
	}
	
	/**
	 * function: 해외 제휴카드 리스트 조회
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getGlobalCpnList() {
		// Lists overseas cards with no main_display filter and no ORDER BY, so row order is
		// whatever SQLite returns.
		String strQuery = "WHERE global_yn = 'Y' ";

		return getByWhere(strQuery);
	}

	/**
	 * function: my 제휴카드 가져오기
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getMyCpn() {

		// seq = -1 evaluates to 1 for rows whose seq is -1 and to 0 for all others, so those rows
		// sort after the rest. Example: seq values 2, -1, 0 come back as 0, 2, -1.
		String strQuery = "WHERE my_yn = 'Y'  ORDER BY seq = -1, seq, my_yn <> 'Y' ";

		return getByWhere(strQuery);

	}

	/**
	 * function: my 제휴카드 가져오기-위젯용 (북마크된 카드 우선)
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getWidgetMyCpn() {

		// The text starts with a join instead of WHERE, which works because getByWhere appends the
		// text directly after the table name. A card with no TB_BOOKMARK row still appears, with
		// NULL bookmark columns.
		String strQuery = " LEFT OUTER JOIN TB_BOOKMARK ON TB_BOOKMARK.ID=TbCpn.cpn_id ";
		// The equality is 1 for a bookmarked card and NULL for an unmatched one. DESC puts NULLs
		// last in SQLite, so bookmarked cards come first in TB_BOOKMARK.SEQ order. The rest then
		// follow the same seq rule as getMyCpn, with -1 at the end.
		strQuery += "WHERE my_yn = 'Y'  ORDER BY TB_BOOKMARK.ID=TbCpn.cpn_id DESC , TB_BOOKMARK.SEQ, TbCpn.seq = -1, TbCpn.seq, TbCpn.my_yn <> 'Y' ";

		return getByWhere(strQuery);

	}
	
	/**
	 * function: 편집용 my 제휴카드 가져오기
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getEditCpnList() {

		// Plain ascending seq is used here with no -1 test, so cards with seq -1 come first in the
		// edit list. Example: seq values 2, -1, 0 come back as -1, 0, 2. Ties are broken by
		// recomm_seq.
		String strQuery = "WHERE my_yn = 'Y'  ORDER BY seq, my_yn <> 'Y', recomm_seq  ";

		return getByWhere(strQuery);

	}

	/**
	 * function: 브랜드 제휴카드 리스트 조회
	 * 
	 * @return ArrayList<BrandCpnListBean>
	 */
	public ArrayList<BrandCpnListBean> getBrandCpn() {
		// Gives back an empty list, not null, when the brand table has no rows.
		ArrayList<BrandCpnListBean> arrMember = new ArrayList<BrandCpnListBean>();
		String strQuery = "SELECT  * FROM   TbBrandCpnList ORDER BY cpn_brand_order";
		Cursor cursor = selectQuery(strQuery, null);
		Log.d(logTag, "cursor getCount : " + cursor.getCount());

		while (cursor.moveToNext()) {
			BrandCpnListBean bean = new BrandCpnListBean();

			bean.setCpn_brand_id(cursor.getString(cursor.getColumnIndex("cpn_brand_id")));
			bean.setCpn_brand_nm(cursor.getString(cursor.getColumnIndex("cpn_brand_nm")));
			bean.setCpn_brand_disp_yn(cursor.getString(cursor.getColumnIndex("cpn_brand_disp_yn")));
			bean.setCpn_brand_order(cursor.getString(cursor.getColumnIndex("cpn_brand_order")));
			bean.setReg_dtm(cursor.getString(cursor.getColumnIndex("reg_dtm")));
			bean.setChg_dtm(cursor.getString(cursor.getColumnIndex("chg_dtm")));
			bean.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));
			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));

			arrMember.add(bean);
		}
		// The cursor is closed only after every row has been copied into beans, because the bean
		// values are read from the open cursor.
		cursor.close();
		return arrMember;
	}

	/**
	 * function: memb_id가 wallet이고 part_v가 B가 아닌 기타 카드 리스트 조회
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getEtcCpn() {
		// Selects cards whose memb_id is the literal wallet and whose part_v is anything but B.
		// The order is the same as in getEditCpnList.
		String strQuery = "WHERE memb_id = 'wallet' AND part_v <> 'B'  ORDER BY seq, my_yn <> 'Y', recomm_seq  ";

		return getByWhere(strQuery);
	}
	
	/**
	 * function: 추천 제휴카드 리스트 조회
	 * 
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getRecommendCpn() {
		// Selects recommended cards in seq order, with ties broken by recomm_seq.
		String strQuery = "WHERE recomm_yn = 'Y'  ORDER BY seq, my_yn <> 'Y', recomm_seq  ";

		return getByWhere(strQuery);
	}

	/**
	 * function: 쿠폰 정보 갱신
	 * 
	 * @param hashParams
	 *            - my_yn, barcode, my_sday, my_eday, img_host, img_url, barchg_day, usim_str
	 * @param cpnId
	 * @return Boolean {true - 성공, false - 실패}
	 */
	public boolean updateQuery(HashMap<String, String> hashParams, String cpnId) {

		// The result stays false unless the whole UPDATE statement runs without throwing.
		boolean flag = false;

		Log.d(logTag, "쿠폰 업데이트..  cpn_id :  " + cpnId);

		try {

			// Every value is quoted and escaped before it is spliced in. A key missing from
			// hashParams therefore stores the text null, not SQL NULL. seq is always reset to 0
			// here, so an updated card joins the group at the front of the seq-ordered lists.
			execSQL("UPDATE TbCpn SET " + " my_yn = '" + escape(hashParams.get("my_yn")) + "', "
					+ " barcode ='" + escape(hashParams.get("barcode")) + "', "
					+ " my_sday = '" + escape(hashParams.get("my_sday")) + "', "
					+ " my_eday = '" + escape(hashParams.get("my_eday")) + "', "
					+ " img_host = '" + escape(hashParams.get("img_host")) + "', "
					+ " img_url = '" + escape(hashParams.get("img_url")) + "', "
					+ " barchg_day = '" + escape(hashParams.get("barchg_day")) + "', "
					+ " usim_str = '" + escape(hashParams.get("usim_str")) + "', "
					+ " seq = '0' " + "where cpn_id = '" + escape(cpnId) + "'");
			// This line is reached only if execSQL returned normally. An exception from execSQL
			// goes to the catch below, which reports it as false and does not rethrow it.
			flag = true;
		} catch (Exception e) {
			Log.e(logTag, "updateQuery fail");
			flag = false;
		}

		return flag;
	}

	/**
	 * function: 멤버아이디에 해당하는 제휴카드 가져오기
	 * 
	 * @param memb_id
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getByMembId(String memb_id) {

		// Keeps a member's cards that are either on main display or in the user's own list. There
		// is no ORDER BY, unlike getByMembCouponId.
		String strQuery = "WHERE memb_id = '" 
				+ escape(memb_id) 
				+ "' AND (main_display  =  'Y' OR my_yn = 'Y')";

		return getByWhere(strQuery);
	}
	
	/**
	 * function: 멤버아이디에 해당하는 제휴카드 가져오기
	 * 
	 * @param memb_id
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getByMembCouponId(String memb_id) {

		// Uses the same filter as getByMembId but orders the rows by the numeric value of
		// disp_order.
		String strQuery = "WHERE memb_id = '" 
				+ escape(memb_id) + "' AND (main_display  =  'Y' OR my_yn = 'Y') ORDER BY CAST(disp_order AS INTEGER)";

		return getByWhere(strQuery);
	}
	/**
	 * function: 브랜드아이디를 이용해 brand에 해당하는 제휴카드 가져오기
	 * 
	 * @param brand_id
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getByBrandId(String brand_id) {

		// Selects main-display cards of one brand. getBrandCpnCount uses the same filter to count
		// them.
		String strQuery = "WHERE cpn_brand_id = '" 
				+ escape(brand_id) 
				+ "' AND (main_display  =  'Y')";

		return getByWhere(strQuery);
	}

	
	/**
	 * function: cpn_id를 이용해 제휴카드 가져오기
	 * 
	 * @param cpnId
	 * @return CpnListBean (없으면 null)
	 */
	public CpnListBean getById(String cpnId) {
		Log.d(logTag, "cpnId : " + cpnId);
		CpnListBean bean = null;
		// cpnId is bound through the ? placeholder instead of being spliced in, so no escape call
		// is needed.
		String strQuery = "SELECT  * FROM   TbCpn WHERE cpn_id = ? ";
		Cursor cursor = selectQuery(strQuery, new String[] { cpnId });
		Log.d(logTag, "cursor getCount : " + cursor.getCount());

		// Each pass replaces bean, so if several rows share the cpn_id, the last row read is
		// returned.
		while (cursor.moveToNext()) {
			bean = new CpnListBean();

			// 제휴카드 ID
			bean.setCpn_id(cursor.getString(cursor.getColumnIndex("cpn_id")));

			// 구분용 TAG
			bean.setCpn_tag(cursor.getString(cursor.getColumnIndex("cpn_tag")));
			bean.setMemb_id(cursor.getString(cursor.getColumnIndex("memb_id")));

			bean.setPart_v(cursor.getString(cursor.getColumnIndex("part_v")));

			// 제휴처 이름
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));

			// 사용처명
			bean.setUse_name(cursor.getString(cursor.getColumnIndex("use_name")));

			// 해당 정보 갱신 시간
			bean.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));

			bean.setSday(cursor.getString(cursor.getColumnIndex("sday")));

			bean.setEday(cursor.getString(cursor.getColumnIndex("eday")));

			bean.setVal_sday(cursor.getString(cursor.getColumnIndex("val_sday")));

			bean.setVal_eday(cursor.getString(cursor.getColumnIndex("val_eday")));

			bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));

			// 인식기 지원 모드
			bean.setUsim_mode(cursor.getString(cursor.getColumnIndex("usim_mode")));

			// 메인진열여부
			bean.setMain_display(cursor.getString(cursor.getColumnIndex("main_display")));

			// 정렬순서
			bean.setDisp_order(cursor.getString(cursor.getColumnIndex("disp_order")));

			bean.setPay_free_yn(cursor.getString(cursor.getColumnIndex("pay_free_yn")));

			bean.setRecomm_yn(cursor.getString(cursor.getColumnIndex("recomm_yn")));

			// 추천 카드 출력순서 정렬용
			bean.setRecomm_seq(cursor.getInt(cursor.getColumnIndex("recomm_seq")));

			bean.setPopu_yn(cursor.getString(cursor.getColumnIndex("popu_yn")));

			// 인기 제휴카드 출력 순서 정렬용
			bean.setPopu_seq(cursor.getInt(cursor.getColumnIndex("popu_seq")));

			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));

			bean.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));

			bean.setR_url(cursor.getString(cursor.getColumnIndex("r_url")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));

			// 해외 / 국내 구분(Y/N)
			bean.setGlobal_yn(cursor.getString(cursor.getColumnIndex("global_yn")));

			// 요금결제 사용(Y/N)
			bean.setComp_pay_yn(cursor.getString(cursor.getColumnIndex("comp_pay_yn")));

			/*
			 * my 제휴카드에 사용
			 * 
			 * my_yn(마이카드 등록여부-Y-등록,N-미등록), barcode,
			 * my_sday(해당정보 등록 시간), my_eday(해당정보 갱신 시간)
			 */
			bean.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));

			bean.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));

			bean.setMy_sday(cursor.getString(cursor.getColumnIndex("my_sday")));

			bean.setMy_eday(cursor.getString(cursor.getColumnIndex("my_eday")));

			bean.setImg_host(cursor.getString(cursor.getColumnIndex("img_host")));

			bean.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));

			bean.setBarchg_day(cursor.getString(cursor.getColumnIndex("barchg_day")));

			bean.setUsim_str(cursor.getString(cursor.getColumnIndex("usim_str")));

			// 마이카드 카드 출력순서
			bean.setSeq(cursor.getInt(cursor.getColumnIndex("seq")));

			// 메모내용
			bean.setMemo(cursor.getString(cursor.getColumnIndex("memo")));

			bean.setCpn_pro_type(cursor.getString(cursor.getColumnIndex("cpn_pro_type")));

			bean.setCpn_pro_seq(cursor.getInt(cursor.getColumnIndex("cpn_pro_seq")));

			Log.d(logTag, cursor.getString(cursor.getColumnIndex("name")) + " recommend seq : "
					+ cursor.getColumnIndex("recomm_seq"));
			Log.d(logTag, " disp_order : " + cursor.getString(cursor.getColumnIndex("disp_order")));
			Log.d(logTag, " name : " + cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		// Returns null when no row matched, because bean is only assigned inside the loop.
		return bean;
	}

	/**
	 * function: sql문을 이용해 주어진 조건으로 제휴카드 조회
	 * 
	 * @param strCondition
	 *            sql 조건절
	 * @return ArrayList<CpnListBean>
	 */
	public ArrayList<CpnListBean> getByWhere(String strCondition) {
		// Gives back an empty list, not null, when no row matches.
		ArrayList<CpnListBean> arrMember = new ArrayList<CpnListBean>();
		// strCondition is appended as-is after the table name, so it must begin with WHERE, ORDER
		// BY, a JOIN or whitespace. An empty string returns every row of TbCpn. Any value a caller
		// puts into it must be escaped by that caller.
		String strQuery = "SELECT  * FROM   TbCpn " + strCondition;
		Cursor cursor = selectQuery(strQuery);
		Log.d(logTag, "cursor getCount : " + cursor.getCount());

		// Columns are looked up by name, so the mapping does not depend on column order in TbCpn.
		while (cursor.moveToNext()) {
			CpnListBean bean = new CpnListBean();

			// 제휴카드 ID
			bean.setCpn_id(cursor.getString(cursor.getColumnIndex("cpn_id")));

			// 구분용TAG
			bean.setCpn_tag(cursor.getString(cursor.getColumnIndex("cpn_tag")));
			// 컴페니 ID
			bean.setMemb_id(cursor.getString(cursor.getColumnIndex("memb_id")));

			bean.setPart_v(cursor.getString(cursor.getColumnIndex("part_v")));

			// 제휴처 이름
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));

			// 사용처명
			bean.setUse_name(cursor.getString(cursor.getColumnIndex("use_name")));

			// 해당 정보 갱신 시간
			bean.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));

			bean.setSday(cursor.getString(cursor.getColumnIndex("sday")));

			bean.setEday(cursor.getString(cursor.getColumnIndex("eday")));

			bean.setVal_sday(cursor.getString(cursor.getColumnIndex("val_sday")));

			bean.setVal_eday(cursor.getString(cursor.getColumnIndex("val_eday")));

			bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));

			// 인식기 지원 모드
			bean.setUsim_mode(cursor.getString(cursor.getColumnIndex("usim_mode")));

			// 메인진열여부
			bean.setMain_display(cursor.getString(cursor.getColumnIndex("main_display")));

			// 정렬순서
			bean.setDisp_order(cursor.getString(cursor.getColumnIndex("disp_order")));

			bean.setPay_free_yn(cursor.getString(cursor.getColumnIndex("pay_free_yn")));

			bean.setRecomm_yn(cursor.getString(cursor.getColumnIndex("recomm_yn")));

			bean.setRecomm_seq(cursor.getInt(cursor.getColumnIndex("recomm_seq")));

			bean.setPopu_yn(cursor.getString(cursor.getColumnIndex("popu_yn")));

			bean.setPopu_seq(cursor.getInt(cursor.getColumnIndex("popu_seq")));

			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));

			bean.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));

			bean.setR_url(cursor.getString(cursor.getColumnIndex("r_url")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));

			// 해외 / 국내 구분
			bean.setGlobal_yn(cursor.getString(cursor.getColumnIndex("global_yn")));

			// 요금결제 사용여부
			bean.setComp_pay_yn(cursor.getString(cursor.getColumnIndex("comp_pay_yn")));

			/*
			 * my 제휴카드에 사용 my_yn(마이카드 등록여부), barcode,
			 * my_sday(해당정보 등록 시간), my_eday(해당정보 갱신 시간)
			 */
			bean.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));

			bean.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));

			bean.setMy_sday(cursor.getString(cursor.getColumnIndex("my_sday")));

			bean.setMy_eday(cursor.getString(cursor.getColumnIndex("my_eday")));

			bean.setImg_host(cursor.getString(cursor.getColumnIndex("img_host")));

			bean.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));

			bean.setBarchg_day(cursor.getString(cursor.getColumnIndex("barchg_day")));

			bean.setUsim_str(cursor.getString(cursor.getColumnIndex("usim_str")));

			// 출력 순서 정렬
			bean.setSeq(cursor.getInt(cursor.getColumnIndex("seq")));

			bean.setCpn_pro_type(cursor.getString(cursor.getColumnIndex("cpn_pro_type")));

			bean.setCpn_pro_seq(cursor.getInt(cursor.getColumnIndex("cpn_pro_seq")));

			// 메모내용
			bean.setMemo(cursor.getString(cursor.getColumnIndex("memo")));

			Log.d(logTag, cursor.getString(cursor.getColumnIndex("name")) + " recommend seq : "
					+ cursor.getColumnIndex("recomm_seq"));
			Log.d(logTag, " disp_order : " + cursor.getString(cursor.getColumnIndex("disp_order")));
			Log.d(logTag, " name : " + cursor.getString(cursor.getColumnIndex("name")));
			arrMember.add(bean);
		}
		cursor.close();
		return arrMember;
	}

	/**
	 * function: cpn_id에 해당하는 제휴카드 마이카드 삭제
	 * 
	 * @param cpnId
	 * @return void
	 */
	public void delMyCpn(String cpnId) {
		// Only clears my_yn. The barcode, date and seq columns keep their values, but the card
		// drops out of every my_yn = 'Y' query.
		execSQL("UPDATE TbCpn SET my_yn = 'N'  WHERE cpn_id = '" + escape(cpnId) + "' ");
	}

	/**
	 * function: 카드 출력순 정렬
	 * 
	 * @param cpnId
	 * @param sort
	 * @return void
	 */
	public void sortMyCpn(String cpnId, int sort) {
		// sort is an int, so it is concatenated directly and only cpnId needs escaping.
		execSQL("UPDATE TbCpn SET seq = '" + sort + "' WHERE cpn_id = '" + escape(cpnId) + "'");
	}

	/**
	 * function: 브랜드 아이디에 해당하는 브랜드 정보 얻어오기
	 * 
	 * @param brandId
	 * @return BrandCpnListBean info
	 */
	public BrandCpnListBean getBrandInfo(String brandId) {

		// The bean is created before the query, so an unknown brandId gives back an empty bean
		// rather than null.
		BrandCpnListBean brandBean = new BrandCpnListBean();
		String strQuery = "SELECT * FROM TbBrandCpnList WHERE cpn_brand_id= ?";

		Cursor cursor = selectQuery(strQuery, new String[] { brandId });

		Log.d(logTag, "query : SELECT * FROM TbMemb WHERE cpn_brand_id= '" + brandId + "'");

		Log.d(logTag, "size : " + cursor.getCount());

		// If several rows share the brand id, each pass overwrites the same bean and the last
		// row's values are returned.
		if (cursor.moveToFirst()) {
			do {
				brandBean.setCpn_brand_id(cursor.getString(cursor.getColumnIndex("cpn_brand_id")));
				brandBean.setCpn_brand_nm(cursor.getString(cursor.getColumnIndex("cpn_brand_nm")));
				brandBean.setCpn_brand_disp_yn(cursor.getString(cursor.getColumnIndex("cpn_brand_disp_yn")));
				brandBean.setCpn_brand_order(cursor.getString(cursor.getColumnIndex("cpn_brand_order")));
				brandBean.setReg_dtm(cursor.getString(cursor.getColumnIndex("reg_dtm")));
				brandBean.setChg_dtm(cursor.getString(cursor.getColumnIndex("chg_dtm")));
				brandBean.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));
				brandBean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));
				brandBean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
				brandBean.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return brandBean;
	}

	/**
	 * function: brand id 해당 브랜드 카드 개수만 뽑아오기 위해서 사용
	 * 
	 * @param strBrandId
	 * @return 카드 개수
	 */
	public int getBrandCpnCount(String strBrandId) {
		// Uses the same filter as getByBrandId, with the brand id bound as a query argument.
		ArrayList<CpnListBean> arrMember = new ArrayList<CpnListBean>();
		String strQuery = "SELECT  * FROM   TbCpn  WHERE cpn_brand_id = ? AND main_display  =  'Y'";
		Cursor cursor = selectQuery(strQuery, new String[] { strBrandId });
		Log.d(logTag, "cursor getCount : " + cursor.getCount());

		while (cursor.moveToNext()) {
			CpnListBean bean = new CpnListBean();

			// 제휴카드 ID
			bean.setCpn_id(cursor.getString(cursor.getColumnIndex("cpn_id")));

			// 구분용TAG
			bean.setCpn_tag(cursor.getString(cursor.getColumnIndex("cpn_tag")));
			// 컴페니 ID
			bean.setMemb_id(cursor.getString(cursor.getColumnIndex("memb_id")));

			bean.setPart_v(cursor.getString(cursor.getColumnIndex("part_v")));

			// 제휴처 이름
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));

			// 사용처명
			bean.setUse_name(cursor.getString(cursor.getColumnIndex("use_name")));

			// 해당 정보 갱신 시간
			bean.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));

			bean.setSday(cursor.getString(cursor.getColumnIndex("sday")));

			bean.setEday(cursor.getString(cursor.getColumnIndex("eday")));

			bean.setVal_sday(cursor.getString(cursor.getColumnIndex("val_sday")));

			bean.setVal_eday(cursor.getString(cursor.getColumnIndex("val_eday")));

			bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));

			// 인식기 지원 모드
			bean.setUsim_mode(cursor.getString(cursor.getColumnIndex("usim_mode")));

			// 메인진열여부
			bean.setMain_display(cursor.getString(cursor.getColumnIndex("main_display")));

			// 정렬순서
			bean.setDisp_order(cursor.getString(cursor.getColumnIndex("disp_order")));

			bean.setPay_free_yn(cursor.getString(cursor.getColumnIndex("pay_free_yn")));

			bean.setRecomm_yn(cursor.getString(cursor.getColumnIndex("recomm_yn")));

			bean.setRecomm_seq(cursor.getInt(cursor.getColumnIndex("recomm_seq")));

			bean.setPopu_yn(cursor.getString(cursor.getColumnIndex("popu_yn")));

			bean.setPopu_seq(cursor.getInt(cursor.getColumnIndex("popu_seq")));

			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));

			bean.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));

			bean.setR_url(cursor.getString(cursor.getColumnIndex("r_url")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));

			// 해외 / 국내 구분
			bean.setGlobal_yn(cursor.getString(cursor.getColumnIndex("global_yn")));

			// 요금결제 사용여부
			bean.setComp_pay_yn(cursor.getString(cursor.getColumnIndex("comp_pay_yn")));

			/*
			 * my 제휴카드에 사용 my_yn(마이카드 등록여부), barcode,
			 * my_sday(해당정보 등록 시간), my_eday(해당정보 갱신 시간)
			 */
			bean.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));

			bean.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));

			bean.setMy_sday(cursor.getString(cursor.getColumnIndex("my_sday")));

			bean.setMy_eday(cursor.getString(cursor.getColumnIndex("my_eday")));

			bean.setImg_host(cursor.getString(cursor.getColumnIndex("img_host")));

			bean.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));

			bean.setBarchg_day(cursor.getString(cursor.getColumnIndex("barchg_day")));

			bean.setUsim_str(cursor.getString(cursor.getColumnIndex("usim_str")));

			bean.setSeq(cursor.getInt(cursor.getColumnIndex("seq")));

			bean.setCpn_pro_type(cursor.getString(cursor.getColumnIndex("cpn_pro_type")));

			bean.setCpn_pro_seq(cursor.getInt(cursor.getColumnIndex("cpn_pro_seq")));

			bean.setMemo(cursor.getString(cursor.getColumnIndex("memo")));

			Log.d(logTag, cursor.getString(cursor.getColumnIndex("name")) + " recommend seq : "
					+ cursor.getColumnIndex("recomm_seq"));
			Log.d(logTag, " disp_order : " + cursor.getString(cursor.getColumnIndex("disp_order")));
			Log.d(logTag, " name : " + cursor.getString(cursor.getColumnIndex("name")));
			arrMember.add(bean);
		}

		// The returned count equals the number of rows the cursor produced, since one bean is
		// added per row.
		int intSize = arrMember.size();

		cursor.close();
		return intSize;
	}

}
