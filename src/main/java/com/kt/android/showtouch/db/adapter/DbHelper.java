/*
 * Opens the app's SQLite database through SQLiteOpenHelper. onCreate builds a fresh install's
 * tables from the column classes' CREATE and seed statements. onUpgrade brings an older schema
 * forward step by step, choosing each step from a threshold on the old version. Most steps sit in
 * their own try, so a failing ALTER or CREATE is logged and later steps still run. Version 1
 * databases also go through upgradeFromMywallet, which copies rows of the old mycontent table into
 * TbMemb and uses the stored Context to find saved images; versions below 32 also get their
 * settings password rewritten and their multi-barcode rows pruned.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.CheckCrossSiteScript;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statement failures are caught and logged inside both callbacks rather than thrown back to
 * SQLiteOpenHelper, so the helper still finishes its transaction and records the new version with
 * whichever steps succeeded.
 */
public class DbHelper extends SQLiteOpenHelper  {

    /**
     * Tag for every log line here; getClass() gives the runtime class, so a subclass would log
     * under its own name.
     */
    private final String logTag = getClass().getSimpleName();

	public static final String DATABASE_NAME = "db";
	/**
	 * Schema version the thresholds in onUpgrade are written against when callers pass it as the
	 * version. The highest threshold is 38, so an upgrade from 37 runs only the TbMyShopList step.
	 */
	public static final int DATABASE_VERSION = 38;
	/**
	 * Kept for upgradeFromMywallet, which needs the application package name to build the image
	 * folder path.
	 */
	private Context context;
	/**
	 * When true, onCreate leaves out the settings-side tables in its last block; it starts false
	 * and nothing in this class assigns it.
	 */
	private boolean skipSettingsTables = false;

