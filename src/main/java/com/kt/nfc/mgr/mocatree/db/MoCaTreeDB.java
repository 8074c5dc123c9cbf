/*
 * Stores and reads service, content, detail, user, log and notice records in one SQLite database,
 * reached through a single process-wide instance. Each public operation wraps an Executor and
 * hands it to doExecute, which opens the database, optionally wraps the call in a transaction,
 * then closes the database and turns any exception into a null result. Callers map that null to -1
 * or pass it on. The private readers take an already open SQLiteDatabase, so they run on
 * doExecute's connection and close their cursors before it does. The nested helper defines the
 * table layout, upgrades older schemas step by step and can drop and rebuild every table.
 */
package com.kt.nfc.mgr.mocatree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kt.nfc.mgr.mocatree.si.ContentsDetailItem;
import com.kt.nfc.mgr.mocatree.si.KTAppContentsItem;
import com.kt.nfc.mgr.mocatree.si.LogItem;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsItem;
import com.kt.nfc.mgr.mocatree.si.ServiceItem;
import com.kt.nfc.mgr.mocatree.si.UserInfo;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceContentsInsert;
import unnamed.ServiceContentsDelete;
import unnamed.ContentsDetailInsert;
import unnamed.ContentsDetailQuery;
import unnamed.KTAppContentsInsert;
import unnamed.KTAppContentsQuery;
import unnamed.QueryKTAppContentsItems;
import unnamed.UpsertUserInfo;
import unnamed.DeleteUserInfo;
import unnamed.QueryUserInfo;
import unnamed.InsertLogItem;
import unnamed.QueryServiceContentsInfo;
import unnamed.InsertLogItems;
import unnamed.DeleteLogItem;
import unnamed.DeleteAllLogItems;
import unnamed.QueryLogItems;
import unnamed.DeleteNoticeInfo;
import unnamed.DeleteServiceContentsInfo;
import unnamed.DeleteServiceContentsWithDetail;
import unnamed.NullExecutor;
import unnamed.QueryAllServiceContentsInfos;
import unnamed.InsertServiceContentsItem;
import unnamed.QueryServiceContentsItems;

public class MoCaTreeDB {
	/**
	 * Column names of service_contents_info. info_service_seq also appears in
	 * service_contents_item, ktapp_contents_item and contents_detail_item as the link back to a
	 * service, and the item queries filter on it.
	 */
	public static final String KEY_INFO_SERVICE_SEQUENCE = "info_service_seq";
	public static final String KEY_INFO_SERVICE_VERSION = "info_service_version";
	public static final String KEY_INFO_SERVICE_NAME = "info_service_name";
	public static final String KEY_INFO_SERVICE_TYPE = "info_service_type";
	public static final String KEY_INFO_KTAPP_STATUS = "info_ktapp_status";
	public static final String KEY_INFO_CONTENTS_COUNT = "info_contents_count";
	public static final String KEY_INFO_KTAPP_COUNT = "info_ktapp_count";
	
	/**
	 * Columns shared by service_contents_item and ktapp_contents_item; the service_contents_*
	 * names below exist only in service_contents_item. contents_seq also ties contents_detail_item
	 * rows to their parent item.
	 */
	public static final String KEY_CONTENTS_SEQUENCE = "contents_seq";
	public static final String KEY_CONTENTS_VERSION = "contents_version";
	public static final String KEY_CONTENTS_NAME = "contents_name";
	public static final String KEY_CONTENTS_TYPE = "contents_type";
	public static final String KEY_CONTENTS_ORDER = "contents_order";
	public static final String KEY_CONTENTS_CHECK_LOGIN = "contents_check_login";
	public static final String KEY_CONTENTS_INFO = "contents_info";
	public static final String KEY_SERVICE_CONTENTS_WEB_URL = "service_contents_web_url";
	public static final String KEY_SERVICE_CONTENTS_WEB_URL_TYPE = "service_contents_web_url_type";
	public static final String KEY_SERVICE_CONTENTS_LOG_IMAGE_URL = "service_contents_log_image_url";
	public static final String KEY_SERVICE_CONTENTS_LOG_IMAGE_DATA = "service_contents_log_image_data";
	public static final String KEY_SERVICE_CONTENTS_IMAGE_URL = "service_contents_image_url";
	public static final String KEY_SERVICE_CONTENTS_IMAGE_DATA = "service_contents_image_data";
	public static final String KEY_SERVICE_CONTENTS_ROTATE_CYCLE = "service_contents_rotate_cycle";
	public static final String KEY_SERVICE_CONTENTS_DETAIL_COUNT = "service_contents_detail_count";
	
