/*
 * Reads and writes shop rows in the TbMyShopList table, plus card tokens in TbMobileCard, through
 * the inherited DbAdapter helpers. The two-argument constructor loads the list straight away
 * through getData, which fills the shopList field ordered by odr. getMyShopList and getMyShopBean
 * return fresh results instead of touching that field. Every write that carries values builds its
 * SQL as a string and passes text through escapeSql or sqlText, so embedded quotes are doubled.
 * Only getData opens and closes the database itself; the other methods run on whatever connection
 * state the inherited adapter holds.
 */
package com.kt.android.showtouch.fragment.widget.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.adapter.DbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * 데이타 조회 어댑터
 *
 */
public class MyShopDbAdapter extends DbAdapter {

	final String tag = MyShopDbAdapter.class.getSimpleName();
	
	private Context context;
	LoadingDialog loadingDialog;
	
	int loadType;
	
	public static final int START = 0;
	public static final int END = 100;
	
	/**
	 * Load types for getData; only ALL selects rows there, and any other value leaves the list
	 * empty.
	 */
	public static final int ALL = 1;
	public static final int NEW = 3;
	public static final int USER = 4;
	public static final int COOPERATION = 99; // 제휴 서비스 
	public static final int OTHER = 88; // 기타 스토어 
	
	/**
	 * Filled by getData; null until the first load, then cleared and refilled in place on each
	 * later call.
	 */
	ArrayList<MyShopListBean> shopList = null;

	/**
	 * 생성자
	 * 
	 * @param context
	 */
	public MyShopDbAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Unlike the one-argument constructor, this one does not keep the context but loads data at
	 * once, so shopList is ready when construction returns.
	 */
	public MyShopDbAdapter(Context context, int loadType) {
		
		super(context);
		loadingDialog = new LoadingDialog(context, "");
		
		this.loadType = loadType;
		
		getData(loadType);
		
	}
	
	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Quoted SQL text literal for the value; a null value is written as '', the columns' default
	 * (every column is not null).
	 */
	private static String sqlText(String value) {
		// For example, null becomes '' and Kim's becomes 'Kim''s'.
		return value == null ? "''" : "'" + escapeSql(value) + "'";
	}
	
