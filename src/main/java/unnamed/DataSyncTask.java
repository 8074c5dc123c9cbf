/*
 * Applies one server sync payload to the app's local state. The constructor keeps the payload in
 * memory and in a private preference file, and records the user type. doInBackground copies
 * settings into the shared MocaConstants singleton and rewrites the local tables inside one
 * transaction. onPostExecute then runs the UI-side follow-ups. The table work is a mark-and-sweep:
 * sync flags are reset to 'N', the update calls write the payload, and rows still flagged 'N' are
 * deleted. When the payload's customer id is "NEW" but the locally stored id decrypts to something
 * else, both the background and post steps stop early and the manager shows its reset dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.SyncBrandCpnListBean;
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
import com.kt.android.showtouch.api.bean.SyncUserMembListBean;
import com.kt.android.showtouch.api.bean.SyncUsimCardListBean;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.db.adapter.DataSyncDbColumn;
import com.kt.android.showtouch.db.adapter.MultiBarodeDbColumn;
import com.kt.android.showtouch.db.adapter.MultiBarodeItemDbColumn;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyCouponFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.StartProcess;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.new_bean.My_self_member;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.view.MocaBanner;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.util.ArrayList;

/**
 * Takes no parameters and returns no result, so all data moves between the background step and the
 * UI step through the fields below and the shared singletons.
 */