	/**
	 * Detail columns held by both ktapp_contents_item and contents_detail_item. These strings must
	 * match the create statements, because the cursor helpers look columns up by name and quietly
	 * return 0 or null on a mismatch.
	 */
	public static final String KEY_CONTENTS_DETAIL_TYPE = "contents_detail_type";
	public static final String KEY_CONTENTS_DETAIL_IMAGE_URL = "contents_detail_image_url";
	public static final String KEY_CONTENTS_DETAIL_IMAGE_DATA = "contents_detail_image_data";
	public static final String KEY_CONTENTS_DETAIL_WEB_URL = "contents_detail_web_url";
	public static final String KEY_CONTENTS_DETAIL_APP_VERSION = "contents_detail_app_version";
	public static final String KEY_CONTENTS_DETAIL_APP_EXEC_URL = "contents_detail_app_exec_url";
	public static final String KEY_CONTENTS_DETAIL_APP_MARKET_URL = "contents_detail_app_market_url";
	public static final String KEY_CONTENTS_DETAIL_APP_PACKAGE_NAME = "contents_detail_app_package_name";
	public static final String KEY_CONTENTS_DETAIL_APP_CLASS_NAME = "contents_detail_app_class_name";
	public static final String KEY_CONTENTS_DETAIL_APP_PARAMS = "contents_detail_app_params";
	public static final String KEY_CONTENTS_DETAIL_APP_ID = "contents_detail_app_id";

	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_VERSION = "contents_detail_ollehapp_version";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_EXEC_URL = "contents_detail_ollehapp_exec_url";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_MARKET_URL = "contents_detail_ollehapp_market_url";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_PACKAGE_NAME = "contents_detail_ollehapp_package_name";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_CLASS_NAME = "contents_detail_ollehapp_class_name";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_PARAMS = "contents_detail_ollehapp_params";
	public static final String KEY_CONTENTS_DETAIL_OLLEHAPP_ID = "contents_detail_ollehapp_id";
	/**
	 * Only in contents_detail_item, where it is the sort key for detail rows.
	 */
	public static final String KEY_CONTENTS_DETAIL_ORDER = "contents_detail_order";
	
	/**
	 * Only in contents_detail_item; ktapp_contents_item has no name or web URL type column.
	 */
	public static final String KEY_CONTENTS_DETAIL_NAME = "contents_detail_name";
	public static final String KEY_CONTENTS_DETAIL_WEB_URL_TYPE = "contents_detail_web_url_type";
	
	/**
	 * user_info columns, all declared as blob in the schema.
	 */
	public static final String KEY_USER_INFO_NAME = "user_info_name";
	public static final String KEY_USER_INFO_BIRTHDAY = "user_info_birthday";
	public static final String KEY_USER_INFO_EMAIL = "user_info_email";
	public static final String KEY_USER_INFO_PHONE_NUMBER = "user_info_phone_number";
	
	/**
	 * log_item columns, all stored as text; detail depth and detail seq were added by the version
	 * 3 upgrade.
	 */
	public static final String KEY_LOG_TYPE = "log_type";
	public static final String KEY_LOG_ACTION_TYPE = "log_action_type";
	public static final String KEY_LOG_ACTION_TIME = "log_action_time";
	public static final String KEY_LOG_SERVICE_SEQUENCE = "log_service_seq";
	public static final String KEY_LOG_SERVICE_VERSION = "log_service_version";
	public static final String KEY_LOG_CONTENTS_SEQUENCE = "log_contents_seq";
	public static final String KEY_LOG_CONTENTS_VERSION = "log_contents_version";
	public static final String KEY_LOG_DETAIL_DEPTH = "log_detail_depth";
	public static final String KEY_LOG_DETAIL_SEQ = "log_detail_seq";
	public static final String KEY_LOG_ETC_INFO1 = "log_etc_info1";
	public static final String KEY_LOG_ETC_INFO2 = "log_etc_info2";
	
