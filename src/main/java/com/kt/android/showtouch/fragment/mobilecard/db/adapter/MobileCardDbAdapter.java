/*
 * Maps rows of the SQLite table TbMobileCard to MobileCardListBean objects and writes such beans
 * back, using the open/close, selectQuery, execSQL and db members inherited from DbAdapter. Reads
 * come in three shapes: a cached list that getData(int) fills and getData() hands out, one-off
 * lists (getByWhere, getByMainMembershipAll, getMobileCardList), and single-card lookups by
 * card_id that either build a full bean or test one column. Writes are UPDATE, INSERT, INSERT OR
 * REPLACE and DELETE statements run through db.execSQL, with each value bound as text. Only
 * getMobileCardName and getData(int) call open() and close() themselves; the other methods run
 * their statements without opening, so the caller must open the adapter first and close it
 * afterwards.
 */
package com.kt.android.showtouch.fragment.mobilecard.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.adapter.DbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * Every reading method copies columns by name with getColumnIndex, so a renamed column in
 * TbMobileCard shows up here as a failed read at run time rather than as a compile error. The
 * lookups by card_id loop over all matching rows and keep what the last row gives.
 */
public class MobileCardDbAdapter extends DbAdapter{

	final String logTag = MobileCardDbAdapter.class.getSimpleName();
	/**
	 * Type codes for getData(int). Only ALL selects rows there; START, NEW, USER, COOPERATION,
	 * OTHER and END, or any other number, leave cardList empty.
	 */
	public static final int START = 0;
	public static final int ALL = 1;
	public static final int NEW = 3;
	public static final int USER = 4;
	public static final int COOPERATION = 99;
	public static final int OTHER = 88;
	public static final int END = 100;	
	/**
	 * The list that getData(int) fills and getData() returns. It stays null until getData(int)
	 * runs, and later calls clear and refill this same object rather than replacing it.
	 */
	ArrayList<MobileCardListBean> cardList = null;
	LoadingDialog loadingDialog;
	int dataType;
	private Context context;
	
	/**
	 * Builds the adapter without loading anything, so getData() returns null until getData(int) is
	 * called; this form suits the single-card lookups and the writes.
	 */
	public MobileCardDbAdapter(Context context) {
		super(context);
		this.context = context; 
			
	}
	
	/**
	 * Loads at once: it stores the type and runs getData(type), which opens, queries and closes
	 * the database inside this constructor, so with ALL the list is ready as soon as construction
	 * returns.
	 */
	public MobileCardDbAdapter(Context context, final int type){
		super(context);
		loadingDialog = new LoadingDialog(context, "");

		this.dataType = type;
		getData(type);		
	}
	
