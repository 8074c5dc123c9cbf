/*
 * Writes server sync results into the local SQLite tables through the inherited DbAdapter
 * connection. update(ArrayList) looks at each element's runtime type and hands it to the matching
 * typed overload. List beans are passed with this adapter to DataSyncDbColumn insert helpers,
 * while the "my" beans run UPDATE statements that set my_yn = 'Y' on rows matched by id. The
 * ranking methods first reset a flag and sequence column on every row, then number the given ids
 * in list order. Every method that goes through execSQL needs open() to have been called first and
 * close() afterwards.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.SyncBannerListBean;
import com.kt.android.showtouch.api.bean.SyncBrandCpnListBean;
import com.kt.android.showtouch.api.bean.SyncCateListBean;
import com.kt.android.showtouch.api.bean.SyncCpnListBean;
import com.kt.android.showtouch.api.bean.SyncGiftListBean;
import com.kt.android.showtouch.api.bean.SyncGlobalCpnListBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMultiBarListBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncMyGiftBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.bean.SyncMyMultiListBean;
import com.kt.android.showtouch.api.bean.SyncMyPayBean;
import com.kt.android.showtouch.api.bean.SyncPayListBean;
import com.kt.android.showtouch.api.bean.SyncPlusListBean;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.api.bean.SyncThemeListBean;
import com.kt.android.showtouch.api.bean.SyncUserMembListBean;
import com.kt.android.showtouch.api.bean.SyncUsimCardListBean;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.db.bean.CateListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.PayListBean;
import com.kt.android.showtouch.new_bean.My_self_member;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class DataSyncDbAdapter extends DbAdapter {
	/**
	 * Kept so update(My_self_member) can build its own MembDbAdapter on the same Context.
	 */
	private Context dbContext;
	private final String logTag = "DataSyncAdapter";

	public DataSyncDbAdapter(Context context) {
		super(context);
		dbContext = context;
	}

	/**
	 * Takes a raw list of mixed bean types; a null list runs no iterations, and an element
	 * matching no branch is skipped without logging.
	 */
	public void update(ArrayList arrList){
		for(int i = 0 ; arrList!=null && i < arrList.size() ; i++){
			Object obj = arrList.get(i);
			// The first matching instanceof wins, and the cast picks the overload statically. No
			// branch here handles SyncCateListBean, SyncStartBean or SyncThemeListBean, so those
			// overloads must be called directly.
			if(obj instanceof SyncBannerListBean){// 배너 정보
				update((SyncBannerListBean)obj);
			}
			else if(obj instanceof SyncMembListBean){// 멤버십 카드 정보
				update((SyncMembListBean)obj);
			}
			else if(obj instanceof SyncMyMembBean){
				update((SyncMyMembBean)obj);
			}
			else if(obj instanceof SyncCpnListBean){// 제휴사 상품권 정보
				update((SyncCpnListBean)obj);
			}
			else if(obj instanceof SyncGlobalCpnListBean){// 글로벌 상품권 정보
				update((SyncGlobalCpnListBean)obj);
			}
			else if(obj instanceof SyncUserMembListBean){//멤버십카드내에 사용자가 등록한 카드들
				update((SyncUserMembListBean)obj);	
			}
			else if(obj instanceof SyncPayListBean){//결제 정보
				update((SyncPayListBean)obj);	
			}
			else if(obj instanceof SyncGiftListBean){//쿠폰함 정보
				update((SyncGiftListBean)obj);	
			}
			else if(obj instanceof SyncUsimCardListBean){//유심카드 정보
				update((SyncUsimCardListBean)obj);	
			}
			else if(obj instanceof SyncMyCpnBean){// 구매한 쿠폰 정보
				update((SyncMyCpnBean)obj);
			}

			else if(obj instanceof SyncMyPayBean){
				update((SyncMyPayBean)obj);
			}
			else if(obj instanceof SyncMyGiftBean){// 쿠폰 정보
				update((SyncMyGiftBean)obj);
			}
			else if(obj instanceof SyncBannerListBean){// 광고 정보
				update((SyncBannerListBean)obj);//배너
			}
			else if(obj instanceof SyncBrandCpnListBean){
				update((SyncBrandCpnListBean)obj);
			}
			else if(obj instanceof SyncPlusListBean)
			{
				update((SyncPlusListBean)obj);
			}
			else if(obj instanceof SyncMultiBarListBean){// 통합 바코드 갱신
				update((SyncMultiBarListBean)obj);
			}
			else if (obj instanceof SyncMyMultiListBean) {
				update ((SyncMyMultiListBean) obj);
			}
			else if (obj instanceof My_self_member) {
				update ((My_self_member) obj);
			}

		}
	}
	
	/**
	 * Passes this adapter to the column helper, which issues its SQL through this connection, so
	 * open() must already have been called.
	 */
	public void update(SyncBannerListBean bean){
		DataSyncDbColumn.Tbbanner.insertSql(this, bean);

	}
	
	public void update(SyncMembListBean bean){
		DataSyncDbColumn.TbMemb.insertSql(this, bean);
	}
		
	public void update(SyncCpnListBean bean){
		DataSyncDbColumn.TbCpn.insertSql(this, bean);
	}
	
	/**
	 * Global coupons go into the same TbCpn table as partner coupons, through an insertSql
	 * overload that takes this bean type.
	 */
	public void update(SyncGlobalCpnListBean bean){
		DataSyncDbColumn.TbCpn.insertSql(this, bean);
	}
	
	public void update(SyncUserMembListBean bean){
		DataSyncDbColumn.TbUserMemb.insertSql(this, bean);	
	}

	
	public void update(SyncPayListBean bean){
		DataSyncDbColumn.TbPay.insertSql(this, bean);
	}
	
	public void update(SyncGiftListBean bean){
		DataSyncDbColumn.TbGift.insertSql(this, bean);
	}
	
	public void update(SyncUsimCardListBean bean){
		DataSyncDbColumn.TbUsim.insertSql(this, bean);
	}	
	
	public void update(SyncBrandCpnListBean bean){
		DataSyncDbColumn.TbBrandCpnList.insertSql(this, bean);
	}
	
	public void update(SyncPlusListBean bean){
		DataSyncDbColumn.TbPlusList.insertSql(this, bean);
	}

	public void update(SyncMultiBarListBean bean){
		DataSyncDbColumn.TbMultiBarcode.insertSql(this, bean);
	}

	/**
	 * 내가 등록한 멤버쉽 정보를 업데이트 한다.
	 */
	public void update(My_self_member my_self_mem){
		// Uses a separate adapter with its own open and close, so this path does not need this
		// adapter's connection to be open.
		MembDbAdapter membDbAdapter = new MembDbAdapter(dbContext);
		// Reads only the in-memory GlobalApps.sync_bean, so it runs before the open. If it returns
		// null, the check below logs the error before any seq is shifted and no row is inserted.
		SyncUserMembListBean sync_user_memb = getUserMembership(my_self_mem.getMemb_id());	
		try{
			membDbAdapter.open();
			if (sync_user_memb == null || my_self_mem.getSeq() == null) {
				Log.e(logTag, "[update SyncMembListBean] missing user membership or seq");
				return;
			}
			// Runs only after both required values are present, so an early return leaves the
			// TbMemb sequence untouched. In DbAdapter, shiftSeq does nothing unless MembDbAdapter
			// overrides it.
			membDbAdapter.shiftSeq("TbMemb");
			MembListBean memb_bean = new MembListBean();
			// Card-specific values such as the card number, memo, barcode images and seq come from
			// my_self_mem, while the name, images, colours and change day come from the matching
			// sync user membership.
			memb_bean.setUser_memb_id(my_self_mem.getCard_no());		
			memb_bean.setName(sync_user_memb.getName());
			memb_bean.setMemo(my_self_mem.getMemo());
			memb_bean.setChg_day(sync_user_memb.getChg_day());
			memb_bean.setD_url(sync_user_memb.getD_url());
			memb_bean.setD_host(sync_user_memb.getD_host());
			memb_bean.setM_url(sync_user_memb.getM_url());
			memb_bean.setM_host(sync_user_memb.getM_host());
			memb_bean.setBar_url(my_self_mem.getBarcode_url());
			memb_bean.setBar_big_url(my_self_mem.getBarcode_big_url());
			memb_bean.setBar_host(my_self_mem.getHost());
			// The 'Y' marks the row as registered by the user, which is exactly the set that
			// deleteMySelfMemberShip removes.
			memb_bean.setUser_yn("Y");
			memb_bean.setLogo_host(sync_user_memb.getLogo_host());
			memb_bean.setLogo_url(sync_user_memb.getLogo_url());
			memb_bean.setFont_color(sync_user_memb.getFont_color());
			memb_bean.setCard_color(sync_user_memb.getCard_color());	
			// seq was checked for null before the shift above.
			memb_bean.setSeq(my_self_mem.getSeq().intValue());
			// The membership id is kept in the info column, because user_memb_id holds the card
			// number.
			memb_bean.setInfo(my_self_mem.getMemb_id());
			
			// Any exception thrown while building or inserting the row is only logged and never
			// reaches the caller.
			membDbAdapter.insertUserDMemb(memb_bean);
		}catch(Exception e){
			Log.e(logTag, "[update SyncMembListBean] Exception " + e);
		}finally{
			// Also runs on the early return, so the separate adapter is closed on every path.
			membDbAdapter.close();
		}
	}


	/*
	 * @brief 		마이 메뉴 회원 정보를 읽어들인다.
	 * */
	public SyncUserMembListBean getUserMembership (String _memb_id)
	{
		// Reads the in-memory sync result and not the database, so it works whether or not this
		// adapter is open.
		if (GlobalApps.sync_bean != null)
		{
			if (GlobalApps.sync_bean.checkUserMembList ())
			{
				for (Iterator<SyncUserMembListBean> it = GlobalApps.sync_bean.getUsermemb_list().iterator(); it.hasNext();)
				{
					SyncUserMembListBean bean = it.next();
					// Returns the first entry whose memb_id matches. A null _memb_id never
					// matches, because equals(null) is false, so the method returns null.
					if (bean.getMemb_id().equals(_memb_id))
					{
						return bean;
					}
				}
			}
		}
		return null;
	}


	/**
	 * 사용자가 직접 등록한 멤버쉽(user_yn = 'Y') 삭제
	 */
	public void deleteMySelfMemberShip(){
		String sql = "DELETE FROM TbMemb"
			+ " WHERE"
			+"  user_yn = 'Y' ";
			execSQL(sql);
	}
	
	
	
	
	/**
	 * 앱 버전 정보 및 동기화 설정 정보
	 */
	public void update(SyncStartBean bean){
		// Has no WHERE clause, so every row in TbStart receives these values. A getter that
		// returns null is stored as the text 'null' rather than SQL NULL, because quote passes the
		// value through String.valueOf.
		String sql = " UPDATE TbStart SET" 
			+ "   version = " + quote(bean.getVersion()) + "," 
			+ "   lastday = " + quote(bean.getLastday()) + "," 
			+ "   mode = " + quote(bean.getMode()) + "," 
			+ "   msg = " + quote(bean.getMsg()) + "," 
			+ "   gotoid = " + quote(bean.getGotoid()) + "," 
			+ "   mobile = " + quote(bean.getMobile()) + "," 
			+ "   agree = " + quote(bean.getAgree()) + "," 
			+ "   event_yn = " + quote(bean.getEvent_yn()) + "," 
			+ "   event_type = " + quote(bean.getEvent_type()) + "," 
			+ "   event_url = " + quote(bean.getEvent_url()) + "," 
			+ "   event_mode = " + quote(bean.getEvent_mode()) + "," 
			+ "   event_title = " + quote(bean.getEvent_title()) + "," 
			+ "   event_landing = " + quote(bean.getEvent_landing()) + "," 
			+ "   event_size = " + quote(bean.getEvent_size()) + "," 
			+ "   event_id = " + quote(bean.getEvent_id()) + " ";
		execSQL(sql);
	}
	
	
	/**
	 * 사용자 인증된 멤버쉽 및 멤버쉽별 사용자 정보
	 */
	public void update(SyncMyMembBean bean){
		// Changes only the catalogue row whose memb_id matches and marks it with my_yn = 'Y'. If
		// no row matches, the statement changes nothing and raises no error.
		String sql = "UPDATE TbMemb SET"
			+ "   my_yn = 'Y'," 
			+ "   barcode = " + quote(bean.getBarcode()) + "," 
			+ "   barchg_day = " + quote(bean.getBarchg_day()) + "," 
			+ "   bar_host = " + quote(bean.getHost()) + "," 
			+ "   bar_url = " + quote(bean.getUrl()) + "," 
			+ "   bar_big_url = " + quote(bean.getBig_url()) + "," 
			+ "   d_url = " + quote(bean.getDimg_url()) + "," 
			+ "   chg_day = " + quote(bean.getDchg_day()) + "," 
			+ "   usepoint = " + quote(bean.getUsepoint()) + "," 
			+ "   savepoint = " + quote(bean.getSavepoint()) + "," 
			+ "   refresh_time = " + quote(bean.getRefresh_time()) + "," 
			+ "   cpn_cnt = " + quote(bean.getCpn_cnt()) + "," 
			+ "   accum_stamp = " + quote(bean.getAccum_stamp()) + "," 
			+ "   usable_stamp = " + quote(bean.getUsable_stamp()) + "," 
			+ "   pnt_time = " + quote(bean.getPnt_time()) + "," 
			+ "   bar_type = " + quote(bean.getBar_type()) + "," 
			+ "   link_url = " + quote(bean.getLink_url()) + ","
			+ "   image_url = " + quote(bean.getImage_url()) + "," 
			+ "   image_host = " + quote(bean.getImage_host())
			+ " WHERE"
			+"   memb_id = " + quote(bean.getMemb_id()) + " ";
		
		execSQL(sql);
	}
	
	
	/**
	 * 쿠폰 리스트에서 구매한 쿠폰에 대한 업데이트
	 */
	public void update(SyncMyCpnBean bean){
		// Fills in the purchase details on the coupon row that has the same cpn_id. The bean's
		// sday and eday are stored in separate my_sday and my_eday columns.
		String sql = "UPDATE TbCpn SET"
			+ "   my_yn = 'Y'," 
			+ "   memb_id = " + quote(bean.getMemb_id()) + ","
			+ "   barcode = " + quote(bean.getBarcode()) + "," 
			+ "   my_sday = " + quote(bean.getSday()) + "," 
			+ "   my_eday = " + quote(bean.getEday()) + "," 
			+ "   img_host = " + quote(bean.getImg_host()) + "," 
			+ "   img_url = " + quote(bean.getImg_url()) + "," 
			+ "   barchg_day = " + quote(bean.getBarchg_day()) + "," 
			+ "   usim_str = " + quote(bean.getUsim_str())
			+ " WHERE"
			+"   cpn_id = " + quote(bean.getCpn_id()) + " ";
		
		execSQL(sql);
		
		
	}
	
	
	/**
	 * 등록된 결제 리스트 정보 업데이트
	 */
	public void update(SyncMyPayBean bean){
		// Only the flag changes; every TbPay row with this memb_id is marked, not just a single
		// row.
		String sql = "UPDATE TbPay SET"
			+ "   my_yn = 'Y'"
			+ " WHERE"
			+"   memb_id = " + quote(bean.getMemb_id()) + " ";
		execSQL(sql);
	}
	
	
	/**
	 * 등록된 기프트 정보 업데이트
	 */
	public void update(SyncMyGiftBean bean){
		// Updates the gift row with the matching gift_id; when no such row exists, nothing is
		// added.
		String sql = " UPDATE TbGift SET" 
			+ "  my_yn = 'Y',"
			+ "   reg_day = " + quote(bean.getReg_day()) + ","
			+ "   stat = " + quote(bean.getStat()) + " " 
			+ " WHERE"
			+"  gift_id = " + quote(bean.getGift_id()) + " ";
		
		execSQL(sql);
	}
	
	/**
	 * 카테고리 정보에 대한 업데이트
	 */
	public void update(SyncCateListBean bean){
		// If cate_id is covered by a unique or primary key in TbCate, an existing category is
		// replaced; otherwise a new row is added.
		String sql = " INSERT OR REPLACE " 
			+ " INTO"
			+ " TbCate"
			+ "   (" 
			+ "    cate_id," 
			+ "     name" 
			+ "    ) VALUES " 
			+ "   (" 
			+ "    " + quote(bean.getCate_id()) + "," 
			+ "     " + quote(bean.getName())
			+ "    )";
		
		execSQL(sql);
	}
	
	/**
	 * 추천 쿠폰리스트에 해당하는 쿠폰 리스트 업데이트
	 * @param _arrId
	 */
	public void updateCpnRecom(ArrayList<String> _arrId){
		// Clears every row first so that earlier recommendations do not remain. With ["A","B"],
		// all rows get -1/'N', then A gets 0/'Y' and B gets 1/'Y'. A null list leaves all rows in
		// the cleared state.
		execSQL(" UPDATE TbCpn SET recomm_seq = -1, recomm_yn = 'N' ");
		for(int i = 0 ; _arrId != null && i < _arrId.size() ; i++){
			String sql = " UPDATE TbCpn SET recomm_seq = " + i + ", recomm_yn = 'Y' " 
					+ " WHERE cpn_id = " + quote(_arrId.get(i)) +" ";
			execSQL(sql);
		}
	}
	
	/**
	 * 인기 쿠폰리스트에 해당하는 쿠폰 리스트 업데이트
	 */
	public void updateCpnPopu(ArrayList<String> _arrId){
		// Uses the same reset-then-number pattern as updateCpnRecom, with a separate counter that
		// gives the position of each id in the list.
		execSQL(" UPDATE TbCpn SET popu_seq = -1, popu_yn = 'N' ");
		int seq = 0;
		for (String cpn_id : _arrId) {
			String sql = " UPDATE TbCpn SET popu_seq = " + seq + ", popu_yn = 'Y' "
					+ " WHERE cpn_id = " + quote(cpn_id) +" ";
			execSQL(sql);
			seq++;
		}
	}

	/**
	 * 인기 멤버쉽 업데이트
	 */
	public void updateMembPopu(ArrayList<String> _arrId){
		// Clears popularity for all memberships, then numbers the listed memb_ids from 0 in list
		// order.
		execSQL(" UPDATE TbMemb SET popu_seq = -1, popu_yn = 'N' ");
		int seq = 0;
		for (String memb_id : _arrId) {
			String sql = " UPDATE TbMemb SET popu_seq = " + seq + ", popu_yn = 'Y' "
					+ " WHERE memb_id = " + quote(memb_id) +" ";
			execSQL(sql);
			seq++;
		}
	}

	/**
	 * 신규 멤버쉽 업데이트
	 */
	public void updateMembNew(ArrayList<String> _arrId){
		// Clears the new flags on all memberships, then numbers the given memb_ids 0, 1, 2 and so
		// on as new.
		execSQL(" UPDATE TbMemb SET new_seq = -1, new_yn = 'N' ");
		int seq = 0;
		for (String memb_id : _arrId) {
			String sql = " UPDATE TbMemb SET new_seq = " + seq + ", new_yn = 'Y' "
					+ " WHERE memb_id = " + quote(memb_id) +" ";
			execSQL(sql);
			seq++;
		}
	}

	/**
	 * 추천 멤버쉽 카드 업데이트
	 */
	public void updateMembRecom(ArrayList<String> _arrId){
		// Resets to 9999 rather than -1, so an ascending sort on recomm_seq puts unlisted
		// memberships after the listed ones, as long as fewer than 9999 ids are passed.
		execSQL(" UPDATE TbMemb SET recomm_seq = 9999, recomm_yn = 'N' ");
		for(int i = 0 ; _arrId != null && i < _arrId.size() ; i++){
			String sql = " UPDATE TbMemb SET recomm_seq = " + i + ", recomm_yn = 'Y' "
					+ " WHERE memb_id = " + quote(_arrId.get(i)) +" ";
			execSQL(sql);
		}
	}
	
	/**
	 * 추천 지불수단 업데이트
	 */
	public void updatePayRecom(ArrayList<String> _arrId){
		// Recommended payment methods are matched on TbPay.memb_id, using the recom_seq and
		// recom_yn columns.
		execSQL(" UPDATE TbPay SET recom_seq = -1, recom_yn = 'N' ");
		for(int i = 0 ; _arrId != null && i < _arrId.size() ; i++){
			String sql = " UPDATE TbPay SET recom_seq = " + i + ", recom_yn = 'Y' " 
					+ " WHERE memb_id = " + quote(_arrId.get(i)) +" ";
			execSQL(sql);
		}
	}

	/**
	 * 사용자 통합바코드 서비스 동기화 정보 업데이트
	 */
	public void update(SyncMyMultiListBean bean){
		// The seq value is written as a quoted literal, and only the row whose multi_id matches is
		// marked my_yn = 'Y'.
		String sql = "UPDATE TbMultiBarcode SET"
				+ "    seq =  " + quote(bean.getSeq()) + " , " 
				+ "reg_day =  " + quote(bean.getReg_day()) + " , " 
				+ "my_yn = 'Y' WHERE multi_id = " + quote(bean.getMulti_id());
		
				execSQL(sql);
				
	}
	
	/**
	 * Updates only an existing theme row by theme_id; a theme that is not already in TbTheme is
	 * not inserted.
	 */
	public void update(SyncThemeListBean bean){
		String sql = "UPDATE TbTheme SET"
				+ "    theme_name =  " + quote(bean.getTheme_name()) + " , " 
				+ "stat =  " + quote(bean.getStat()) + " , " 
				+ "end_date =  " + quote(bean.getEnd_date()) + " , " 
				+ "start_date =  " + quote(bean.getStart_date()) + " " 
				+ " WHERE theme_id = " + quote(bean.getTheme_id());
								
				execSQL(sql);
	}
	
	
	/**
	 * 빈 카테고리 리스트를 반환한다. 조건은 사용하지 않는다.
	 * @param sWhere 
	 * @return ArrayList
	 */
	public ArrayList<CateListBean> getCateByWhere(String sWhere)
	{
		ArrayList<CateListBean> cateArray = new ArrayList<CateListBean>();
		
		return cateArray;
	}
	
	/**
	 * 빈 배너 리스트를 반환한다. 조건은 사용하지 않는다.
	 * @param sWhere 
	 * @return ArrayList
	 */
	public ArrayList<BannerListBean> getBannerByWhere(String sWhere)
	{
		ArrayList<BannerListBean> bannerArray = new ArrayList<BannerListBean>();
		
		return bannerArray;
	}
	
	/**
	 * 빈 지불수단 리스트를 반환한다. 조건은 사용하지 않는다.
	 * @param sWhere 
	 * @return ArrayList
	 */
	public ArrayList<PayListBean> getPayByWhere(String sWhere)
	{
		ArrayList<PayListBean> payArray = new ArrayList<PayListBean>();
		
		return payArray;
	}

	
	
}