public class DataSyncTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Set in doInBackground from the payload and read in onPostExecute to run the start process on
	 * the first sync. It stays null if the payload has no start section or the background step
	 * returned before reaching it.
	 */
	private SyncStartBean startBean = null;
	private StatisticsManager statisticsManager = null;
	private MocaConstants mocaConstants = null;
	/**
	 * The payload given to the constructor; every later step reads from it.
	 */
	private DataSyncBean syncBean = null;
	/**
	 * Owner of the context, log tag, listener and progress callbacks, always reached through its
	 * static helper methods.
	 */
	final DataSyncManager syncManager;
	
	/**
	 * Runs on the caller's thread before execute, so the memory copy, the preference copy and the
	 * stamp save happen even if the task is never executed. bean must be non-null, since its
	 * getters are called before it is stored in syncBean.
	 */
	public DataSyncTask(DataSyncManager syncManager, DataSyncBean bean) {
		this.syncManager = syncManager;
	
		/* 메모리 변수에 변경된 멤버십 정보 저장 */
		GlobalApps.sync_bean = bean;
		
		/* 변경된 멤버십 정보가 포함된 전체 정보를 Preference에 저장 */
		String str = new Gson().toJson(bean);
		// Writes the JSON under key "data" in the private "data_sync" file, replacing the payload
		// saved by the previous sync.
		Preparence prefe = new Preparence(DataSyncManager.getContext(syncManager), "data_sync", Context.MODE_PRIVATE);
		prefe.putPrefrenceData("data", str);
		
		statisticsManager = new StatisticsManager(DataSyncManager.getContext(syncManager));
		statisticsManager.clearParam();
		mocaConstants = MocaConstants.getInstance(DataSyncManager.getContext(syncManager));
		mocaConstants.getUsimYnAndInit();
		Log.d(DataSyncManager.getTag(syncManager), "[ApiDataSync] bean.getUser_type() : " + bean.getUser_type());
		Log.d(DataSyncManager.getTag(syncManager), "[ApiDataSync] bean.getAgree_bcpay() : " + bean.getAgree_bcpay());
		// The stored user type is replaced only when it is empty or "N"; any other stored value is
		// kept, whatever the payload says.
		if(MocaSharedPreference.getInstance(DataSyncManager.getContext(syncManager)).getPrefString("user_type").equals("")
				|| MocaSharedPreference.getInstance(DataSyncManager.getContext(syncManager)).getPrefString("user_type").equals("N")){
			MocaSharedPreference.getInstance(DataSyncManager.getContext(syncManager)).setPrefString("user_type", bean.getUser_type() );
		}
		DataSyncManager.callSaveStamp(syncManager, bean);
		syncBean = bean;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Log.d(DataSyncManager.getTag(syncManager), "[doInBackground] bean : " + syncBean);
		if (syncBean == null)
			return null;
		
        Log.d(DataSyncManager.getTag(syncManager), "-bean.getCust_id() : " + syncBean.getCust_id());
        Log.d(DataSyncManager.getTag(syncManager), "-g.CUST_ID : " + mocaConstants.CUST_ID);
        Log.d(DataSyncManager.getTag(syncManager), "-g.DEFAULT_CUST_ID : " + "NEW");
        Log.d(DataSyncManager.getTag(syncManager), "-AES256Cipher.getAesMsg g.CUST_ID : " + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
        // Mismatch guard: the server reports a new customer ("NEW") while the stored id, once
        // decrypted, is neither "NEW" nor "NEW2". Example: payload "NEW" with a stored id that
        // decrypts to a real id stops here, writes nothing and closes the progress; onPostExecute
        // repeats this test to show the reset dialog.
        if(syncBean.getCust_id() != null && syncBean.getCust_id().equals("NEW") &&
        	AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW") == false &&
        	AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW2") == false){
        	 
        	Log.d(DataSyncManager.getTag(syncManager), "bean.getCust_id() : "+syncBean.getCust_id());
             Log.d(DataSyncManager.getTag(syncManager), "g.CUST_ID : "+ mocaConstants.CUST_ID);
             Log.d(DataSyncManager.getTag(syncManager), "AES256Cipher.getAesMsg g.CUST_ID : "+AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
        	DataSyncManager.callCloseProgress(syncManager);
        	return null;
        }
        
        /* 올레카드 값 update를 위한 부분 */
        if(syncBean.getMy_member() != null)
        for(SyncMyMembBean membBean:syncBean.getMy_member()){
        	// Copies the real card number of each matching membership, so if several entries
        	// match, the last one wins.
        	if(membBean.getMemb_id().equals("olleh")){
        		mocaConstants.realcard_no = membBean.getRealcard_no();
        	}
        }		
        // Plain copies into the shared singleton with no null checks, so a missing value in the
        // payload overwrites whatever the previous sync left there.
        mocaConstants.giftBuyUrl = syncBean.getGift_buy_url();
        mocaConstants.giftUselistUrl = syncBean.getGift_uselist_url();
        mocaConstants.giftshowBuyUrl = syncBean.getGiftshow_buy_url();
        mocaConstants.giftshowAgree = syncBean.getGiftshow_agree();
        mocaConstants.giftshowAgreeUrl = syncBean.getGiftshow_agree_url();
        mocaConstants.shopGiftUrl = syncBean.getShop_gift_url();
        mocaConstants.newYn = syncBean.getNewYn();
        mocaConstants.a_shop_url = syncBean.getA_shop_url();
        mocaConstants.admixer = syncBean.getAdmixer();
        Log.d(DataSyncManager.getTag(syncManager), "a_shop_url : "+mocaConstants.a_shop_url);
        mocaConstants.push_yn = syncBean.getPush_yn();
        mocaConstants.agr_pop_yn = syncBean.getAgr_pop_yn();
        mocaConstants.agr_pop_url = syncBean.getAgr_pop_url();
        Log.d(DataSyncManager.getTag(syncManager), "push_yn : "+mocaConstants.push_yn);
        
        mocaConstants.setPayWebUrl(syncBean.getPay_web_url());
    	Log.d(DataSyncManager.getTag(syncManager), "[ApiDataSync] pay_web_url : " + syncBean.getPay_web_url());
        mocaConstants.setPayWebVer(syncBean.getPay_web_ver());
        mocaConstants.voa_url = syncBean.getVoa_url();
        
        mocaConstants.uq = syncBean.getUq();
        mocaConstants.recom_search_list = syncBean.getRecom_search_list();
        mocaConstants.theme_list = syncBean.getTheme_list();
        
    	// The list is stored as-is even when null or empty; the size check below only guards the
    	// read of its first element for logging.
    	mocaConstants.luck_info = syncBean.getLuck_info();
    	if(syncBean.getLuck_info() != null && syncBean.getLuck_info().size() > 0){
    		Log.d(DataSyncManager.getTag(syncManager), "bean.getLuck_info() : "+syncBean.getLuck_info().size());
    		Log.d(DataSyncManager.getTag(syncManager), "bean.getLuck_info() url : "+ syncBean.getLuck_info().get(0).getUrl());
    	}
    	
        // Table changes from here up to setTransactionSuccessful run in one transaction, which is
        // ended in the finally block.
        DataSyncDbAdapter db = new DataSyncDbAdapter(DataSyncManager.getContext(syncManager));
        try
		{
			db.open();
			db.beginTransaction();
			
			/* 각 테이블의 동기화 플래그 초기화, 실패 시 테이블 생성 */
			try{
				db.execSQL(" UPDATE TbMemb SET my_yn = 'N'  WHERE direct_yn <> 'Y'    AND user_yn <> 'Y' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TBMemb Exception " + e);
				db.execSQL(DataSyncDbColumn.TbMemb.createTb(false));
			}

			try{
				db.execSQL(" UPDATE TbCpn SET my_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Cpn Exception " + e);
				db.execSQL(DataSyncDbColumn.TbCpn.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbPay SET my_yn = 'N'  WHERE cash_yn <> 'Y' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Pay Exception " + e);
				db.execSQL(DataSyncDbColumn.TbPay.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbGift SET my_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Gift Exception " + e);
				db.execSQL(DataSyncDbColumn.TbGift.createTb());
			}
			
			// These data_sync_yn resets are the mark half of the sweep. The DELETEs after the
			// update calls remove every row whose flag is still 'N'.
			try{
				db.execSQL(" UPDATE TbMemb SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbMemb Exception " + e);
				db.execSQL(DataSyncDbColumn.TbMemb.createTb(false));
			}
			
			try
			{
				db.execSQL(" UPDATE TbUserMemb SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbUserMemb Exception " + e);
				db.execSQL(DataSyncDbColumn.TbUserMemb.createTb());
			}
			
			try{
				db.execSQL(" UPDATE Tbbanner SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Tbbanner Exception " + e);
				db.execSQL(DataSyncDbColumn.Tbbanner.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbCate SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbCate Exception " + e);
				db.execSQL(DataSyncDbColumn.TbCate.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbCpn SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbCpn Exception " + e);
				db.execSQL(DataSyncDbColumn.TbCpn.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbGift SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbGift Exception " + e);
				db.execSQL(DataSyncDbColumn.TbGift.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbPay SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbPay Exception " + e);
				db.execSQL(DataSyncDbColumn.TbPay.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbUsim SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbUsim Exception " + e);
				db.execSQL(DataSyncDbColumn.TbUsim.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbBrandCpnList SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbBrandCpnList Exception " + e);
				db.execSQL(DataSyncDbColumn.TbBrandCpnList.createTb());
			}
			
			try{
				db.execSQL(" UPDATE TbPlusList SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbPlusList Exception " + e);
				db.execSQL(DataSyncDbColumn.TbPlusList.createTb());
			}
			
			try
			{
				db.execSQL(" UPDATE TbMultiBarcode SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbMultiBarcodeColumn Exception " + e);
				db.execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
			}
			
			try
			{
				db.execSQL(" UPDATE TbMultiBarodeItem SET data_sync_yn = 'N' ");
			} catch(Exception e) {
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] TbMultiBarcodeItemColumn Exception " + e);
				db.execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem.createTb());
			}
			
			// A null section is skipped rather than cleared. The rows of that table stay flagged
			// 'N', and the sweep below then removes them, subject to its extra conditions.
			ArrayList<SyncMembListBean> membList = syncBean.getMemb_list();
			if( membList != null )
				db.update(membList);
			else
			{
				Log.d(DataSyncManager.getTag(syncManager), "OOPS : === MembershipList IS NULL ===");
			}
			
			ArrayList<SyncMyMembBean> myMembList = syncBean.getMy_member();
			if( myMembList != null )
			{
				db.update(myMembList);
			}
			
			ArrayList<String> membPopuList = syncBean.getPopu_seq();
			if( membPopuList != null )
			{
				db.updateMembPopu(membPopuList);
			}
			ArrayList<String> membPopuList2 = syncBean.getReg_seq();
			if( membPopuList2 != null )
			{
				db.updateMembNew(membPopuList2);
			}
			
			ArrayList<String> membRecomList = syncBean.getRecom_seq();
			if( membRecomList != null )
			{
				db.updateMembRecom(membRecomList);
			}
			
			ArrayList<SyncCpnListBean> cpnList = syncBean.getCpn_list();
			if( cpnList != null )
				db.update(cpnList);

			ArrayList<SyncGlobalCpnListBean> globalCpnList = syncBean.getGlobal_cpn_list();
			if( globalCpnList != null )
				db.update(globalCpnList);
			
			ArrayList<SyncMyCpnBean> myCpnList = syncBean.getMy_cpn();
			if( myCpnList != null )
				db.update(myCpnList);
			
			ArrayList<String> cpnRecomList = syncBean.getCpn_recom_seq();
			if( cpnRecomList != null )
				db.updateCpnRecom(cpnRecomList);
			
			ArrayList<String> cpnPopuList = syncBean.getCpn_popu_seq();
			if( cpnPopuList != null )
				db.updateCpnPopu(cpnPopuList);
			
			ArrayList<SyncUserMembListBean> userMembList = syncBean.getUsermemb_list();
			if( userMembList != null )
				db.update(userMembList);
			
			ArrayList<SyncPayListBean> payList = syncBean.getPay_list();
			if( payList != null )
				db.update(payList);
			
			ArrayList<SyncMyPayBean> myPayList = syncBean.getMy_pay();
			if( myPayList != null )
				db.update(myPayList);
			
			ArrayList<String> payRecomList = syncBean.getPay_recom_seq();
			if( payRecomList != null )
				db.updatePayRecom(payRecomList);
			
			ArrayList<SyncGiftListBean> giftList = syncBean.getGift_list();
			if( giftList != null )
				db.update(giftList);
			
			ArrayList<SyncMyGiftBean> myGiftList = syncBean.getMy_gift();
			if( myGiftList != null )
				db.update(myGiftList);
			
			ArrayList<SyncUsimCardListBean> usimCardList = syncBean.getUsim_card_list();
			if( usimCardList != null )
				db.update(usimCardList);
			
			// Kept in the field as well as written to the database, so that onPostExecute can run
			// the start process with it.
			startBean = syncBean.getStart();
			if( startBean != null)
				db.update(startBean);
			
			ArrayList bannerList = syncBean.getBanner();
			if( bannerList != null )
			{
				Log.d(DataSyncManager.getTag(syncManager), "bannerList size : " + bannerList.size()); 
				db.update(bannerList);
			}
			
			ArrayList<SyncBrandCpnListBean> brandList = syncBean.getBrand_list();
			if( brandList != null)
				db.update(brandList);
			
			ArrayList<SyncPlusListBean> plusList = syncBean.getPlus_list();
			if( plusList != null)
				db.update(plusList);
			
			ArrayList<SyncMultiBarListBean> multiList = syncBean.getMulti_list();
			if ( multiList != null)
				db.update(multiList);
			
			ArrayList<SyncMyMultiListBean> myMultiList = syncBean.getMy_multi();
			if( myMultiList != null)
				db.update(myMultiList);
			
			// Success is marked before the sweep, but the DELETEs below still run inside the open
			// transaction, which finally closes. The sweep keeps TbMemb rows unless direct_yn and
			// user_yn are both 'N', keeps TbPay rows unless cash_yn is 'N', and keeps
			// TbMultiBarcode rows whose user_yn is 'Y'. Every other table loses all rows still
			// flagged 'N'.
			db.setTransactionSuccessful();	
			
			/* 동기화되지 않은 데이터 삭제 */
			db.execSQL(" DELETE FROM TbMemb WHERE    direct_yn = 'N'    AND user_yn = 'N'    AND data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbUserMemb WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM Tbbanner WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbCate WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbCpn WHERE    data_sync_yn = 'N' ");

			db.execSQL(" DELETE FROM TbGift WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbPay WHERE    data_sync_yn = 'N'    AND cash_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbUsim WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbBrandCpnList WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbPlusList WHERE    data_sync_yn = 'N' ");
			
			db.execSQL(" DELETE FROM TbMultiBarcode WHERE    data_sync_yn = 'N'  AND user_yn <> 'Y' ");
			
			db.execSQL(" DELETE FROM TbMultiBarodeItem WHERE    data_sync_yn = 'N' ");
			
			/** 멀티바코드 인기/추천 순서 저장 **/
			try{
				
				// The array is stored even when null. In that case .length throws, the catch below
				// logs it, and TbMultiBarcode keeps its previous recommendation order, because the
				// reset to '999' has not run yet.
				mocaConstants.multi_recom_seq = syncBean.getMulti_recom_seq();
				
				int length = syncBean.getMulti_recom_seq().length;
				Log.d(DataSyncManager.getTag(syncManager), "bean.getMulti_recom_seq() length : "+syncBean.getMulti_recom_seq().length);
				Log.d(DataSyncManager.getTag(syncManager), "bean.getMulti_recom_seq()  : "+syncBean.getMulti_recom_seq());
				
				// Every row is reset to '999' first, so only ids in the current list get a
				// position. Example: list ["a","b"] gives a the value '0' and b the value '1', and
				// every other row ends with '999'.
				db.execSQL(" UPDATE TbMultiBarcode SET multi_recom_seq = '999' ");
				
				for(int i = 0; i<length;i++){
					// 작은따옴표를 이스케이프하여 SQL 문자열에 삽입
					String multiId = String.valueOf(mocaConstants.multi_recom_seq[i]).replace("'", "''");
					// The index is written as text. The id is spliced into the SQL, so the doubled
					// quotes above keep an id like o'k, written as o''k, inside its string
					// literal.
					db.execSQL(" UPDATE TbMultiBarcode SET multi_recom_seq = '"+i+"'  WHERE multi_id='"+ multiId + "'");
					db.execSQL(" UPDATE TbMultiBarcode SET is_recommend = 'Y'  WHERE multi_id='"+ multiId + "'");
				}
			} catch (Exception e){
				Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Exception " + e);
			}
			
			
		}
		catch(Exception e)
		{
			// Catches any failure in the table work. If it was thrown before
			// setTransactionSuccessful, the transaction ends without being marked successful.
			Log.e(DataSyncManager.getTag(syncManager), "[doInBackground] Exceptio ERROR DataSync : " + e);
		}
		finally
		{
			// Runs after both success and failure. The database is closed and reopened, so the
			// self-registered memberships below are written outside the transaction that just
			// ended and are saved even when the main sync failed.
			db.endTransaction();
			db.close();
			db.open();

			// Skipped when the list is null or empty, so existing rows stay in place when the
			// server sends none.
			final ArrayList<My_self_member> myMembershipList = syncBean.getMy_self_member();
			if(myMembershipList != null)
				if(myMembershipList.size() > 0) {
					// 서버 목록이 내 등록 카드 전부이므로 앞선 동기화가 넣은 행을 지우고 다시 넣는다 (카드마다 한 행)
					db.deleteMySelfMemberShip();
					db.update(myMembershipList);
				}
			db.close();
			
			Log.d(DataSyncManager.getTag(syncManager), "[doInBackground] Finished");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// Refreshed first, so even the early-exit path below leaves the USIM status current.
		mocaConstants.USIM_YN = mocaConstants.getUsimStatus(2);
		// Same mismatch test as in doInBackground. Here it shows the reset dialog and skips the
		// listener, the start process, the banner refresh and the popups.
		if(syncBean.getCust_id() != null && syncBean.getCust_id().equals("NEW") &&
				AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW") == false &&
				AES256Cipher.getAesMsg(mocaConstants.CUST_ID).equals("NEW2") == false){
			Log.d(DataSyncManager.getTag(syncManager), "onPostExecute, nothing");
			DataSyncManager.callShowResetDialog(syncManager);
			cancel(true);
			return;
		}
		
		if(DataSyncManager.getListener(syncManager) != null) {
			DataSyncManager.getListener(syncManager).onComplete();
			Log.d(DataSyncManager.getTag(syncManager), "onPostExecute, mOnDataSyncListener.onComplete()");
		}
		
		// isSynced lives on the manager, so the start process runs only for that manager's first
		// completed sync. The flag is set to true even when startBean is null, so a start section
		// in a later payload is not processed here.
		if(!syncManager.isSynced) {
			Log.d(DataSyncManager.getTag(syncManager), "최초 1회 start정보를 처리 한다.");
			if(startBean != null){
				Log.d(DataSyncManager.getTag(syncManager), "start.exec();");
				new StartProcess(DataSyncManager.getContext(syncManager), startBean).exec();
			}
		}
		
		syncManager.isSynced = true;
		/** 메인&서브 타이틀 설정 */
		if(MocaBanner.instance != null)
			MocaBanner.instance.loadBannerText();
		
		Log.d("MOCA_Wallet DialogUtil", "finish loading ");
		// Clears the global loading flag before the progress indicator is closed.
		Loading2.isLoading = false;
		DataSyncManager.callCloseProgress(syncManager);
		
		Log.d(DataSyncManager.getTag(syncManager), "[jdoe]g.agr_pop_url : "+mocaConstants.agr_pop_url);
		
		
		// The agreement popup opens only when the flag is exactly "Y" and the URL is non-empty.
		// The URL gets "?user_id=" followed by CUST_ID as stored in the constants, without
		// decrypting it.
		if(mocaConstants.agr_pop_yn != null && mocaConstants.agr_pop_yn.equals("Y") && mocaConstants.agr_pop_url != null && mocaConstants.agr_pop_url.length() > 0){
			Intent intent = null;
			intent = new Intent(DataSyncManager.getContext(syncManager), MocaActivity.class);
			intent.putExtra("FLAG", 18);
			intent.putExtra("URL", mocaConstants.agr_pop_url+"?user_id="+mocaConstants.CUST_ID);
			DataSyncManager.getContext(syncManager).startActivity(intent);
		}
		DataSyncManager.callLoadWidgetItems(syncManager);
		
		// A pending request for the coupon page is used once: the coupon list is reloaded and
		// mPage is cleared, so the next sync does not repeat it.
		if(Loading2.mPage != null && Loading2.mPage.equals("my_coupon")){
			CouponMyCouponFragment.newInstance().ReLoadCoupon();
			Loading2.mPage = null;
		}
		
		if(syncBean.getAgree_pri_ver()!=null){
			// Integer.valueOf throws NumberFormatException for a non-numeric version. Example:
			// "11" with a full member and receipt use "Y" stores the encrypted customer id and the
			// version string, while "10" stores nothing.
			int ver = Integer.valueOf(syncBean.getAgree_pri_ver());
			if(Func.isFullMember(DataSyncManager.getContext(syncManager)) && ver>=11){
				if(syncBean.checkReceipt_use_yn("Y")){
					Preparence pre_r = new Preparence(DataSyncManager.getContext(syncManager), "receipt_cust", Context.MODE_PRIVATE);
					pre_r.putPrefrenceData("cust", AES256Cipher.setAesMsg(syncBean.getCust_id()));
					pre_r.putPrefrenceData("receipt_terms", syncBean.getAgree_pri_ver());
				}
			}
		}
		// Checked on its own, whatever the version: on "n" both receipt entries are set to empty
		// strings and the receipt menu visibility is refreshed through the Loading2 instance.
		if(syncBean.checkReceipt_use_yn("n")){
			Preparence pre_r = new Preparence(DataSyncManager.getContext(syncManager), "receipt_cust", Context.MODE_PRIVATE);
			pre_r.putPrefrenceData("cust", "");
			pre_r.putPrefrenceData("receipt_terms", "");
			Loading2._instance.isVisibleReceiptMenu();
		}
		// The background work has already finished, so this only marks the task as cancelled and
		// undoes nothing.
		cancel(true);
	}
}