	/**
	 * Returns the card_nm of the card whose card_id equals cardId, or "" when that fails. If no
	 * row matches, getMobileCardInfo gives null, the getCard_nm call on it throws, the catch logs
	 * it, and the method falls through to return "". A row whose card_nm is null returns null, not
	 * "".
	 */
	public String getMobileCardName(String cardId){
		try {
			// Opened here because getMobileCardInfo does not open the database itself.
			open();
			return getMobileCardInfo(cardId).getCard_nm();
			
		} catch (final Exception e) {
			Log.e(logTag, "getMembName fail");
		}finally{
			// Runs on both the success and the failure path before the method hands back its
			// value, so the database is closed even when the value in the try has already been
			// computed.
			close();
		}
		return "";
	}

	
	/**
	 * Rebuilds cardList from the table for the given type code. It opens the database, runs the
	 * query for that type, turns each row into a full bean in cursor order and closes the database
	 * at the end. There is no try block, so an exception from the query or from a column read goes
	 * to the caller.
	 */
	public void getData(final int type) {	
		Cursor cursorGet=null;
		// Reuses the existing list object, so a reference taken earlier through getData() sees the
		// new contents. An empty result leaves the list empty rather than null.
		if(cardList!=null)cardList.clear();
		else cardList = new ArrayList<MobileCardListBean>();
		
		
		open();
		
		// Only ALL has a case. For any other code cursorGet stays null, the read loop is skipped
		// and the method just closes the database.
		switch (type) {
		case ALL:
			// CAST makes recomm_seq sort as a number. With values "9" and "10", a text sort would
			// put "10" first, but the cast puts 9 before 10. Rows with the same recomm_seq are
			// then ordered by row_num ascending.
			cursorGet = selectQuery("SELECT * FROM TbMobileCard order by CAST(recomm_seq AS INTEGER), row_num ASC",null);
			// 정렬 기준 추천 low 순서대로, 그 안에서 row_num 순서대로 
			break;			
		}
		
		if(cursorGet!=null){

			// moveToFirst returns false on an empty result, which skips the do-while. Without that
			// check, the first column read would run on a cursor that has no row.
			if (cursorGet.moveToFirst()) {
				do {
					
					MobileCardListBean mobileCardBean = new MobileCardListBean();
					
					mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
					mobileCardBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
					mobileCardBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
					mobileCardBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
					mobileCardBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
					mobileCardBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
					mobileCardBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
					mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
					mobileCardBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
					mobileCardBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
					mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
					mobileCardBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
					mobileCardBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
					mobileCardBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
					mobileCardBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
					mobileCardBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
					mobileCardBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
					mobileCardBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
					mobileCardBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
					mobileCardBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
					mobileCardBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
					mobileCardBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
					mobileCardBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
					mobileCardBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
					mobileCardBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
					mobileCardBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
					mobileCardBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
					mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
					// recomm_seq is the one column read as an int; every other column is copied as
					// a String.
					mobileCardBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
					mobileCardBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
					mobileCardBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
					mobileCardBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
					mobileCardBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
					mobileCardBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
					mobileCardBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
					mobileCardBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
					mobileCardBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
					mobileCardBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
					mobileCardBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
					mobileCardBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
					mobileCardBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
					
					// A debug trace for each row, logging the card name, recomm_seq and card_id;
					// it does not change the list.
					Log.d(logTag, cursorGet.getString(cursorGet.getColumnIndex("card_nm")) +" recommend_seq : "+cursorGet.getString(cursorGet.getColumnIndex("recomm_seq"))+" " +
							"\npopu_seq : "+cursorGet.getString(cursorGet.getColumnIndex("card_id")) );
					
					// Rows are appended in cursor order, so the list keeps the recomm_seq then
					// row_num ordering of the query.
					cardList.add(mobileCardBean);
				} while (cursorGet.moveToNext());
			}
			// The cursor is closed before close() so that it is released while the database is
			// still open.
			cursorGet.close();
		}		
		close();
	}
	

		
	/**
	 * Looks up a full bean by exact card_id and returns null when no row matches. Unlike
	 * getMobileCardInfo, it does not test the cursor for null; a null cursor throws at moveToFirst
	 * and is caught and logged. It does not call open(), so the caller must already have opened
	 * the adapter.
	 */
	public MobileCardListBean getMobileCardBean(final String cardId){
		// String.valueOf on a null cardId yields the text "null", so the query then looks for a
		// card_id equal to that text rather than failing.
		Cursor cursorGet = selectQuery("SELECT * FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
		MobileCardListBean mobileCardBean = null;
		try{
			if (cursorGet.moveToFirst()) {
				// A fresh bean is made for each row, so when more than one row matches, the last
				// one is returned.
				do {
					mobileCardBean = new MobileCardListBean();
					
					mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
					mobileCardBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
					mobileCardBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
					mobileCardBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
					mobileCardBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
					mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
					mobileCardBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
					mobileCardBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
					mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
					mobileCardBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
					mobileCardBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
					mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
					mobileCardBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
					mobileCardBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
					mobileCardBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
					mobileCardBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
					mobileCardBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
					mobileCardBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
					mobileCardBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
					mobileCardBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
					mobileCardBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
					mobileCardBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
					mobileCardBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
					mobileCardBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
					mobileCardBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
					mobileCardBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
					mobileCardBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
					mobileCardBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
					mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
					mobileCardBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
					mobileCardBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
					mobileCardBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
					mobileCardBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
					mobileCardBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
					mobileCardBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
					mobileCardBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
					mobileCardBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
					mobileCardBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
					mobileCardBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
					mobileCardBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
					mobileCardBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
					mobileCardBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
					
					Log.d(logTag, " bc_comp_cd : "+cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
					Log.d(logTag, " bc_mem_num : "+cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
					Log.d(logTag, " my_yn : "+cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
				} while (cursorGet.moveToNext());
			}
			cursorGet.close();
			
		}catch(final Exception e){
			// Any failure ends here, and the method returns whatever mobileCardBean holds at that
			// point: null if no bean was made yet, otherwise the bean that was being filled.
			Log.e(logTag, "[getMobileCardBean] Exception "+e);
		}
	
		return mobileCardBean;
	}
	
	/**
	 * Runs SELECT * with a clause supplied by the caller and returns one full bean per row. It
	 * returns an empty list when the cursor is null or nothing matches.
	 */
	public ArrayList<MobileCardListBean> getByWhere(final String where, final String[] selection){
		ArrayList<MobileCardListBean> memberBeans = new ArrayList<MobileCardListBean>();
		// The where text is pasted straight after the table name, so it must carry its own
		// keyword. For example, where = "WHERE my_yn = ? ORDER BY main_idx" with selection =
		// {"Y"}; each ? in it is bound from selection in order.
		Cursor cursorGet = selectQuery("SELECT * FROM TbMobileCard " + where, selection);
		if (cursorGet != null) {
			Log.d(logTag, "count : "+cursorGet.getCount());
			try {
				// A new cursor sits before the first row, so moveToNext alone visits every row,
				// starting with the first.
				while (cursorGet.moveToNext()) {
					MobileCardListBean mobileCardBean = new MobileCardListBean();
					mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
					mobileCardBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
					mobileCardBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
					mobileCardBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
					mobileCardBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
					mobileCardBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
					mobileCardBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
					mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
					mobileCardBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
					mobileCardBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
					mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
					mobileCardBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
					mobileCardBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
					mobileCardBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
					mobileCardBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
					mobileCardBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
					mobileCardBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
					mobileCardBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
					mobileCardBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
					mobileCardBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
					mobileCardBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
					mobileCardBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
					mobileCardBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
					mobileCardBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
					mobileCardBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
					mobileCardBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
					mobileCardBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
					mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
					mobileCardBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
					mobileCardBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
					mobileCardBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
					mobileCardBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
					mobileCardBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
					mobileCardBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
					mobileCardBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
					mobileCardBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
					mobileCardBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
					mobileCardBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
					mobileCardBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
					mobileCardBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
					mobileCardBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
					memberBeans.add(mobileCardBean);
				}
			} catch (Exception e) {
				// A failure partway through is logged, and the beans built so far are still
				// returned, so the list can be shorter than the count logged above.
				Log.e(logTag, "getByWhere fail");
			}
			cursorGet.close();
		}
		return memberBeans;
	}

	
	/**
	 * Returns a light bean for each row, with only card_id, card_nm and recomm_yn set; every other
	 * bean field keeps whatever MobileCardListBean starts with. The query has no WHERE or ORDER
	 * BY, so all rows come back in the order SQLite produces them. Errors are logged, and whatever
	 * was collected is returned.
	 */
	public ArrayList<MobileCardListBean> getByMainMembershipAll(){
		ArrayList<MobileCardListBean> memberBeans = new ArrayList<MobileCardListBean>();
		
		try{
			
			// card_id is listed twice. Both columns hold the same value, so whichever one
			// getColumnIndex finds gives the same id.
			Cursor cursorGet = selectQuery("SELECT card_id, card_nm, recomm_yn,card_id FROM TbMobileCard", null);
			if(cursorGet!=null){
				Log.d(logTag, "size : "+cursorGet.getCount());
				
	
				if (cursorGet.moveToFirst()) {
					do {
						MobileCardListBean mobileCardBean = new MobileCardListBean();
						mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
						mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
						mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
						
						memberBeans.add(mobileCardBean);
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
				
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getMainMembershipAll] Exception "+e);
		}
		
		return memberBeans;
	}
	
	
	
	/**
	 * Returns full beans for rows whose my_bc_card_yn is exactly 'Y', leaving out the fixed
	 * card_id values listed in the query, ordered by card_reg_dtm descending. The SQL = comparison
	 * is case-sensitive, so a row holding "y" is left out here even though getMyIxdeDorYn counts
	 * it as yes.
	 */
	public ArrayList<MobileCardListBean> getMobileCardList(){
		ArrayList<MobileCardListBean> memberBeans = new ArrayList<MobileCardListBean>();
		
		try{
			// Uses the selectQuery form that takes only the SQL text, since nothing is bound.
			// CAST(card_reg_dtm AS int) makes the descending order numeric: with "120" and "99",
			// 120 comes first, whereas a text sort would put "99" first.
			Cursor cursorGet = selectQuery("SELECT * FROM TbMobileCard WHERE my_bc_card_yn = 'Y' and card_id not in('CID000000379','CID000000380'," +
					"'CID000002516','CID000002549','CID000002408','CID000002496','CID000002476','CID000002406','CID000002407','CID000002439') " +
					"ORDER BY CAST(card_reg_dtm AS int) DESC"); //생성 일자 순으로
			if(cursorGet!=null){
				Log.d(logTag, "size : "+cursorGet.getCount());
				
	
				// An empty result skips the loop and returns the empty list. Errors are logged,
				// and the beans already added are returned.
				if (cursorGet.moveToFirst()) {
					do {
						MobileCardListBean mobileCardBean = new MobileCardListBean();
						mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
						mobileCardBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
						mobileCardBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
						mobileCardBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
						mobileCardBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
						mobileCardBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
						mobileCardBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
						mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
						mobileCardBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
						mobileCardBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
						mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
						mobileCardBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
						mobileCardBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
						mobileCardBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
						mobileCardBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
						mobileCardBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
						mobileCardBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
						mobileCardBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
						mobileCardBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
						mobileCardBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
						mobileCardBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
						mobileCardBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
						mobileCardBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
						mobileCardBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
						mobileCardBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
						mobileCardBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
						mobileCardBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
						mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
						mobileCardBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
						mobileCardBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
						mobileCardBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
						mobileCardBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
						mobileCardBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
						mobileCardBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
						mobileCardBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
						mobileCardBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
						mobileCardBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
						mobileCardBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
						mobileCardBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
						mobileCardBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
						mobileCardBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
						memberBeans.add(mobileCardBean);
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
				
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getMobileCardList] Exception "+e);
		}
		
		return memberBeans;
	}
	
	
	/**
	 * Matches the argument against card_id exactly, so where must be a card id value. It builds
	 * the same full bean as getMobileCardInfo, keeps the last matching row and returns null when
	 * no row matches or the query itself fails.
	 */
	public MobileCardListBean  getOtherMobileCardInfoFromName(final String where){
		MobileCardListBean mobileCardBean = null;
		try{
			// A null where becomes the text "null" through String.valueOf and is searched for as
			// that text.
			Cursor cursorGet = selectQuery("SELECT * FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(where)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+where);
				if (cursorGet.moveToFirst()) {
					do {
						// The bean is assigned before its columns are read, so a read that throws
						// leaves this partly filled bean as the result instead of null.
						mobileCardBean = new MobileCardListBean();
						
						mobileCardBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
						mobileCardBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
						mobileCardBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
						mobileCardBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
						mobileCardBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
						mobileCardBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
						mobileCardBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
						mobileCardBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
						mobileCardBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
						mobileCardBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
						mobileCardBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
						mobileCardBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
						mobileCardBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
						mobileCardBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
						mobileCardBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
						mobileCardBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
						mobileCardBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
						mobileCardBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
						mobileCardBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
						mobileCardBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
						mobileCardBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
						mobileCardBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
						mobileCardBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
						mobileCardBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
						mobileCardBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
						mobileCardBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
						mobileCardBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
						mobileCardBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
						mobileCardBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
						mobileCardBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
						mobileCardBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
						mobileCardBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
						mobileCardBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
						mobileCardBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
						mobileCardBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
						mobileCardBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
						mobileCardBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
						mobileCardBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
						mobileCardBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
						mobileCardBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
						mobileCardBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
						
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getOtheMobileCardInfoFromName] Exception "+e);
		}
	
		return mobileCardBean;
	}
	
	
	/**
	 * The single-card lookup that getMobileCardName and delMyMemb rely on. It returns a full bean
	 * for the row whose card_id equals where, or null when there is no such row or the query fails
	 * before any row is read.
	 */
	public MobileCardListBean  getMobileCardInfo(final String where){
		MobileCardListBean mobileCardInfoBean = null;
		Log.d(logTag, " getMobileCardInfo where :"+where);
		
		try{
			Cursor cursorGet = selectQuery("SELECT * FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(where)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+where+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						// The bean is assigned before the columns are read, so if a read throws,
						// the catch leaves this partly filled bean as the result.
						mobileCardInfoBean = new MobileCardListBean();
						
						mobileCardInfoBean.setCard_id(cursorGet.getString(cursorGet.getColumnIndex("card_id")));
						mobileCardInfoBean.setCard_cd(cursorGet.getString(cursorGet.getColumnIndex("card_cd")));
						mobileCardInfoBean.setStat(cursorGet.getString(cursorGet.getColumnIndex("stat")));
						mobileCardInfoBean.setCard_token(cursorGet.getString(cursorGet.getColumnIndex("card_token")));
						mobileCardInfoBean.setBc_comp_cd(cursorGet.getString(cursorGet.getColumnIndex("bc_comp_cd")));
						mobileCardInfoBean.setBc_mem_num(cursorGet.getString(cursorGet.getColumnIndex("bc_mem_num")));
						mobileCardInfoBean.setComp_nm(cursorGet.getString(cursorGet.getColumnIndex("comp_nm")));
						mobileCardInfoBean.setCard_nm(cursorGet.getString(cursorGet.getColumnIndex("card_nm")));
						mobileCardInfoBean.setCard_info(cursorGet.getString(cursorGet.getColumnIndex("card_info")));
						mobileCardInfoBean.setBrand_list(cursorGet.getString(cursorGet.getColumnIndex("brand_list")));
						mobileCardInfoBean.setComp_id(cursorGet.getString(cursorGet.getColumnIndex("comp_id")));
						mobileCardInfoBean.setDis_sday(cursorGet.getString(cursorGet.getColumnIndex("dis_sday")));
						mobileCardInfoBean.setDis_eday(cursorGet.getString(cursorGet.getColumnIndex("dis_eday")));
						mobileCardInfoBean.setReg_user(cursorGet.getString(cursorGet.getColumnIndex("reg_user")));
						mobileCardInfoBean.setReg_day(cursorGet.getString(cursorGet.getColumnIndex("reg_day")));
						mobileCardInfoBean.setCard_reg_dtm(cursorGet.getString(cursorGet.getColumnIndex("card_reg_dtm")));
						mobileCardInfoBean.setChg_user(cursorGet.getString(cursorGet.getColumnIndex("chg_user")));
						mobileCardInfoBean.setChg_day(cursorGet.getString(cursorGet.getColumnIndex("chg_day")));
						mobileCardInfoBean.setMaindis_yn(cursorGet.getString(cursorGet.getColumnIndex("maindis_yn")));
						mobileCardInfoBean.setMain_idx(cursorGet.getString(cursorGet.getColumnIndex("main_idx")));
						mobileCardInfoBean.setMydis_yn(cursorGet.getString(cursorGet.getColumnIndex("mydis_yn")));
						mobileCardInfoBean.setEvt_yn(cursorGet.getString(cursorGet.getColumnIndex("evt_yn")));
						mobileCardInfoBean.setNew_yn(cursorGet.getString(cursorGet.getColumnIndex("new_yn")));
						mobileCardInfoBean.setDisplay_yn(cursorGet.getString(cursorGet.getColumnIndex("display_yn")));
						mobileCardInfoBean.setLink_yn(cursorGet.getString(cursorGet.getColumnIndex("link_yn")));
						mobileCardInfoBean.setInfo_url(cursorGet.getString(cursorGet.getColumnIndex("info_url")));
						mobileCardInfoBean.setCard_info_url(cursorGet.getString(cursorGet.getColumnIndex("card_info_url")));
						mobileCardInfoBean.setRecomm_yn(cursorGet.getString(cursorGet.getColumnIndex("recomm_yn")));
						mobileCardInfoBean.setRecomm_seq(cursorGet.getInt(cursorGet.getColumnIndex("recomm_seq")));
						mobileCardInfoBean.setLink_url(cursorGet.getString(cursorGet.getColumnIndex("link_url")));
						mobileCardInfoBean.setAddr_type(cursorGet.getString(cursorGet.getColumnIndex("addr_type")));
						mobileCardInfoBean.setLogo_host(cursorGet.getString(cursorGet.getColumnIndex("logo_host")));
						mobileCardInfoBean.setLogo_url(cursorGet.getString(cursorGet.getColumnIndex("logo_url")));
						mobileCardInfoBean.setCard_color(cursorGet.getString(cursorGet.getColumnIndex("card_color")));
						mobileCardInfoBean.setFont_color(cursorGet.getString(cursorGet.getColumnIndex("font_color")));
						mobileCardInfoBean.setGiftshop_yn(cursorGet.getString(cursorGet.getColumnIndex("giftshop_yn")));
						mobileCardInfoBean.setM_url(cursorGet.getString(cursorGet.getColumnIndex("m_url")));
						mobileCardInfoBean.setM_host(cursorGet.getString(cursorGet.getColumnIndex("m_host")));
						mobileCardInfoBean.setBc_yn(cursorGet.getString(cursorGet.getColumnIndex("bc_yn")));
						mobileCardInfoBean.setMy_yn(cursorGet.getString(cursorGet.getColumnIndex("my_yn")));
						mobileCardInfoBean.setMy_bc_card_yn(cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn")));
						
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getMobileCardInfo] Exception "+e);
		}
	
		return mobileCardInfoBean;
	}
	
	/**
	 * Returns true when the card's bc_yn column is "y" or "Y". No matching row, a null bc_yn, any
	 * other text or a failure gives false. With several rows, the last row decides, since each
	 * pass overwrites the flag.
	 */
	public boolean getIxdeDorYn(final String cardId){
		boolean bcPayTokenYn = false;
		Log.d(logTag, " getBcPayTokenYn where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT bc_yn FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String token = cursorGet.getString(cursorGet.getColumnIndex("bc_yn"));
						// equalsIgnoreCase accepts only the single letter, so values such as "yes"
						// or "Y " with a trailing space give false.
						if(token!=null&&(token.equalsIgnoreCase("y"))){
							bcPayTokenYn = true;
						}else{
							bcPayTokenYn = false;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getIxdeDorYn] Exception "+e);
		}
	
		return bcPayTokenYn;
	}
	
	/**
	 * Tells whether the card holds a card_token of more than one character after trimming. For
	 * example, " AB " trims to "AB" and gives true, while "", " " or "A" give false. After
	 * updateMobileCard has blanked the token, this returns false.
	 */
	public boolean getBcPayTokenYn(final String cardId){
		boolean bcPayTokenYn = false;
		Log.d(logTag, " getBcPayTokenYn where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT card_token FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String token = cursorGet.getString(cursorGet.getColumnIndex("card_token"));
						if(token!=null&&token.trim().length()>1){
							bcPayTokenYn = true;
						}else{
							bcPayTokenYn = false;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getBcPayTokenYn] Exception "+e);
		}
	
		return bcPayTokenYn;
	}
	
	/**
	 * Returns the card_token itself under the same length rule as getBcPayTokenYn, and ""
	 * otherwise. The token is returned untrimmed, so " AB " comes back with its spaces; the trim
	 * only decides whether it qualifies.
	 */
	public String getBcPayToken(final String cardId){
		String bcPayTokenYn = "";
		Log.d(logTag, " getBcPayTokenYn where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT card_token FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String token = cursorGet.getString(cursorGet.getColumnIndex("card_token"));
						// A row that fails the check leaves the value alone, so with several rows
						// the last qualifying token wins rather than the last row.
						if(token!=null&&token.trim().length()>1){
							bcPayTokenYn = token;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getBcPayToken] Exception "+e);
		}
	
		return bcPayTokenYn;
	}
	
	/**
	 * Returns comp_nm for the card when its trimmed length is over one character, and ""
	 * otherwise. A one-character name such as "A" therefore gives "", the same result as a missing
	 * row or a failure.
	 */
	public String getIxdeDorCompName(final String cardId){
		String bcCompName = "";
		Log.d(logTag, " getIxdeDorCompName where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT comp_nm FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String token = cursorGet.getString(cursorGet.getColumnIndex("comp_nm"));
						if(token!=null&&token.trim().length()>1){
							bcCompName = token;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getIxdeDorCompName] Exception "+e);
		}
	
		return bcCompName;
	}
	
	/**
	 * Clears the stored token by setting card_token to the empty string, after which
	 * getBcPayTokenYn returns false and getBcPayToken returns "". It works on the inherited db
	 * directly and neither opens nor closes, so the adapter must already be open. SQL errors from
	 * execSQL are not caught here.
	 */
	public void updateMobileCard(final String cardId) {
		Log.d(logTag, " 카드 삭제 이후 updateMobileCard card_id : "+cardId);
		String SQL = " UPDATE TbMobileCard SET " +
				"card_token = ''" +
				" WHERE card_id = ?; ";
		// A card_id with no matching row updates nothing and raises no error.
		db.execSQL(SQL, new Object[]{String.valueOf(cardId)});
	}
	
	/**
	 * Stores maindis_order in main_idx for one card, bound as decimal text: 3 is passed as "3".
	 * How it is then stored depends on the column's declared type.
	 */
	public void sortMainCardList(final String card_id, final int maindis_order){
		String order = "UPDATE TbMobileCard SET main_idx = ? WHERE card_id = ?";
		db.execSQL(order, new Object[]{String.valueOf(maindis_order), String.valueOf(card_id)});	
	}
	
	/**
	 * Writes a new card_token for one card and is the counterpart of updateMobileCard. A null
	 * card_token is bound as the four-character text "null" by String.valueOf, which passes the
	 * length check in getBcPayTokenYn.
	 */
	public void updateToAddMobileCard(final String cardId, final String card_token) {
		Log.d(logTag, " 카드 삭제 이후 updateMobileCard card_id : "+cardId);
		String SQL = " UPDATE TbMobileCard SET " +
				"card_token = ?" +
				" WHERE card_id = ?; ";
		db.execSQL(SQL, new Object[]{String.valueOf(card_token), String.valueOf(cardId)});
	}
	
	/**
	 * Same rule as getIxdeDorYn, applied to my_bc_card_yn: true only when the value is "y" in any
	 * case, and false for no row or a failure.
	 */
	public boolean getMyIxdeDorYn(final String cardId){
		boolean myIxdeDorYn = false;
		Log.d(logTag, " getBcPayTokenYn where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT my_bc_card_yn FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String token = cursorGet.getString(cursorGet.getColumnIndex("my_bc_card_yn"));
						if(token!=null&&(token.equalsIgnoreCase("y"))){
							myIxdeDorYn = true;
						}else{
							myIxdeDorYn = false;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getMyIxdeDorYn] Exception "+e);
		}
	
		return myIxdeDorYn;
	}
	
	/**
	 * Reports whether a row with this card_id exists. The SQL = match is exact, so for a non-null
	 * cardId any returned id also passes the equalsIgnoreCase test, and the result is true exactly
	 * when at least one row is found. No row or a failure gives false.
	 */
	public boolean getMyIxdeDorId(final String cardId){
		boolean myIxdeDorId = false;
		Log.d(logTag, " getBcPayTokenYn where :"+cardId);
		try{
			Cursor cursorGet = selectQuery("SELECT card_id FROM TbMobileCard WHERE card_id=?", new String[]{String.valueOf(cardId)});
			if(cursorGet!=null){
				Log.d(logTag, "where : "+cardId+" count :"+cursorGet.getCount());
				if (cursorGet.moveToFirst()) {
					do {
						String id = cursorGet.getString(cursorGet.getColumnIndex("card_id"));
						if(id!=null&&(id.equalsIgnoreCase(cardId))){
							myIxdeDorId = true;
						}else{
							myIxdeDorId = false;
						}
					} while (cursorGet.moveToNext());
				}
				cursorGet.close();
			}
			
		}catch(final Exception e){
			Log.e(logTag, "[getMyIxdeDorId] Exception "+e);
		}
	
		return myIxdeDorId;
	}
	
	/**
	 * Overwrites the row chosen by card_id with the bean's values. card_id, card_cd and mtic_yn
	 * are not in the SET list, so they keep their stored values. If no row has that card_id,
	 * nothing changes and no error is raised.
	 */
	public void updateMemb(final MobileCardListBean updateBean) {
			String SQL = " UPDATE TbMobileCard SET "+
				"stat = ?, "+
				"card_token = ?, "+
				"bc_comp_cd = ?, "+
				"bc_mem_num = ?, "+
				"comp_nm = ?, "+
				"card_nm = ?, "+
				"card_info = ?, "+
				"brand_list = ?, "+
				"comp_id = ?, "+
				"dis_sday = ?, "+
				"dis_eday = ?, "+
				"reg_user = ?, "+
				"reg_day = ?, "+
				"card_reg_dtm = ?, "+
				"chg_user = ?, "+
				"chg_day = ?, "+
				"maindis_yn = ?, "+
				"main_idx = ?, "+
				"mydis_yn = ?, "+
				"evt_yn = ?, "+
				"new_yn = ?, "+
				"display_yn = ?, "+
				"link_yn = ?, "+
				"info_url = ?, "+
				"card_info_url = ?, "+
				"recomm_yn = ?, "+
				"recomm_seq = ?, "+
				"link_url = ?, "+
				"addr_type = ?, "+
				"logo_host = ?, "+
				"logo_url = ?, "+
				"card_color = ?, "+
				"font_color = ?, "+
				"giftshop_yn = ?, "+
				"m_url = ?, "+
				"m_host = ?, "+
				"bc_yn = ?, "+
				"my_yn = ?, "+
				"my_bc_card_yn = ? "+
				" WHERE card_id = ?; ";
		// The 40 bound values follow the 39 SET columns in order and end with card_id for the
		// WHERE, so a new column must be added at the same position in both lists. Each value goes
		// in as text through String.valueOf; recomm_seq, for example, goes in as the decimal text
		// of its number.
		db.execSQL(SQL, new Object[]{
				String.valueOf(updateBean.getStat()),
				String.valueOf(updateBean.getCard_token()),
				String.valueOf(updateBean.getBc_comp_cd()),
				String.valueOf(updateBean.getBc_mem_num()),
				String.valueOf(updateBean.getComp_nm()),
				String.valueOf(updateBean.getCard_nm()),
				String.valueOf(updateBean.getCard_info()),
				String.valueOf(updateBean.getBrand_list()),
				String.valueOf(updateBean.getComp_id()),
				String.valueOf(updateBean.getDis_sday()),
				String.valueOf(updateBean.getDis_eday()),
				String.valueOf(updateBean.getReg_user()),
				String.valueOf(updateBean.getReg_day()),
				String.valueOf(updateBean.getCard_reg_dtm()),
				String.valueOf(updateBean.getChg_user()),
				String.valueOf(updateBean.getChg_day()),
				String.valueOf(updateBean.getMaindis_yn()),
				String.valueOf(updateBean.getMain_idx()),
				String.valueOf(updateBean.getMydis_yn()),
				String.valueOf(updateBean.getEvt_yn()),
				String.valueOf(updateBean.getNew_yn()),
				String.valueOf(updateBean.getDisplay_yn()),
				String.valueOf(updateBean.getLink_yn()),
				String.valueOf(updateBean.getInfo_url()),
				String.valueOf(updateBean.getCard_info_url()),
				String.valueOf(updateBean.getRecomm_yn()),
				String.valueOf(updateBean.getRecomm_seq()),
				String.valueOf(updateBean.getLink_url()),
				String.valueOf(updateBean.getAddr_type()),
				String.valueOf(updateBean.getLogo_host()),
				String.valueOf(updateBean.getLogo_url()),
				String.valueOf(updateBean.getCard_color()),
				String.valueOf(updateBean.getFont_color()),
				String.valueOf(updateBean.getGiftshop_yn()),
				String.valueOf(updateBean.getM_url()),
				String.valueOf(updateBean.getM_host()),
				String.valueOf(updateBean.getBc_yn()),
				String.valueOf(updateBean.getMy_yn()),
				String.valueOf(updateBean.getMy_bc_card_yn()),
				String.valueOf(updateBean.getCard_id())});
		
	}
	
	/**
	 * Adds a new row with all 42 columns, and is the only statement in this adapter that writes
	 * mtic_yn. It is a plain INSERT with no conflict clause, so an existing card_id is handled by
	 * whatever constraints the table declares. SQL errors from execSQL are not caught here.
	 */
	public void insertMobileCardList(final MobileCardListBean insertMembBean){
		// The placeholder rows hold ten, ten, ten, ten and two markers, 42 in all, one for each
		// column in the list above.
		String SQL = " INSERT INTO TbMobileCard ("+
		" 	card_id, "+
		" 	card_cd, "+
		" 	card_token, "+
		" 	bc_comp_cd, "+
		" 	bc_mem_num, "+
		" 	stat, "+
		" 	comp_nm, "+
		" 	card_nm, "+
		" 	card_info, "+
		" 	brand_list, "+
		" 	comp_id, "+
		" 	dis_sday, "+
		" 	dis_eday, "+
		" 	reg_user, "+
		" 	reg_day, "+
		" 	card_reg_dtm, "+
		" 	chg_user, "+
		" 	chg_day, "+
		" 	maindis_yn, "+
		" 	main_idx, "+
		" 	mydis_yn, "+
		" 	evt_yn, "+
		" 	new_yn, "+
		" 	display_yn,  "+
		" 	link_yn,  "+
		" 	info_url,  "+
		" 	card_info_url,  "+
		" 	recomm_yn,  "+
		" 	recomm_seq,  "+
		" 	link_url,  "+
		" 	addr_type,  "+
		" 	logo_host,  "+
		" 	logo_url,  "+
		" 	card_color,  "+
		" 	font_color,  "+
		" 	giftshop_yn,  "+
		" 	m_url,  "+
		" 	m_host,  "+
		" 	bc_yn,  "+
		" 	my_yn,  "+
		" 	mtic_yn,  "+
		" 	my_bc_card_yn "+
		" )  VALUES "+
		" 	( "+
		" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" 	?, ?); ";
		// The values must follow the column list one for one. A null String field from the bean is
		// stored as the text "null" rather than as SQL NULL, because String.valueOf(Object)
		// returns that text for null.
		db.execSQL(SQL, new Object[]{
				String.valueOf(insertMembBean.getCard_id()),
				String.valueOf(insertMembBean.getCard_cd()),
				String.valueOf(insertMembBean.getCard_token()),
				String.valueOf(insertMembBean.getBc_comp_cd()),
				String.valueOf(insertMembBean.getBc_mem_num()),
				String.valueOf(insertMembBean.getStat()),
				String.valueOf(insertMembBean.getComp_nm()),
				String.valueOf(insertMembBean.getCard_nm()),
				String.valueOf(insertMembBean.getCard_info()),
				String.valueOf(insertMembBean.getBrand_list()),
				String.valueOf(insertMembBean.getComp_id()),
				String.valueOf(insertMembBean.getDis_sday()),
				String.valueOf(insertMembBean.getDis_eday()),
				String.valueOf(insertMembBean.getReg_user()),
				String.valueOf(insertMembBean.getReg_day()),
				String.valueOf(insertMembBean.getCard_reg_dtm()),
				String.valueOf(insertMembBean.getChg_user()),
				String.valueOf(insertMembBean.getChg_day()),
				String.valueOf(insertMembBean.getMaindis_yn()),
				String.valueOf(insertMembBean.getMain_idx()),
				String.valueOf(insertMembBean.getMydis_yn()),
				String.valueOf(insertMembBean.getEvt_yn()),
				String.valueOf(insertMembBean.getNew_yn()),
				String.valueOf(insertMembBean.getDisplay_yn()),
				String.valueOf(insertMembBean.getLink_yn()),
				String.valueOf(insertMembBean.getInfo_url()),
				String.valueOf(insertMembBean.getCard_info_url()),
				String.valueOf(insertMembBean.getRecomm_yn()),
				String.valueOf(insertMembBean.getRecomm_seq()),
				String.valueOf(insertMembBean.getLink_url()),
				String.valueOf(insertMembBean.getAddr_type()),
				String.valueOf(insertMembBean.getLogo_host()),
				String.valueOf(insertMembBean.getLogo_url()),
				String.valueOf(insertMembBean.getCard_color()),
				String.valueOf(insertMembBean.getFont_color()),
				String.valueOf(insertMembBean.getGiftshop_yn()),
				String.valueOf(insertMembBean.getM_url()),
				String.valueOf(insertMembBean.getM_host()),
				String.valueOf(insertMembBean.getBc_yn()),
				String.valueOf(insertMembBean.getMy_yn()),
				String.valueOf(insertMembBean.getMtic_yn()),
				String.valueOf(insertMembBean.getMy_bc_card_yn())});
		
	}
	
	/**
	 * Writes a card back with INSERT OR REPLACE, so it succeeds whether or not the card_id is
	 * already present. When the new row conflicts with a unique key, SQLite deletes the old row
	 * first. The columns left out here (card_token, bc_comp_cd, bc_mem_num and mtic_yn) then take
	 * their column defaults rather than keeping the old values.
	 */
	public void restoreUserDMemb(final MobileCardListBean restoreItem) {
		 
		// 38 columns and 38 placeholders (three rows of ten plus eight). The column list, the
		// placeholders and the value array below must stay in the same order.
		String SQL = " INSERT OR REPLACE INTO TbMobileCard ("+
				" 	card_id, "+
				" 	card_cd, "+
				" 	stat, "+
				" 	comp_nm, "+
				" 	card_nm, "+
				" 	card_info, "+
				" 	brand_list, "+
				" 	comp_id, "+
				" 	dis_sday, "+
				" 	dis_eday, "+
				" 	reg_user, "+
				" 	reg_day, "+
				" 	card_reg_dtm, "+
				" 	chg_user, "+
				" 	chg_day, "+
				" 	maindis_yn, "+
				" 	main_idx, "+
				" 	mydis_yn, "+
				" 	evt_yn, "+
				" 	new_yn, "+
				" 	display_yn,  "+
				" 	link_yn,  "+
				" 	info_url,  "+
				" 	card_info_url,  "+
				" 	recomm_yn,  "+
				" 	recomm_seq,  "+
				" 	link_url,  "+
				" 	addr_type,  "+
				" 	logo_host,  "+
				" 	logo_url,  "+
				" 	card_color,  "+
				" 	font_color,  "+
				" 	giftshop_yn,  "+
				" 	m_url,  "+
				" 	m_host,  "+
				" 	bc_yn,  "+
				" 	my_yn,  "+
				" 	my_bc_card_yn "+
				" ) VALUES "+
				" 	( "+
				" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				" 	?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				" 	?, ?, ?, ?, ?, ?, ?, ?); ";
		 
		// Bound in the same order as the column list, each value as text through String.valueOf.
		db.execSQL(SQL, new Object[]{
				String.valueOf(restoreItem.getCard_id()),
				String.valueOf(restoreItem.getCard_cd()),
				String.valueOf(restoreItem.getStat()),
				String.valueOf(restoreItem.getComp_nm()),
				String.valueOf(restoreItem.getCard_nm()),
				String.valueOf(restoreItem.getCard_info()),
				String.valueOf(restoreItem.getBrand_list()),
				String.valueOf(restoreItem.getComp_id()),
				String.valueOf(restoreItem.getDis_sday()),
				String.valueOf(restoreItem.getDis_eday()),
				String.valueOf(restoreItem.getReg_user()),
				String.valueOf(restoreItem.getReg_day()),
				String.valueOf(restoreItem.getCard_reg_dtm()),
				String.valueOf(restoreItem.getChg_user()),
				String.valueOf(restoreItem.getChg_day()),
				String.valueOf(restoreItem.getMaindis_yn()),
				String.valueOf(restoreItem.getMain_idx()),
				String.valueOf(restoreItem.getMydis_yn()),
				String.valueOf(restoreItem.getEvt_yn()),
				String.valueOf(restoreItem.getNew_yn()),
				String.valueOf(restoreItem.getDisplay_yn()),
				String.valueOf(restoreItem.getLink_yn()),
				String.valueOf(restoreItem.getInfo_url()),
				String.valueOf(restoreItem.getCard_info_url()),
				String.valueOf(restoreItem.getRecomm_yn()),
				String.valueOf(restoreItem.getRecomm_seq()),
				String.valueOf(restoreItem.getLink_url()),
				String.valueOf(restoreItem.getAddr_type()),
				String.valueOf(restoreItem.getLogo_host()),
				String.valueOf(restoreItem.getLogo_url()),
				String.valueOf(restoreItem.getCard_color()),
				String.valueOf(restoreItem.getFont_color()),
				String.valueOf(restoreItem.getGiftshop_yn()),
				String.valueOf(restoreItem.getM_url()),
				String.valueOf(restoreItem.getM_host()),
				String.valueOf(restoreItem.getBc_yn()),
				String.valueOf(restoreItem.getMy_yn()),
				String.valueOf(restoreItem.getMy_bc_card_yn())});
	}

	


	/**
	 * Returns the cardList object itself, not a copy, or null if getData(int) has never run on
	 * this adapter. A later getData(int) clears and refills that same list while the caller still
	 * holds it.
	 */
	public ArrayList<MobileCardListBean> getData() {
		return (cardList!=null)?cardList:null;
	}
	
	/**
	 * Deletes the card's row when getMobileCardInfo finds it. A card_id with no row, or a lookup
	 * that yields null, leaves the table untouched. Like the other single-card methods, it does
	 * not open the database itself.
	 */
	public void delMyMemb(final String cardId) {
		
		final MobileCardListBean mobileCardInfo = getMobileCardInfo(cardId);
		
		if(mobileCardInfo !=null){
			// The row was matched on card_id, so once that column has been read into the bean it
			// is non-null and the DELETE branch runs.
			final String delete_myYn = (mobileCardInfo.getCard_id()!=null)?"Y":"N";
			String SQL="";
			if(delete_myYn.equals("Y")){
				Log.d(logTag, "모바일 카드 삭제");
				// Removes every row with this card_id, not just the first one.
				SQL = "DELETE FROM TbMobileCard WHERE card_id = ? ";
				db.execSQL(SQL, new Object[]{String.valueOf(cardId)});
			}else{
				execSQL(SQL);
			}
		}
		
	}
	
	/**
	 * Empties TbMobileCard through the inherited execSQL but keeps the table itself. A cardList
	 * built earlier is not touched and still holds the old beans.
	 */
	public void MobileCardTableDelete(){
		Log.d(logTag, " MobileCardTableDelete....");
			String SQL="DELETE FROM TbMobileCard";
			execSQL(SQL);	
	}
}