	/**
	 * Name and version come from the caller and go straight to SQLiteOpenHelper, which runs
	 * onCreate for a new file, or onUpgrade when the stored version is lower, on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// One try covers every statement, so the first one that throws ends onCreate: the tables
		// after it are not created and the error only reaches the log.
		try {
			Log.d(logTag, "===onCreate===");
			Log.d(logTag, "===TbMemb.createTb(false)===");
			db.execSQL(DataSyncDbColumn.TbMemb.createTb(false));
			Log.d(logTag, "===TbUserMemb.createTb()===");
			db.execSQL(DataSyncDbColumn.TbUserMemb.createTb());
			Log.d(logTag, "===Tbbanner.createTb()===");
			db.execSQL(DataSyncDbColumn.Tbbanner.createTb());
			Log.d(logTag, "===TbCate.createTb()===");
			db.execSQL(DataSyncDbColumn.TbCate.createTb());
			Log.d(logTag, "===TbCpn.createTb()===");
			db.execSQL(DataSyncDbColumn.TbCpn.createTb());
			Log.d(logTag, "===TbGift.createTb()===");
			db.execSQL(DataSyncDbColumn.TbGift.createTb());
			Log.d(logTag, "===TbPay.createTb()===");
			db.execSQL(DataSyncDbColumn.TbPay.createTb());
			Log.d(logTag, "===TbStart.createTb()===");
			db.execSQL(DataSyncDbColumn.TbStart.createTb());
			Log.d(logTag, "===TbStart.setStartTb()===");
			db.execSQL(DataSyncDbColumn.TbStart.setStartTb());
			Log.d(logTag, "===TbUsim.createTb()===");
			db.execSQL(DataSyncDbColumn.TbUsim.createTb());
			Log.d(logTag, "===TbBrandCpnList.createTb()===");
			db.execSQL(DataSyncDbColumn.TbBrandCpnList.createTb());

            Log.d(logTag, "===TbStatistics.createTb()===");
            db.execSQL(StatisticsDbColumn.TbStatistics.createTb());

            Log.d(logTag, "===TbPlusList.createTb()===");
            db.execSQL(DataSyncDbColumn.TbPlusList.createTb());

            Log.d(logTag, "===TbMultiBarcode.createTb()===");
			db.execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
			Log.d(logTag, "===TbMultiBarodeItem.createTb()===");
			db.execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem.createTb());
            Log.d(logTag, "===TbFranchise.createTb()===");
            db.execSQL(FranchiseDbColumn.TbFranchise.createTb());

            Log.d(logTag, "===TbMobileCard.createTb()===");
			db.execSQL(DataSyncDbColumn.TbMobileCard.createTb());
            db.execSQL(DataSyncDbColumn.TbMyShopList.createTb());

			// With the flag false, the bookmark, widget, settings, info, GiftiShow, new-flag and
			// speed-code tables are created too; each set...Tb call runs right after its own
			// table's createTb.
			if (!skipSettingsTables) {
				db.execSQL(SettingsDbColumn.TbBookmark.createTb());
				db.execSQL(SettingsDbColumn.TbWidgetItem.createTb());
				db.execSQL(SettingsDbColumn.TBSettings.createTb());
				db.execSQL(SettingsDbColumn.TBSettings.setSettingTb());
				db.execSQL(InfoDbColumn.TbInfo.createTb());
				db.execSQL(InfoDbColumn.TbInfo.setInfoTb());
				db.execSQL(GiftiShowDbAdapter.createGiftiShowTable());
				db.execSQL(NewYnDbColumn.TbNewYn.createTb());
				db.execSQL(MembNewYnDbColumn.TbMembNewYn.createTb());
				db.execSQL(SpeedCodeDbColumn.TbSpeedCode.createTb());
				db.execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
				db.execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem.createTb());
                db.execSQL(FranchiseDbColumn.TbFranchise.createTb());
				db.execSQL(DataSyncDbColumn.TbMobileCard.createTb());
			}

		} catch (Exception e) {
			Log.e(logTag, "[onCreate] Exception " + e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(logTag, "===onUpgrade===");
		Log.d(logTag, "oldVersion : " + oldVersion);
		Log.d(logTag, "newVersion : " + newVersion);

		// Blocks are not in version order; each is picked by its own threshold. Going from 33 to
		// 38 runs the <38, <35 and <34 blocks and nothing else. Each of the top blocks has its own
		// try, so an exception in one of them does not skip the later blocks, including the <32
		// steps.
		try {
			// Every branch tests only oldVersion; newVersion is logged but never compared, so any
			// target above the old version runs the same steps.
			if (oldVersion < 38) { // TbMyShopList 테이블 생성
				db.execSQL(DataSyncDbColumn.TbMyShopList.createTb());
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}
		try {

			if (oldVersion < 35) { // TbMobileCard 테이블 생성
				db.execSQL(DataSyncDbColumn.TbMobileCard.createTb());
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}
		try {

			// TbUserMemb noti_url 추가
			if (oldVersion < 34) {
				// SQLite's ADD COLUMN needs a DEFAULT for a NOT NULL column; the empty string is
				// what existing rows read afterwards.
				db.execSQL("ALTER TABLE TbUserMemb ADD 'noti_url' TEXT not null DEFAULT ''");
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}
		try {

			// The four ALTERs share one try: if event_mode already exists the first call throws
			// and event_title, event_landing and event_size are not added either.
			if (oldVersion < 33) {
				db.execSQL("ALTER TABLE TbStart ADD 'event_mode' TEXT not null DEFAULT ''");
				db.execSQL("ALTER TABLE TbStart ADD 'event_title' TEXT not null DEFAULT ''");
				db.execSQL("ALTER TABLE TbStart ADD 'event_landing' TEXT not null DEFAULT ''");
				db.execSQL("ALTER TABLE TbStart ADD 'event_size' TEXT not null DEFAULT ''");
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}
		try {

			// 백업 테이블 관련
			if(oldVersion <= 8 && oldVersion > 1){
				/*
				 * 백업 테이블 생성
				 */
				String backupStr = "CREATE TABLE TbMembback( memb_id TEXT not null , sub_yn TEXT not null DEFAULT '', dis_sday TEXT not null DEFAULT '', name TEXT not null DEFAULT '', pnt_type TEXT not null DEFAULT '', chg_day TEXT not null DEFAULT '', maindis_yn TEXT not null DEFAULT '', main_idx INTEGER not null DEFAULT 0, info_url TEXT not null DEFAULT '', usim_mode TEXT not null DEFAULT '', usim_id TEXT not null DEFAULT '', recomm_yn TEXT not null DEFAULT 'N', recomm_seq INTEGER not null DEFAULT -1, popu_yn TEXT not null DEFAULT 'N', popu_seq INTEGER not null DEFAULT -1, new_yn TEXT not null DEFAULT 'N', new_seq INTEGER not null DEFAULT -1, cpn_yn TEXT not null DEFAULT 'N', stamp_yn TEXT not null DEFAULT '', m_url TEXT not null DEFAULT '', m_host TEXT not null DEFAULT '', d_url TEXT not null DEFAULT '', d_host TEXT not null DEFAULT '', stamp_max_no INTEGER not null DEFAULT 0, seq INTEGER not null DEFAULT -1, point_type TEXT not null DEFAULT '', info TEXT not null DEFAULT '', my_yn TEXT not null DEFAULT '', barcode TEXT not null DEFAULT '', barchg_day TEXT not null DEFAULT '', usepoint INTEGER not null DEFAULT 0, savepoint INTEGER not null DEFAULT 0, refresh_time TEXT not null DEFAULT '', cpn_cnt INTEGER not null DEFAULT 0, accum_stamp INTEGER not null DEFAULT 0, usable_stamp INTEGER not null DEFAULT 0, pnt_time INTEGER not null DEFAULT 0, direct_yn TEXT not null DEFAULT 'N', user_yn TEXT not null DEFAULT 'N', sday TEXT not null DEFAULT '', eday TEXT not null DEFAULT '', admin_id TEXT not null DEFAULT '', memo TEXT not null DEFAULT '', bar_host TEXT not null DEFAULT '', bar_url TEXT not null DEFAULT '', bar_big_url TEXT not null DEFAULT '', data_sync_yn TEXT not null DEFAULT 'N' , user_memb_id TEXT not null DEFAULT '')";
				// Runs only for old versions 2 through 8; version 1 takes the wallet-migration
				// path further down instead. The backup table lists TbMemb's columns with
				// user_memb_id last, matching the column the ALTER below appends to TbMemb.
				Log.d(logTag, "backupStr : " + backupStr);