	/**
	 * notice_info columns; the table was added by the version 2 upgrade.
	 */
	public static final String KEY_NOTICE_SEQUENCE = "notice_seq";
	public static final String KEY_NOTICE_IMAGE_URL = "notice_image_url";
	public static final String KEY_NOTICE_IMAGE_DATA = "notice_image_data";
	
	
	/**
	 * One helper serves the singleton for its whole lifetime and is built from the Context given
	 * to the first get call.
	 */
	protected PackageAppDBHelper dbHelper;
	/**
	 * Set once by get; later calls return this object whatever Context they pass.
	 */
	private static MoCaTreeDB instance = null;
	
	/**
	 * Unit of work run by doExecute on an open database. Its return value is passed back
	 * unchanged, so each caller casts it to the type its executor yields, and null also stands for
	 * failure.
	 */
	public interface Executor {
		public Object execute(SQLiteDatabase db);
	}

	private MoCaTreeDB(Context context) {
		dbHelper = new PackageAppDBHelper(context);
	}

	/**
	 * Double-checked creation: the outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from each building one.
	 */
	public static MoCaTreeDB get(Context context) {
		if (instance == null) {
			synchronized (MoCaTreeDB.class) {
				if (instance == null) {
					
					instance = new MoCaTreeDB(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Drops and recreates every table through the helper without going through doExecute, so no
	 * transaction wraps it and failed statements are only logged.
	 */
	public void removeDb()
	{
		dbHelper.removeAll();
	}
	
	public long insertServiceContentsInfo(ServiceContentsInfo info)
	{
		// doExecute returns null on any exception, and that null becomes -1 here; the other insert
		// and delete wrappers use the same mapping.
		Long rc = (Long)doExecute(true, new ServiceContentsInsert(this, info));
		return rc == null ? -1L : rc;
	}
	
	public ServiceContentsInfo getServiceContentsInfoBySeq(int service_seq)
	{
		// Runs without a transaction; null means either no matching row or a failed read.
		return (ServiceContentsInfo)doExecute(false, new QueryServiceContentsInfo(this, service_seq));
	}
	
	// Static entry points through which the executors reach the private queries
	public static ServiceContentsInfo queryServiceContentsInfo(MoCaTreeDB mocaDb, SQLiteDatabase db, int service_seq)
	{
		return mocaDb.queryServiceContentsInfo(db, service_seq);
	}
	
	private ServiceContentsInfo queryServiceContentsInfo(SQLiteDatabase db, int service_seq)
	{
		ServiceContentsInfo info = null;
		Cursor cursor = db.query("service_contents_info", null, KEY_INFO_SERVICE_SEQUENCE + "=?", new String[]{Integer.toString(service_seq)}, null, null, null);
		try
		{
			// Only the first matching row is used; other rows with the same service sequence are
			// ignored.
			if (cursor.moveToFirst())
			{
				info = new ServiceContentsInfo(cursor);
			}
		}
		finally
		{
			// Closed in finally so the cursor is released even if building the info object throws.
			cursor.close();
		}
		return info;
	}
	
	public static int updateServiceContentsBySeq(MoCaTreeDB mocaDb, SQLiteDatabase db, ServiceContentsInfo info, int seq)
	{
		return mocaDb.updateServiceContentsBySeq(db, info, seq);
	}
	
	private int updateServiceContentsBySeq(SQLiteDatabase db, ServiceContentsInfo info, int seq)
	{
		// Rows are matched by the seq argument, not by any sequence inside info. update returns
		// the number of changed rows, so 0 means nothing matched.
		Integer rc = db.update("service_contents_info", info.toContentValues(), KEY_INFO_SERVICE_SEQUENCE + "=?", new String[]{Integer.toString(seq)});
		return rc == null ? -1 : rc;
	}
	
	public int remove(ServiceContentsInfo info)
	{
		Integer rc = (Integer)doExecute(true, new DeleteServiceContentsInfo(this, info));
		return rc == null ? -1 : rc;
	}
	
	public int deleteServiceContentsInfo(int service_seq, boolean all_delete_flag)
	{
		Integer rc = (Integer)doExecute(true, new DeleteServiceContentsWithDetail(this, service_seq, all_delete_flag));
		return rc == null ? -1 : rc;
	}
	
	public void update(ServiceContentsInfo info)
	{
		// Replace is a delete followed by an insert. Each step is its own doExecute call and
		// transaction, so if the insert fails the removal still stands.
		remove(info);
		// With status 3 the record is only removed and not inserted again.
		if (info.getStatus() != 3)
		{
			insertServiceContentsInfo(info);
		}
	}
	
	public boolean getServiceContentsInfo(int service_seq)
	{
		return true;
	}
	
	public boolean updateServiceContentsInfo()
	{
		// The result is read as a Long; true only when it is non-null and above zero, so a failure
		// (null) or 0 both give false.
		Long milestone = (Long)doExecute(true, new NullExecutor(this));
		return milestone != null && milestone > 0;
	}
	
	public List<ServiceContentsInfo> getServiceContentsInfoList()
	{
		// Gives null, not an empty list, when the read fails.
		return (List<ServiceContentsInfo>)doExecute(false, new QueryAllServiceContentsInfos(this));
	}
	
	public static ServiceContentsItem[] queryServiceContentsItems(MoCaTreeDB mocaDb, SQLiteDatabase db, int service_seq)
	{
		return mocaDb.queryServiceContentsItems(db, service_seq);
	}
	
	private ServiceContentsItem[] queryServiceContentsItems(SQLiteDatabase db, int service_seq)
	{
		// Ordered by id ascending, which with autoincrement keys is insertion order.
		Cursor cursor = db.query("service_contents_item", null, MoCaTreeDB.KEY_INFO_SERVICE_SEQUENCE + "=?", new String[]{Integer.toString(service_seq)}, null, null, "id asc");
		List<ServiceContentsItem> queryList = new ArrayList<ServiceContentsItem>();
		try
		{
			if (cursor.moveToFirst())
			{
				do
				{
					ServiceContentsItem item = new ServiceContentsItem(cursor);
					// The nested detail query runs while the outer cursor is still open on the
					// same connection. It filters on both sequences, so details with the same
					// contents_seq under another service are not picked up.
					item.setContentsDetailItems(queryContentsDetailItems(db, service_seq, item.getContentsSeq()));
					queryList.add(item);
					
				}while(cursor.moveToNext());
			}
		}
		finally
		{
			cursor.close();
		}
		// Never null: no rows give a zero-length array. For example, two items with three and zero
		// details give an array of two, the second holding an empty detail array.
		return queryList.toArray(new ServiceContentsItem[queryList.size()]);
	}
	
	private ContentsDetailItem[] queryContentsDetailItems(SQLiteDatabase db, int service_seq, int contents_seq)
	{
		// Details come back in contents_detail_order order, not insertion order.
		Cursor cursor = db.query("contents_detail_item", null, MoCaTreeDB.KEY_INFO_SERVICE_SEQUENCE + "=? AND " + MoCaTreeDB.KEY_CONTENTS_SEQUENCE + "=?", 
				new String[]{Integer.toString(service_seq), Integer.toString(contents_seq)}, null, null, MoCaTreeDB.KEY_CONTENTS_DETAIL_ORDER + " asc");
		List<ContentsDetailItem> queryList = new ArrayList<ContentsDetailItem>();
		try
		{
			if (cursor.moveToFirst())
			{
				do
				{
					queryList.add(new ContentsDetailItem(cursor));
				}while(cursor.moveToNext());
			}
		}
		finally
		{
			cursor.close();
		}
		return queryList.toArray(new ContentsDetailItem[queryList.size()]);
	}
	
	public static KTAppContentsItem[] queryKTAppContentsItems(MoCaTreeDB mocaDb, SQLiteDatabase db, int service_seq)
	{
		return mocaDb.queryKTAppContentsItems(db, service_seq);
	}
	
	private KTAppContentsItem[] queryKTAppContentsItems(SQLiteDatabase db, int service_seq)
	{
		// Sorted by contents_seq rather than by row id.
		Cursor cursor = db.query("ktapp_contents_item", null, MoCaTreeDB.KEY_INFO_SERVICE_SEQUENCE + "=?", 
				new String[]{Integer.toString(service_seq)}, null, null, MoCaTreeDB.KEY_CONTENTS_SEQUENCE + " asc");
		List<KTAppContentsItem> queryList = new ArrayList<KTAppContentsItem>();
		try
		{
			if (cursor.moveToFirst())
			{
				do
				{
					queryList.add(new KTAppContentsItem(cursor));
				}while(cursor.moveToNext());
			}
		}
		finally
		{
			cursor.close();
		}
		return queryList.toArray(new KTAppContentsItem[queryList.size()]);
	}
	
	public long insertServiceContentsItem(ServiceContentsItem item, int seq)
	{
		// The item and the service sequence go together into one executor run inside a
		// transaction; failure gives -1.
		Long rc = (Long)doExecute(true, new InsertServiceContentsItem(this, item, seq));
		return rc == null ? -1L : rc;
	}
	
	public List<ServiceContentsItem> getServiceContentsItemList(int serviceSeq)
	{
		return (List<ServiceContentsItem>)doExecute(false, new QueryServiceContentsItems(this, serviceSeq));
	}
	
	public int deleteServiceContentsItem(ServiceItem item)
	{
		Integer rc = (Integer)doExecute(true, new ServiceContentsDelete(this, item));
		return rc == null ? -1 : rc;
	}
	
	public long insertContentsDetailItem(ContentsDetailItem item, int serviceSeq, int contentsSeq)
	{
		Long rc = (Long)doExecute(true, new ContentsDetailInsert(this, item, serviceSeq, contentsSeq));
		return rc == null ? -1L : rc;
	}
	
	public List<ContentsDetailItem> getContentsDetailItemList(int serviceSeq, int contentsSeq)
	{
		return (List<ContentsDetailItem>)doExecute(false, new ContentsDetailQuery(this, serviceSeq, contentsSeq));
	}

	public long insertKTAppContentsItem(KTAppContentsItem item)
	{
		Long rc = (Long)doExecute(true, new KTAppContentsInsert(this, item));
		return rc == null ? -1L : rc;
	}
	
	public KTAppContentsItem getKTAppContentsItemBySeq(int contentsSeq)
	{
		return (KTAppContentsItem)doExecute(false, new KTAppContentsQuery(this, contentsSeq));
	}
	
	public List<KTAppContentsItem> getKTAppContentsItemList()
	{
		return (List<KTAppContentsItem>)doExecute(false, new QueryKTAppContentsItems(this));
	}
	
	public void replaceUserInfo(UserInfo item)
	{
		doExecute(true, new UpsertUserInfo(this, item));
	}
	
	public void deleteUserInfo()
	{
		doExecute(true, new DeleteUserInfo(this));
	}
	
	public UserInfo getUserInfo()
	{
		return (UserInfo)doExecute(false, new QueryUserInfo(this));
	}
	
	public static UserInfo queryUserInfo(MoCaTreeDB mocaDb, SQLiteDatabase db)
	{
		return mocaDb.queryUserInfo(db);
	}
	
	private UserInfo queryUserInfo(SQLiteDatabase db)
	{
		UserInfo info = null;
		// Only the row with fixed id 1 is read; any other user_info rows are ignored, and an empty
		// table gives null.
		Cursor cursor = db.query("user_info", null, "id = 1", null, null, null, null);
		try
		{
			if (cursor.moveToFirst())
			{
				info = new UserInfo(cursor);
			}
		}
		finally
		{
			cursor.close();
		}
		return info;
	}
	
	public long insertLogItem(LogItem item)
	{
		Long rc = (Long)doExecute(true, new InsertLogItem(this, item));
		return rc == null ? -1L : rc;
	}
	
	public long insertAllLogItem(LogItem[] items)
	{
		// One Long comes back for the whole batch. The batch runs in one transaction, so if the
		// executor throws, the rollback discards every row.
		Long rc = (Long)doExecute(true, new InsertLogItems(this, items));
		return rc == null ? -1L : rc;
	}
	
	public void deleteLogItemById(long id)
	{
		doExecute(true, new DeleteLogItem(this, id));
	}
	
	public void deleteAllLogItem()
	{
		doExecute(true, new DeleteAllLogItems(this));
	}
	
	public List<LogItem> getLogItemList()
	{
		return (List<LogItem>)doExecute(false, new QueryLogItems(this));
	}
	
	public void deleteNoticeInfo()
	{
		doExecute(true, new DeleteNoticeInfo(this));
	}
	
	/**
	 * Every call opens the writable database, even read-only ones with isTX false, and closes it
	 * before returning.
	 */
	protected Object doExecute(boolean isTX, Executor exe) {
		Object rc = null;
		SQLiteDatabase db = null;
		try {
			// Failure to open lands in the outer catch, so the caller sees null rather than an
			// exception.
			db = dbHelper.getWritableDatabase();
			try {
				if (isTX)
				{
					db.beginTransaction();
				}
				
				// If execute throws, setTransactionSuccessful is skipped and endTransaction rolls
				// the work back.
				rc = exe.execute(db);
				
				if (isTX)
				{
					db.setTransactionSuccessful();
				}
			} finally {
				// The database is closed after every call, so executors must copy cursor data into
				// plain objects before returning; the query methods here do this by closing each
				// cursor in finally.
				try {
					if (isTX)
					{
						db.endTransaction();
					}
					db.close();
				} catch (Exception ignore) {
				}
			}
		} catch (Exception e) {
			// Any exception from opening or from the executor ends here: it is logged and the
			// result is forced to null.
			rc = null;
			Log.e("MoCa Tree", "DB Error : ", e);
		}
		return rc;
	}
	
	/**
	 * getColumnIndex yields -1 for a column the cursor lacks, and then 0 is returned instead of
	 * throwing.
	 */
	public static int getInt(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        int rc = 0;
        if (columnIndex >= 0) {
            rc = cursor.getInt(columnIndex);
        }
        return rc;
    }
	
    /**
     * Same lookup as getInt; an absent column gives null.
     */
    public static String getString(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        String rc = null;
        if (columnIndex >= 0) {
            rc = cursor.getString(columnIndex);
        }
        return rc;
    }
    
    /**
     * Same lookup as getInt; an absent column gives a null array.
     */
    public static byte[] getBlob(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        byte[] rc = null;
        if (columnIndex >= 0) {
            rc = cursor.getBlob(columnIndex);
        }
        return rc;
    }
	
	/**
	 * Opens the database file "packageApp" at schema version 3. SQLiteOpenHelper calls onCreate
	 * for a new file and onUpgrade when the stored version is lower.
	 */
	public class PackageAppDBHelper extends SQLiteOpenHelper {
		public PackageAppDBHelper(Context context) {
			super(context, "packageApp", null, 3);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Each statement goes through execSqlSafely, so a failing create is logged and the
			// remaining tables are still created.
			execSqlSafely(db, "create table service_contents_info (id integer primary key autoincrement, info_service_seq integer, info_service_version integer, info_service_name text, info_service_type text, info_ktapp_status text, info_contents_count integer, info_ktapp_count integer);");
			execSqlSafely(db, "create table service_contents_item (id integer primary key autoincrement, contents_seq integer, contents_version integer, contents_name text, contents_type text, contents_order integer, contents_check_login text, contents_info text, service_contents_web_url text, service_contents_web_url_type text, service_contents_log_image_url text, service_contents_log_image_data blob, service_contents_image_url text, service_contents_image_data blob, service_contents_rotate_cycle integer, service_contents_detail_count integer, info_service_seq integer);");
			execSqlSafely(db, "create table ktapp_contents_item (id integer primary key autoincrement, contents_seq integer, contents_version integer, contents_name text, contents_type text, contents_order integer, contents_check_login text, contents_info text, contents_detail_type text, contents_detail_image_url text, contents_detail_image_data blob, contents_detail_web_url text, contents_detail_app_version text, contents_detail_app_exec_url text, contents_detail_app_market_url text, contents_detail_app_package_name text, contents_detail_app_class_name text, contents_detail_app_params text, contents_detail_app_id text, contents_detail_ollehapp_version text, contents_detail_ollehapp_exec_url text, contents_detail_ollehapp_market_url text, contents_detail_ollehapp_package_name text, contents_detail_ollehapp_class_name text, contents_detail_ollehapp_params text, contents_detail_ollehapp_id text, info_service_seq integer);");
			execSqlSafely(db, "create table contents_detail_item (id integer primary key autoincrement, contents_detail_name text, contents_detail_type text, contents_detail_image_url text, contents_detail_image_data blob, contents_detail_web_url text, contents_detail_web_url_type text, contents_detail_app_version text, contents_detail_app_exec_url text, contents_detail_app_market_url text, contents_detail_app_package_name text, contents_detail_app_class_name text, contents_detail_app_params text, contents_detail_app_id text, contents_detail_ollehapp_version text, contents_detail_ollehapp_exec_url text, contents_detail_ollehapp_market_url text, contents_detail_ollehapp_package_name text, contents_detail_ollehapp_class_name text, contents_detail_ollehapp_params text, contents_detail_ollehapp_id text, contents_detail_order integer, contents_seq integer, info_service_seq integer);");
			// Unlike the other main tables, the id has no autoincrement; queryUserInfo reads the
			// row with id 1.
			execSqlSafely(db, "create table user_info (id integer primary key, user_info_name blob, user_info_birthday blob, user_info_email blob, user_info_phone_number blob);");
			execSqlSafely(db, "create table log_item (id integer primary key autoincrement, log_type text, log_action_type text, log_action_time text, log_service_seq text, log_service_version text, log_contents_seq text, log_contents_version text, log_detail_depth text, log_detail_seq text, log_etc_info1 text, log_etc_info2 text);");
			execSqlSafely(db, "create table notice_info (id integer primary key, notice_seq text, notice_image_url text, notice_image_data blob);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("MoCa Tree", "Database version upgraded old=" + oldVersion + " new=" + newVersion);
			// The steps are cumulative: oldVersion 1 runs both blocks and oldVersion 2 only the
			// second. New installs get the full schema from onCreate and never reach here.
			if (oldVersion < 2) {
				execSqlSafely(db, "create table notice_info (id integer primary key, notice_seq text, notice_image_url text, notice_image_data blob);");
			}
			if (oldVersion < 3) {
				// These columns already exist in onCreate, so upgraded and fresh databases end
				// with the same layout. If a column already exists, the alter fails, is logged and
				// is skipped.
				execSqlSafely(db, "alter table service_contents_item add column " + KEY_CONTENTS_INFO + " text");
				execSqlSafely(db, "alter table service_contents_item add column " + KEY_SERVICE_CONTENTS_LOG_IMAGE_URL + " text");
				execSqlSafely(db, "alter table service_contents_item add column " + KEY_SERVICE_CONTENTS_LOG_IMAGE_DATA + " blob");
				execSqlSafely(db, "alter table ktapp_contents_item add column " + KEY_CONTENTS_INFO + " text");			
				execSqlSafely(db, "alter table log_item add column " + KEY_LOG_DETAIL_DEPTH + " text");
				execSqlSafely(db, "alter table log_item add column " + KEY_LOG_DETAIL_SEQ + " text");
			}
		}
		
		public void removeAll()
		{
			// The database opened here is the helper's own connection, separate from doExecute,
			// and is closed at the end.
			SQLiteDatabase db = getReadableDatabase();
		
			// The tables are dropped in an order that does not matter, since the schema declares
			// no foreign keys.
			execSqlSafely(db, "drop table if exists service_contents_info");
			execSqlSafely(db, "drop table if exists service_contents_item");
			execSqlSafely(db, "drop table if exists ktapp_contents_item");
			execSqlSafely(db, "drop table if exists contents_detail_item");
			execSqlSafely(db, "drop table if exists user_info");
			execSqlSafely(db, "drop table if exists log_item");
			execSqlSafely(db, "drop table if exists notice_info");
			// Rebuilds the empty tables without changing the stored schema version.
			onCreate(db);
			
			db.close();
		}
		
		/**
		 * Logs with an empty message and continues, so callers cannot tell that a statement
		 * failed.
		 */
		private void execSqlSafely(SQLiteDatabase db, String sql) {
			try {
				db.execSQL(sql);
			} catch (Exception e) {
				Log.e("MoCa Tree", "", e);
			}
		}
	}
}