	public void getData(int loadType) {
		
		Cursor cursor = null;

		// Clearing rather than replacing the list means anyone already holding it sees the new
		// rows.
		if (shopList != null)
		{
			shopList.clear();
		}
		else
		{
			shopList = new ArrayList<MyShopListBean>();
		}
		
		this.open();
		
		switch(loadType){
		case ALL:
			// odr is written as a quoted text literal by insertMyShopList, so the cast gives
			// numeric order: '2' sorts before '10', whereas text order would put '10' first.
			cursor = selectQuery("SELECT * FROM TbMyShopList order by CAST(odr AS INTEGER) ASC", null);
			break;
		}
		
		if(cursor != null){
			
			if (cursor.moveToFirst()) {

				do {
					
					MyShopListBean bean = new MyShopListBean();
					
					bean.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
					bean.shop_id = cursor.getString(cursor.getColumnIndex("shop_id"));
					bean.clip_yn = cursor.getString(cursor.getColumnIndex("clip_yn"));
					bean.noti_yn = cursor.getString(cursor.getColumnIndex("noti_yn"));
					bean.odr = cursor.getString(cursor.getColumnIndex("odr"));
					bean.reg_dtm = cursor.getString(cursor.getColumnIndex("reg_dtm"));
					bean.upt_dtm = cursor.getString(cursor.getColumnIndex("upt_dtm"));
					bean.rcmd_yn = cursor.getString(cursor.getColumnIndex("rcmd_yn"));
					bean.image_host = cursor.getString(cursor.getColumnIndex("image_host"));
					bean.image_url = cursor.getString(cursor.getColumnIndex("image_url"));
					bean.shop_nm = cursor.getString(cursor.getColumnIndex("shop_nm"));
					bean.category = cursor.getString(cursor.getColumnIndex("category"));
					
					Log.d(tag, cursor.getString(cursor.getColumnIndex("user_id")) + " shop_id : " + cursor.getString(cursor.getColumnIndex("shop_id")) + " shop_nm : " + cursor.getString(cursor.getColumnIndex("shop_nm")));
					shopList.add(bean);
					
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		// Matches the open() call above; the other methods in this class call neither.
		this.close();
	}

	public ArrayList<MyShopListBean> getMyShopList(){
		
		// A local list that shadows the field, so each call returns a new list and shopList is
		// left unchanged.
		ArrayList<MyShopListBean> shopList = new ArrayList<MyShopListBean>();

		try{
			// Takes at most five rows with no ORDER BY, so which five come back, and in what
			// order, is left to SQLite rather than to odr.
			Cursor cursor = selectQuery("SELECT * FROM TbMyShopList LIMIT 5", null);
			
			if (cursor != null){

					Log.d(tag, "size : " + cursor.getCount());
					if (cursor.moveToFirst()) {
						do {
							
							MyShopListBean bean = new MyShopListBean();
							
							bean.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
							bean.shop_id = cursor.getString(cursor.getColumnIndex("shop_id"));
							bean.clip_yn = cursor.getString(cursor.getColumnIndex("clip_yn"));
							bean.noti_yn = cursor.getString(cursor.getColumnIndex("noti_yn"));
							bean.odr = cursor.getString(cursor.getColumnIndex("odr"));
							bean.reg_dtm = cursor.getString(cursor.getColumnIndex("reg_dtm"));
							bean.upt_dtm = cursor.getString(cursor.getColumnIndex("upt_dtm"));
							bean.rcmd_yn = cursor.getString(cursor.getColumnIndex("rcmd_yn"));
							bean.image_host = cursor.getString(cursor.getColumnIndex("image_host"));
							bean.image_url = cursor.getString(cursor.getColumnIndex("image_url"));
							bean.shop_nm = cursor.getString(cursor.getColumnIndex("shop_nm"));
							bean.category = cursor.getString(cursor.getColumnIndex("category"));
								
							shopList.add(bean);
							
							Log.d(tag, " user_id : " + cursor.getString(cursor.getColumnIndex("user_id")));
							Log.d(tag, " shop_id : " + cursor.getString(cursor.getColumnIndex("shop_id")));
							Log.d(tag, " shop_nm : " + cursor.getString(cursor.getColumnIndex("shop_nm")));
							Log.d(tag, " image_host : " + cursor.getString(cursor.getColumnIndex("image_host")));
							Log.d(tag, " image_url : " + cursor.getString(cursor.getColumnIndex("image_url")));
							Log.d(tag, " rcmd_yn : " + cursor.getString(cursor.getColumnIndex("rcmd_yn")));
							
						} while (cursor.moveToNext());
					}
					
					cursor.close();
			}
		}catch(Exception e){
			// Errors are logged, not thrown; the caller gets the rows read before the failure,
			// possibly none.
			Log.e(tag, "[getShopList] Exception " + e);
		}
		return shopList;
	}
	
	
	/**
	 * 선택 된 아이템 조회
	 * @param shop_id
	 * @return
	 */
	public MyShopListBean getMyShopBean(String shop_id){
		MyShopListBean shopList = null;
		// The id is quote-escaped, so an id such as a'b matches the stored text a'b.
		Cursor cursor = selectQuery("SELECT * FROM TbMyShopList WHERE shop_id='" + escapeSql(shop_id) + "'", null);
		
		try {
			if (cursor.moveToFirst()) {
				// A new bean per row replaces the previous one, so with several matches the last
				// row is returned and with none the result is null.
				do {
					shopList = new MyShopListBean();
					
					shopList.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
					shopList.shop_id = cursor.getString(cursor.getColumnIndex("shop_id"));
					shopList.clip_yn = cursor.getString(cursor.getColumnIndex("clip_yn"));
					shopList.noti_yn = cursor.getString(cursor.getColumnIndex("noti_yn"));
					shopList.odr = cursor.getString(cursor.getColumnIndex("odr"));
					shopList.reg_dtm = cursor.getString(cursor.getColumnIndex("reg_dtm"));
					shopList.upt_dtm = cursor.getString(cursor.getColumnIndex("upt_dtm"));
					shopList.rcmd_yn = cursor.getString(cursor.getColumnIndex("rcmd_yn"));
					shopList.image_host = cursor.getString(cursor.getColumnIndex("image_host"));
					shopList.image_url = cursor.getString(cursor.getColumnIndex("image_url"));
					shopList.shop_nm = cursor.getString(cursor.getColumnIndex("shop_nm"));
					shopList.category = cursor.getString(cursor.getColumnIndex("category"));
					
					Log.d(tag, " user_id : " + cursor.getString(cursor.getColumnIndex("user_id")));
					Log.d(tag, " shop_id : " + cursor.getString(cursor.getColumnIndex("shop_id")));
					Log.d(tag, " shop_nm : " + cursor.getString(cursor.getColumnIndex("shop_nm")));
					Log.d(tag, " image_url : " + cursor.getString(cursor.getColumnIndex("image_url")));

					
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "[getMyShopBean] Exception " + e);
		}
		return shopList;
	}
	
	
	/**
	 * 모바일 카드 업데이트
	 * @param card_id
	 */
	public void updateMobileCard(String card_id) {
		
		Log.d(tag, " 카드 삭제 이후 updateMobileCard card_id : " + card_id);
		
		// Clears the token of the matching card in TbMobileCard rather than deleting the row; SQL
		// errors from execSQL propagate to the caller.
		String SQL =" UPDATE TbMobileCard SET card_token = ''  WHERE card_id = '" + escapeSql(card_id) + "'; ";

		db.execSQL(SQL);
	}
	
	/**
	 * 모바일 카드 업데이트
	 * @param card_id
	 * @param token
	 */
	public void updateToAddMobileCard(String card_id, String token) {
		
		Log.d(tag, " 카드 삭제 이후 updateMobileCard card_id : " + card_id);
		
		// A null token passes through escapeSql unchanged, and the concatenation writes the text
		// null into card_token.
		String SQL =" UPDATE TbMobileCard SET card_token = '" + escapeSql(token) + "'  WHERE card_id = '" + escapeSql(card_id) + "'; ";

		db.execSQL(SQL);
	}
	
	/**
	 * Moca 모바일 카드  정보 저장
	 */

	public void insertMyShopList(MyShopListBean bean) {
		
		Log.d("MyShopAdapter.java" , " >>>>>>> insertMyShopList");
		
		// Every column, odr included, is written as a quoted text literal; a null value as ''.
		String sql = " INSERT INTO TbMyShopList " +
				"  ( " +
				"   user_id, " +
				"   shop_id, " +
				"   clip_yn, " +
				"   noti_yn, " +
				"   odr, " +
				"   reg_dtm, " +
				"   upt_dtm, " +
				"   rcmd_yn, " +
				"   image_host, " +
				"   image_url, " +
				"   shop_nm, " +
				"    category " +
				"  ) " +
				" VALUES " +
				"   ( " +
				"   " + sqlText(bean.user_id) + ", " +
				"    " + sqlText(bean.shop_id) + ", " +
				"    " + sqlText(bean.clip_yn) + ", " +
				"    " + sqlText(bean.noti_yn) + ", " +
				"    " + sqlText(bean.odr) + ", " +
				"    " + sqlText(bean.reg_dtm) + ", " +
				"    " + sqlText(bean.upt_dtm) + ", " +
				"    " + sqlText(bean.rcmd_yn) + ", " +
				"    " + sqlText(bean.image_host) + ", " +
				"    " + sqlText(bean.image_url) + ", " +
				"    " + sqlText(bean.shop_nm) + ", " +
				"    " + sqlText(bean.category) + " " +
				"   ); ";
		
		Log.d(tag ," >>>>>> sql:" + sql);
		// Runs without a try block, so a constraint or SQL error reaches the caller.
		db.execSQL(sql);
	}
	
	
	
	
	/**
	 * 데이타 삭제
	 * @param shop_id
	 */
	public void delMyShopId(String shop_id)
	{
		// A null id deletes nothing; any other id removes every row with that shop_id.
		if(shop_id != null)
		{
			Log.d(tag, "모바일 카드 삭제");
			execSQL("DELETE FROM TbMyShopList WHERE shop_id = '" + escapeSql(shop_id) + "' ");
		}
	}
	
	
	public void MyShopTableDelete()
	{
		Log.d(tag, " MyShopTableDelete....");
		// Removes every row of TbMyShopList, while the table itself remains.
		execSQL("DELETE FROM TbMyShopList");
	}	
}