				db.execSQL(backupStr);

				db.execSQL("ALTER TABLE TbMemb ADD 'user_memb_id' TEXT not null DEFAULT ''");

				String selectStr = " SELECT * FROM TbMemb WHERE user_yn = 'Y'";

				// Only rows with user_yn 'Y' drive the loop, and each iteration reads that row's
				// memb_id; the finally closes the cursor even when a statement inside the loop
				// throws.
				Cursor mCursor = db.rawQuery(selectStr, null);
				try {
				Log.d(logTag, "cursor count :" + mCursor.getCount());
				while (mCursor.moveToNext()) {

					//0.1초 슬립
					try {
						// Sleeping 100 ms between rows makes each currentTimeMillis value, used as
						// the new bookmark id, differ from the previous row's.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Log.e(logTag, "[onUpgrade] InterruptedException " + e);
					}

					String nuumber_users = String.valueOf(System.currentTimeMillis());

					nuumber_users = CheckCrossSiteScript.CheckCrossSiteScript(nuumber_users);

					// The quoted '?' leaves one parameter for the two arguments, so rawQuery throws
					// here: the block ends at the first row and TB_BOOKMARK keeps its ids.
					String sql = "UPDATE TB_BOOKMARK SET ID =  '?' WHERE ID = ?";

					db.rawQuery(sql, new String[]{nuumber_users, mCursor.getString(mCursor.getColumnIndex("memb_id"))});

					sql = "UPDATE TB_BOOKMARK SET ID =  '?' WHERE ID = ?";

					db.rawQuery(sql, new String[]{nuumber_users, mCursor.getString(mCursor.getColumnIndex("memb_id"))});

					/*
					 * 백업 테이블 insert
					 */
					String insertStr = "INSERT INTO  TbMembback SELECT *  FROM TbMemb WHERE direct_yn = 'Y' OR user_yn = 'Y'";
					Log.d(logTag, "insertStr : " + insertStr);
					// INSERT ... SELECT * copies by column position, so it relies on TbMembback
					// having TbMemb's column count and order after the user_memb_id ALTER above.
					db.execSQL(insertStr);
				}

				} finally {
				mCursor.close();
				}
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}
		try {

			// 이전 버전의 내지갑 정보를 이관하기 위한 처리
			if(oldVersion == 1) {
				try
				{
					db.execSQL(SettingsDbColumn.TbBookmark.createTb());
					db.execSQL(SettingsDbColumn.TBSettings.createTb());
					db.execSQL(SettingsDbColumn.TBSettings.setSettingTb());
					db.execSQL(InfoDbColumn.TbInfo.createTb());
					db.execSQL(InfoDbColumn.TbInfo.setInfoTb());
					db.execSQL(GiftiShowDbAdapter.createGiftiShowTable());
					db.execSQL(NewYnDbColumn.TbNewYn.createTb());
					db.execSQL(DataSyncDbColumn.TbBrandCpnList.createTb());

					// 최근 버전으로 업그레이드 이전 데이터를 이관시켜주기 위한 처리
					upgradeFromMywallet(db);
				}
				catch (Exception e)
				{
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// cpn_brand_id Add
			if (oldVersion < 32) {
				try {
					db.execSQL("ALTER TABLE TbCpn ADD 'cpn_brand_id' TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// bar_type, link_url, image_url, image_host add
			if (oldVersion < 32) {
				// If bar_type is already present, the first ALTER throws and link_url, image_url
				// and image_host are skipped with it, since they share this try.
				try {
					db.execSQL("ALTER TABLE TbMemb ADD 'bar_type' TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMemb ADD 'link_url' TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMemb ADD 'image_url' TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMemb ADD 'image_host' TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// cpn_memb_order Add
			if (oldVersion < 32) {
				try {
					db.execSQL("ALTER TABLE TbMemb ADD 'cpn_memb_order' TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// val_sday, val_eday 추가
			if (oldVersion < 32) {
				try {
					db.execSQL("ALTER TABLE TbCpn ADD 'val_sday' TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbCpn ADD 'val_eday' TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// Plus List 테이블 생성
			if (oldVersion < 32) {
				try {
	                db.execSQL(DataSyncDbColumn.TbPlusList.createTb());
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// 멀티바코드, 멀티바코드 아이템 테이블 생성
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "16");
					db.execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
					db.execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem.createTb());
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// 멀티 바코드 MULTI_RECOM_SEQ, BC_PAY_YN 추가
			if (oldVersion < 32) {
				// BC_PAY_YN is declared nullable, unlike the other added columns, so SQL NULL can
				// be stored in it later while existing rows read ''.
				try {
					Log.d(logTag, "17");
					// MULTI_RECOM_SEQ 추가
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'MULTI_RECOM_SEQ' TEXT not null DEFAULT ''");

					// BC_PAY_YN 추가
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'BC_PAY_YN' TEXT null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "18");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			if (oldVersion < 32) {
				// These eight ALTERs on TbCpn and TbMemb share one try and stop together at the
				// first one that fails; cpn_pro_seq gives existing coupons -1 rather than an empty
				// string.
				try {
					Log.d(logTag, "19");
					// cpn_pro_type,cpn_pro_seq 추가
					db.execSQL("ALTER TABLE TbCpn ADD 'cpn_pro_type' TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbCpn ADD 'cpn_pro_seq'  INTEGER not null DEFAULT -1");

					// cpn에 memo 추가
					db.execSQL("ALTER TABLE TbCpn ADD 'memo'  TEXT not null DEFAULT ''");

					// 회원에 알림url칼럼 추가
					db.execSQL("ALTER TABLE TbMemb ADD 'noti_url'  TEXT not null DEFAULT ''");

					// 회원에 가맹점 로고주소 가맹점 로고path 추가
					db.execSQL("ALTER TABLE TbMemb ADD 'logo_host'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMemb ADD 'logo_url'  TEXT not null DEFAULT ''");

					// 회원에 가맹점 카드 색 , 글씨 색 컬럼 추가
					db.execSQL("ALTER TABLE TbMemb ADD 'card_color'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMemb ADD 'font_color'  TEXT not null DEFAULT ''");

					// 회원에 추천상품보기 추가
					db.execSQL("ALTER TABLE TbMemb ADD 'recom_gift_yn'  TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "21");
					db.execSQL(FranchiseDbColumn.TbFranchise.createTb());
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			if (oldVersion < 32) {
				try {
					Log.d(logTag, "24");
					// 매장 아이디 추가
					db.execSQL("ALTER TABLE TbMemb ADD 'store_id'  TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// 멀티 바코드 쿠폰번호 추가
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "25");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_04'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_05'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_06'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_07'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_08'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_09'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'coupon_id_10'  TEXT not null DEFAULT ''");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}
			// 멀티 바코드 아이템 컬럼 추가
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "26");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'b_host'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'b_url'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'info'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'logo_host'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'logo_url'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'card_color'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'font_color'  TEXT not null DEFAULT ''");

					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'target_rank_no'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'use_info'  TEXT not null DEFAULT ''");

					// 멀티바코드 아이템에도 결제 수단 추가
					db.execSQL("ALTER TABLE TbMultiBarodeItem ADD 'bc_pay_yn'  TEXT null DEFAULT ''");

				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// 메인추천 여부 추가
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "27");
					// Existing multi-barcode and TbMemb rows read 'Y' in the new column after this
					// step.
					db.execSQL("ALTER TABLE TbMultiBarcode ADD 'main_recommend_yn'  TEXT not null DEFAULT 'Y'");
					db.execSQL("ALTER TABLE TbMemb ADD 'main_recommend_yn'  TEXT not null DEFAULT 'Y'");
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			// 메인 사용 순서 추가
			if (oldVersion < 32) {
				try {
					Log.d(logTag, "29");
					// 멀티
					try{
						db.execSQL("ALTER TABLE TbMultiBarcode ADD 'main_seq'  INTEGER not null DEFAULT 1 ");
					}catch(Exception e){
						Log.e(logTag, "error TbMultiBarcodeColumn.TABLE_NAME ADD  'main_seq'");
						Log.e(logTag, "[onUpgrade] Exception " + e);
					}

					// 일반
					try{
						db.execSQL("ALTER TABLE TbMemb ADD 'main_seq'  INTEGER not null DEFAULT 1");
					}catch(Exception e){
						Log.e(logTag, "error TbMemb.TABLE_NAME ADD  'main_seq'");
						Log.e(logTag, "[onUpgrade] Exception " + e);
					}

				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			if (oldVersion < 32) {
				try {
					Log.d(logTag, "30");

					db.execSQL("ALTER TABLE TbUserMemb ADD 'logo_host'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbUserMemb ADD 'logo_url'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbUserMemb ADD 'card_color'  TEXT not null DEFAULT ''");
					db.execSQL("ALTER TABLE TbUserMemb ADD 'font_color'  TEXT not null DEFAULT ''");

				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}

			if (oldVersion < 32) {
				try {

					// 패스워드 셋팅
					SettingsBean mBean = new SettingsBean();
					String select = " SELECT "
							+ " LOCK_YN,  "
							+ "  APP_LOCK_YN,  "
							+ "  SECURITY_LOCK_YN,  "
							+ "  PASSWORD,  "
							+ "  APP_VER,  "
							+ "  EVENT_YN,  "
							+ "  PUSH_YN,  "
							+ "  GUIDE_YN,  "
							+ "  HELP_YN,  "
							+ "  GPS_YN "
							+ " FROM "
							+ " TB_SETTINGS";

					// Each row overwrites the bean's fields, so with several TB_SETTINGS rows the
					// last one read decides the branches below.
					Cursor cursor = db.rawQuery(select, null);

					while(cursor.moveToNext()) {

						mBean.setLockYn(cursor.getString(cursor.getColumnIndex("LOCK_YN")));
						mBean.setAppLockYn(cursor.getString(cursor.getColumnIndex("APP_LOCK_YN")));
						mBean.setSecurityLockYn(cursor.getString(cursor.getColumnIndex("SECURITY_LOCK_YN")));
						mBean.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
						mBean.setAppVer(cursor.getString(cursor.getColumnIndex("APP_VER")));
						mBean.setEventYn(cursor.getString(cursor.getColumnIndex("EVENT_YN")));
						mBean.setPushYn(cursor.getString(cursor.getColumnIndex("PUSH_YN")));
						mBean.setGuideYn(cursor.getString(cursor.getColumnIndex("GUIDE_YN")));
						mBean.setHelpYn(cursor.getString(cursor.getColumnIndex("HELP_YN")));
						mBean.setGpsYn(cursor.getString(cursor.getColumnIndex("GPS_YN")));

					}

					cursor.close();

					// Three cases: LOCK_YN 'Y' with a password longer than 4 characters passes it
					// through AES256Cipher.getAesMsg; LOCK_YN set to anything but 'Y' clears it;
					// otherwise (LOCK_YN null, or 'Y' with 4 or fewer characters) it stays as
					// read. Example: LOCK_YN 'N' with any password ends with an empty one.
					if(mBean!=null&&mBean.getPassword()!=null&&mBean.getPassword().length()>4&&mBean.getLockYn()!=null&&mBean.getLockYn().equals("Y")) {

						Log.d(logTag,"length >4");

						String originalPassword = mBean.getPassword();

						originalPassword = AES256Cipher.getAesMsg(originalPassword);

						mBean.setPassword(originalPassword);

					}else if(mBean.getLockYn()!=null&&!mBean.getLockYn().equals("Y")) {

						mBean.setPassword("");

					}
					else{

						Log.d(logTag,"length < 4");

					}

					// A non-empty result is replaced by the value computeMD5Hash returns, and a
					// null or empty one writes ''. Neither UPDATE has a WHERE, so every
					// TB_SETTINGS row gets the same value.
					if(mBean!=null&&mBean.getPassword()!=null && mBean.getPassword().length() > 0) {
						Log.d(logTag,"getPassword  > 0");

						MD5HashManager mMD5HashManager = new MD5HashManager(mBean.getPassword());
						String resultPasswordHash = mMD5HashManager.computeMD5Hash();

						String updatePassword = "UPDATE TB_SETTINGS SET PASSWORD =  '" + resultPasswordHash + "'";
						Log.d(logTag,"updatePassword");
						db.execSQL(updatePassword);

					}else{
						String updatePassword = "UPDATE TB_SETTINGS SET PASSWORD =  ''";
						Log.d(logTag,"updatePassword : " + updatePassword);
						db.execSQL(updatePassword);
						Log.d(logTag,"getPassword  == 0 null ");

					}

				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}
		} catch (Exception e) {
			Log.e(logTag, "[onUpgrade] Exception " + e);
		}

		// This step sits outside the large try, so it runs for versions below 32 even after a
		// failure that reached that try's outer catch.
		if (oldVersion < 32) {
			// 쿠폰 번호가 없는 멀티 바코드 삭제
			try {
				// A row is deleted only if its multi_id does not contain SPEEDCODE and all ten
				// coupon_id columns are NULL or ''. Example: multi_id 'A1' with every coupon empty
				// is deleted, 'A1' with coupon_id_03 '77' is kept, and so is any SPEEDCODE row;
				// SQLite's LIKE ignores ASCII case, so lowercase 'speedcode' is kept too. If the
				// step adding coupon_id_04 to 10 failed, this DELETE throws and is caught below.
				String where = " WHERE ";

				// 스피드 코드는 삭제하지 않음
				where += "multi_id" + " NOT LIKE '%SPEEDCODE%'";

				where += " AND (coupon_id_01 IS NULL OR coupon_id_01= '')";

				where += " AND (coupon_id_02 IS NULL OR coupon_id_02= '')";

				where += " AND (coupon_id_03 IS NULL OR coupon_id_03= '')";

				where += " AND (coupon_id_04 IS NULL OR coupon_id_04= '')";

				where += " AND (coupon_id_05 IS NULL OR coupon_id_05= '')";

				where += " AND (coupon_id_06 IS NULL OR coupon_id_06= '')";

				where += " AND (coupon_id_07 IS NULL OR coupon_id_07= '')";

				where += " AND (coupon_id_08 IS NULL OR coupon_id_08= '')";

				where += " AND (coupon_id_09 IS NULL OR coupon_id_09= '')";

				where += " AND (coupon_id_10 IS NULL OR coupon_id_10= '')";

				String whereStr = where;

				db.execSQL("delete from TbMultiBarcode"+whereStr);

				// This delete has no WHERE and empties TbMultiBarodeItem; it runs only if the
				// filtered delete above did not throw.
				db.execSQL("delete from TbMultiBarodeItem");
			} catch (SQLException e) {
				Log.e(logTag, "[onUpgrade] SQLException " + e);
			}
			// Nested inside the <32 check, so it runs only for versions below 32; its own try logs
			// a failure without ending anything else.
			if (oldVersion < 38) {
				try {
					Log.d(logTag, " mobileCard Add");
					db.execSQL(DataSyncDbColumn.TbMobileCard.createTb());
				} catch (Exception e) {
					Log.e(logTag, "[onUpgrade] Exception " + e);
				}
			}
		}

	}

	/**
	 * 내지갑(mycontent) 데이터를 TbMemb 로 이관하기 위한 처리
	 * @param db
	 */
	private void upgradeFromMywallet(SQLiteDatabase db){

		// Works in two passes: first every mycontent row is read into a map from column name to
		// string value, then each map becomes one TbMemb insert; mylist is read only to be logged.
		try{

			ArrayList<HashMap> restore = new ArrayList<HashMap>();

			Cursor cursor = db.rawQuery("SELECT * FROM mycontent", null);
			Log.v(logTag, "=== 이관할 데이터 내용 ===");
			int cnt = 0;
			while(cursor.moveToNext()) {
				Log.v(logTag, "mycontent ["+(cnt++)+"]");
				HashMap inserData = new HashMap();
				for(int j=0; j<cursor.getColumnCount(); j++) {
					Log.v(logTag, cursor.getColumnName(j) + ": " + cursor.getString(j));
					// Values are read with getString, so numeric columns arrive as text and SQL
					// NULL as a null map value.
					inserData.put(cursor.getColumnName(j), cursor.getString(j));
				}

				restore.add(inserData);
			}
			cursor.close();
			cursor = db.rawQuery("SELECT * FROM mylist", null);
			Log.v(logTag, "=== mylist 내용 ===");
			cnt = 0;
			while(cursor.moveToNext()) {
				Log.v(logTag, "mylist ["+(cnt++)+"]");
				for(int j=0; j<cursor.getColumnCount(); j++) {
					Log.v(logTag, cursor.getColumnName(j) + ": " + cursor.getString(j));
				}
			}
			cursor.close();

			// Saved images are looked up in an img folder under the app's data directory, by each
			// row's imgname.
			String path = "/data/data/" + context.getApplicationContext().getPackageName() + "/img/";

			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 1 decodes at full size; the decoded bitmap is used only as a presence
			// test and is not kept.
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inDither = true;

			for(int i=0; i<restore.size(); i++) {
				HashMap insertRow = restore.get(i);
				// decodeFile returns null for a missing or undecodable file, so imgExists is false
				// in both cases; if imgname is absent, string concatenation makes the path end in
				// the text 'null'.
				boolean imgExists = BitmapFactory.decodeFile(path+(String)insertRow.get("imgname"), options) != null;

				String insertStr = " INSERT INTO TbMemb ( "
						+ " memb_id, "
						+ " name, "
						+ " memo, "
						+ " chg_day, "
						+ " m_host, "
						+ " m_url, "
						+ " d_host, "
						+ " d_url, "
						+ " barcode, "
						+ " barchg_day, "
						+ " bar_host, "
						+ " bar_big_url, "
						+ " bar_url, "
						+ " direct_yn, "
						+ " user_yn, "
						+ " my_yn "
						+ " ) " + " VALUES " + " ( "
						+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? "
						+ " ) ";

				String mUrl;
				String barBigUrl;
				String barUrl;
				String directYn;
				String userYn;

				// merid 값으로 등록 양식을 구분
				if(((String)insertRow.get("merid")).equals("TEXT")) {
					mUrl = "/other/" + (String) insertRow.get("imgname");
					barBigUrl = "/other/big" + (String) insertRow.get("barcode");
					barUrl = "/other/" + (String) insertRow.get("barcode");
					directYn = "Y";
					userYn = "N";
				}
				else {
					// 내부에 저장된 이미지가 있으면 /other/ 경로를 사용
					mUrl = imgExists ? "/other/" + (String) insertRow.get("imgname") : "/" + (String) insertRow.get("merid") + "_detail.png";
					barBigUrl = imgExists ? "/other/big" + (String) insertRow.get("barcode") : "/big" + (String) insertRow.get("barcode");
					barUrl = imgExists ? "/other/" + (String) insertRow.get("barcode") : "/" + (String) insertRow.get("barcode");
					// Example for this branch: merid 'M7', barcode '123' and no saved image give
					// '/M7_detail.png', '/big123' and '/123'; with a saved image the /other/ paths
					// are used, and direct_yn is 'N' and user_yn 'Y' either way.
					directYn = "N";
					userYn = "Y";
				}

				// The order matches the 16 columns in insertStr: cardnum fills both memb_id and
				// barcode, mUrl fills both m_url and d_url, API_HOST fills all three host columns,
				// and chg_day and barchg_day get the same fixed string. The (Object) casts select
				// String.valueOf(Object), which turns a missing key into the text 'null' rather
				// than throwing.
				Object[] bindArgs = new Object[] {
						String.valueOf((Object) insertRow.get("cardnum")),
						String.valueOf((Object) insertRow.get("merchants")),
						String.valueOf((Object) insertRow.get("memo")),
						"197001010000",
						MocaNetworkConstants.API_HOST,
						mUrl,
						MocaNetworkConstants.API_HOST,
						mUrl,
						String.valueOf((Object) insertRow.get("cardnum")),
						"197001010000",
						MocaNetworkConstants.API_HOST,
						barBigUrl,
						barUrl,
						directYn,
						userYn,
						"Y"
				};

				// Per-row try: a failed insert is logged and the loop goes on to the next row.
				try{
					Log.v(logTag, insertStr);
					db.execSQL(insertStr, bindArgs);
				}catch(Exception e){
					Log.e(logTag, "upgradeFromMywallet fail");
				}

			}
		}catch(Exception e){
			// If mycontent or mylist is missing, rawQuery throws and lands here; because the
			// inserts come after the mylist query, no rows are inserted in either case, and
			// onUpgrade carries on.
			Log.e(logTag, "upgradeFromMywallet fail");
		}

	}
}
