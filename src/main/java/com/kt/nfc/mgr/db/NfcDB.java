/*
 * Single access point to the app's SQLite data: history records, favorites that point at history
 * ids, name/value settings, one my-tag row, cached app info and situation tags. Each public method
 * wraps its SQL in an anonymous NfcDB$Executer and hands it to doExecute, which opens the writable
 * database, runs the work and closes it again, so cursors never outlive the call. doExecute
 * returns null on any exception; count, insert, update and delete callers turn that into 0 or -1,
 * while lookups and lists pass the null on. Rows map to HistData, AppInfoResponse$AppInfo or
 * TagData, and list queries stop at HIST_MAX_COUNT rows.
 */
package com.kt.nfc.mgr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.net.AppInfoResponse$AppInfo;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Sqlite 관련 데이터 처리 클래스
 *
 */
public class NfcDB {

    public static final int ERR_COUNT_EXCEEDED = -10;
    /**
     * Row cap appended as LIMIT to the history, favorite and apps list queries and to
     * getHistInCountDivide.
     */
    public static final int HIST_MAX_COUNT = 200;

    /**
     * Column names shared by NFC_HIST, NFC_FAV and NFC_MYTAG, and read back by HistData's Cursor
     * constructor.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_HIST_ID = "hist_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_KIND = "kind";
    public static final String KEY_INOUT = "inout";
    public static final String KEY_DATE = "date";
    public static final String KEY_DATA_S = "data_s";
    public static final String KEY_DATA_B = "data_b";
    
    /**
     * Names stored in the name column of NFC_SETTING through replaceSetting and getSetting; the Y
     * and N constants below are the values kept under them.
     */
    public static final String SETTING_KEY_DIRECT_URL = "directUrl";
    public static final String SETTING_KEY_DIRECT_CALL = "directCall";
    
    public static final String SETTING_KEY_ALARM = "alarm";
    public static final String SETTING_KEY_MAX_ALARM = "maxAlarm";
    public static final String SETTING_KEY_DONT_SHOW_QUICKGUIDE = "dontShowQuickGuide";
    public static final String SETTING_VAL_Y = "Y";
    public static final String SETTING_VAL_N = "N";

    public static final String KEY_SETTING_NAME = "name";
    public static final String KEY_SETTING_VAL = "val";

    public static final String MYTAG_TABLE = "NFC_MYTAG";
    public static final String APPS_TABLE = "NFC_APPS";
    public static final String SITUATION_TABLE = "NFC_SITUATION";
    
    /**
     * Columns of NFC_SETTING's sibling NFC_SITUATION. Several of these strings, such as name and
     * kind, equal keys of other tables but only ever address this table.
     */
    public static final String KEY_TAG_ID = "situation_id";
    public static final String KEY_TAG_NAME = "name";
    public static final String KEY_TAG_KIND = "kind";
    public static final String KEY_TAG_WIFI = "wifi";
    public static final String KEY_TAG_BLUETOOTH = "bluetooth";
    public static final String KEY_TAG_NETWORK = "network";
    public static final String KEY_TAG_BRIGHTNESS = "brightness";
    public static final String KEY_TAG_AUDIO = "audio";
    public static final String KEY_TAG_ROTATION = "rotation";
    public static final String KEY_TAG_APP = "app";
    public static final String KEY_TAG_ALARM = "alarm";

    /**
     * Columns of NFC_APPS; KEY_APPS_NAME is the same string as KEY_TAG_NAME and KEY_SETTING_NAME.
     */
    public static final String KEY_APPS_ID = "apps_id";
    public static final String KEY_APPS_NAME = "name";
    public static final String KEY_APPS_EXTRA1 = "extra1";
    public static final String KEY_APPS_EXTRA2 = "extra2";
    public static final String KEY_APPS_EXTRA3 = "extra3";
    public static final String KEY_APPS_DESC = "desc";
    public static final String KEY_APPS_IMAGE = "image";

    /**
     * Created on the first call to get and then reused for the life of the process.
     */
    private static NfcDB instance;

    protected NfcDB$Helper helper;

    /**
     * Private, so instances come only from get.
     */
    private NfcDB(Context context) {
        helper = new NfcDB$Helper(this, context);
    }

    /**
     * 항상 사용할 수 있도록 sharedInstance를 리턴합니다.
     * @param context
     * @return
     */
    public static NfcDB get(Context context) {
        // Only the first call's context is used to build the helper; later calls return the same
        // object whatever context they pass.
        if (instance == null) {
            instance = new NfcDB(context);
        }
        return instance;
    }

    /**
     * 모든 table drop 후 recreate 합니다.
     */
    public void removeDb() {
        // Wipes all stored data: every table is dropped and recreated empty.
        helper.removeAll();
    }

    // ========================================
    // HISTORY 관련 함수
    // ========================================
    /**
     * 인입 Hist 조회
     * @return
     */
    public int getHistInCount() {
        // Counts history rows with inout equal to INOUT_IN; 0 when the count fails.
        Integer count = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String sql = "select count(*) from NFC_HIST where " + NfcDB.KEY_INOUT + "=" + HistData.INOUT_IN;
                return NfcDB.getCount(db, sql, null);
            }
        });
        return (count != null) ? count.intValue() : 0;
    }
    
    /**
     * 인입(in) History를 조회 합니다.
     * @param kind
     * @return
     */
    public int getHistInCountDivide(final String kind) {
        // kind is appended as raw SQL right after "FROM NFC_HIST t", so it must be a clause on
        // alias t, such as a WHERE condition, or empty. COUNT(*) yields a single row, so the ORDER
        // BY and LIMIT apply to that one row and do not cap the count.
        Integer count = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT COUNT(*) FROM NFC_HIST t ");
                builder.append(kind); builder.append(" ORDER BY t.").append(NfcDB.KEY_DATE).append(" DESC LIMIT ");
                builder.append(NfcDB.HIST_MAX_COUNT);
                return NfcDB.getCount(db, builder.toString(), null);
            }
        });
        return (count != null) ? count.intValue() : 0;
    }

    /**
     * 태그 히스토리 Insert
     * @param data
     * @return
     */
    public long insertHist(final HistData data) {
        // Returns the new row id, or -1 when the insert fails (SQLiteDatabase.insert returns -1)
        // or doExecute catches an exception.
        Long rowId = (Long)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                return new Long(db.insert("NFC_HIST", null, data.toContentValues(true)));
            }
        });
        return rowId != null ? rowId.longValue() : -1;
    }

    /**
    * 태그 히스토리 Title Update
    * @param id
    * @param title
    * @return
    */
   public int updateHistTitle(final long id, final String title) {
       // Reads the row first and returns 0 when no history row has that id. Otherwise it delegates
       // to the data-based overload, which writes only the title column.
       int result = 0;
       HistData data = getHistById(id);
       if (data != null) {
           data.setTitle(title);
           result = updateHistTitle(data);
       }
       return result;
   }

    
    /**
     * 태그 히스토리 Update
     * @param id
     * @param data
     * @return
     */
    public int updateHist(final long id, final HistData data) {
        // Rewrites every column except id, including hist_id, in the row whose id matches. Returns
        // the number of rows changed: 0 when none matched, or -1 on an exception.
        Integer result = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String[] whereArgs = new String[] { String.valueOf(id) };
                return new Integer(db.update("NFC_HIST", data.toContentValues(true), "id=?", whereArgs));
            }
        });
        return result != null ? result.intValue() : -1;
    }
    
    /**
    * 태그 히스토리 Title Update
    * @param data
    * @return
    */
   public int updateHistTitle(final HistData data) {
       // Only the title column changes; the row is matched by data.getId().
       Integer result = (Integer)doExecute(new NfcDB$Executer() {
           public Object execute(SQLiteDatabase db) {
               String[] whereArgs = new String[] { String.valueOf(data.getId()) };
               ContentValues values = new ContentValues();
               values.put(NfcDB.KEY_TITLE, data.getTitle());
               return new Integer(db.update("NFC_HIST", values, "id=?", whereArgs));
           }
       });
       return result != null ? result.intValue() : -1;
   }
    
    /**
     * Id에 의한 태그 히스토리 Delete
     * @param idList
     * @param listener
     * @return
     */
    public int deleteHistList(final List<Long> idList, final NfcDB$BatchJobListener listener) {
        // For each history id, favorites pointing at it by hist_id go first, then the history row
        // itself. progress is the 1-based count of ids handled so far; a listener returning false
        // stops the loop, and rows already deleted stay deleted. The return is the delete count of
        // the last history id handled, e.g. ids [5, 9] with no row 9 gives 0, and an empty list
        // gives 1.
        Integer deleted = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                int afterIdx = 1;
                int progress = 1;
                for (Long id : idList) {
                    String[] whereArgs = new String[] { String.valueOf(id) };
                    db.delete("NFC_FAV", "hist_id=?", whereArgs);
                    afterIdx = db.delete("NFC_HIST", "id=?", whereArgs);
                    if (listener != null) {
                        boolean cont = listener.processed(progress);
                        if (!cont) {
                            // 작업 중단
                            break;
                        }
                    }
                    progress++;
                }
                return new Integer(afterIdx);
            }
        });
        return (deleted != null) ? deleted.intValue() : -1;
    }

    /**
     * Id에 의한 태그 히스토리 Select
     * @param id
     * @return
     */
    public HistData getHistById(final long id) {
        // Returns the matching history row, or null when no row has that id or the query fails.
        return (HistData)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_ID).append(", t.").append(KEY_HIST_ID);
                builder.append(", t.").append(KEY_KIND).append(", t.").append(KEY_INOUT);
                builder.append(", t.").append(KEY_TITLE).append(", t.").append(KEY_DATE);
                builder.append(", t.").append(KEY_DATA_S).append(", t.").append(KEY_DATA_B);
                builder.append(" FROM NFC_HIST t ");
                builder.append(" WHERE t.id=? ORDER BY t.").append(KEY_DATE).append(" DESC  ");
                String sql = builder.toString();

                HistData data = null;
                Cursor c = db.rawQuery(sql, new String[] { String.valueOf(id) });
                try {
                    if (c.moveToFirst()) {
                        data = new HistData(c);
                    }
                } finally {
                    c.close();
                }
                return data;
            }
        });
    }

    /**
     * inout 인입, 인출에 따라 조회, 정렬 조건에 따라 목록을 조회 합니다.
     * @param kind 조회 종류
     * @param inout 인입, 인출 조건값
     * @param orderByColumn 정렬 컬럼
     * @return
     */
    public List<HistData> getHistList(final int kind, final int inout, final String orderByColumn) {
        List<HistData> historys = (List<HistData>)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_ID).append(", t.").append(KEY_HIST_ID);
                builder.append(", t.").append(KEY_KIND).append(", t.").append(KEY_INOUT);
                builder.append(", t.").append(KEY_TITLE).append(", t.").append(KEY_DATE);
                builder.append(", t.").append(KEY_DATA_S).append(", t.").append(KEY_DATA_B);
                builder.append(" FROM NFC_HIST t ");
            	// The filter depends on the arguments: a direction other than INOUT_NONE selects
            	// that direction without KIND_TAG rows and ignores kind. Otherwise, any kind other
            	// than NONE or MCODE selects incoming rows except TAG, MEMO and SITU, KIND_MCODE
            	// selects only mcode rows, and KIND_NONE selects only KIND_PACKAGE rows. For
            	// example, (KIND_URL, INOUT_NONE, ...) takes the second branch, so the exact kind
            	// value only picks the branch.
            	if (inout != HistData.INOUT_NONE) {
                    builder.append(" WHERE t.").append(KEY_INOUT).append("=").append(inout);
                    builder.append(" AND t.").append(KEY_KIND).append("!=").append(HistData.KIND_TAG);
                } else if (kind != HistData.KIND_NONE && kind != HistData.KIND_MCODE) {
                	builder.append(" WHERE t.").append(KEY_KIND).append(" NOT IN (").append(HistData.KIND_TAG).append(", ");
                	builder.append(HistData.KIND_MEMO).append(", ");
                	builder.append(HistData.KIND_SITU).append(")");
                	builder.append(" AND t.").append(KEY_INOUT).append("=").append(HistData.INOUT_IN);
                } else if(kind == HistData.KIND_MCODE) {
                	builder.append(" WHERE t.").append(KEY_KIND).append("=").append(HistData.KIND_MCODE);
                }else {
                	builder.append(" WHERE t.").append(KEY_KIND).append("=").append(HistData.KIND_PACKAGE);
                }
                // orderByColumn goes into the SQL unchanged: a column of NFC_HIST and its order, such as
                // "date desc". At most HIST_MAX_COUNT rows come back, and the list is empty when none
                // match.
                builder.append(" ORDER BY t.").append(orderByColumn);
                builder.append(" LIMIT ").append(NfcDB.HIST_MAX_COUNT);
                String sql = builder.toString();

                List<HistData> list = new ArrayList<HistData>();
                Cursor c = db.rawQuery(sql, null);
                try {
                    if (c.moveToFirst()) {
                        do {
                            list.add(new HistData(c));
                        } while (c.moveToNext());
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
        return historys;
    }
    
    // ========================================
    // FAVORITE 관련 함수
    // ========================================

    /**
     * 즐겨찾기 삽입
     * @param data
     * @return
     */
    public long insertFav(final HistData data) {
        // Copies the whole record, including hist_id, into NFC_FAV; the favorite gets its own new
        // id, which is returned, or -1 on failure.
        Long rowId = (Long)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                return new Long(db.insert("NFC_FAV", null, data.toContentValues(true)));
            }
        });
        return rowId != null ? rowId.longValue() : -1;
    }

    /**
     * 즐겨 찾기 수정
     * @param id
     * @param data
     * @return
     */
    public int updateFav(final long id, final HistData data) {
        // id here is a history id: every favorite whose hist_id equals it is overwritten with
        // data, and the return is how many were changed.
        Integer result = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String whereStr = "hist_id=?";
                String[] whereArgs = new String[] { String.valueOf(id) };
                return new Integer(db.update("NFC_FAV", data.toContentValues(true), whereStr, whereArgs));
            }
        });
        return result != null ? result.intValue() : -1;
    }
    
    /**
     * 즐겨 찾기 title update
     * @param id
     * @param title
     * @return
     */
    public int updateFavTitle(final long id, final String title) {
        // id here is the favorite's own row id. Returns 0 when no such favorite exists; otherwise
        // only the title is rewritten.
        int result = 0;
        HistData data = getFavById(id);
        if (data != null) {
            data.setTitle(title);
            result = updateFavTitle(data);
        }
        return result;
    }    
    
    /**
     * 즐겨찾기 Title Update
     * @param data
     * @return
     */
    public int updateFavTitle(final HistData data) {
        // Only the title column changes; the favorite is matched by data.getId().
        Integer result = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String[] whereArgs = new String[] { String.valueOf(data.getId()) };
                ContentValues values = new ContentValues();
                values.put(NfcDB.KEY_TITLE, data.getTitle());
                return new Integer(db.update("NFC_FAV", values, "id=?", whereArgs));
            }
        });
        return result != null ? result.intValue() : -1;
    }

    /**
     * 즐겨찾기 삭제
     * @param idList
     * @param listener
     * @return
     */
    public int deleteFavList(final List<Long> idList, final NfcDB$BatchJobListener listener) {
        // Deletes favorites by their own id and leaves history rows alone. The listener, progress
        // and return rules are the same as in deleteHistList.
        Integer result = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                int afterIdx = 1;
                int progress = 1;
                for (Long id : idList) {
                    String whereStr = "id=?";
                    String[] whereArgs = new String[] { String.valueOf(id) };
                    afterIdx = db.delete("NFC_FAV", whereStr, whereArgs);
                    if (listener != null) {
                        boolean cont = listener.processed(progress);
                        if (!cont) {
                            // 작업 중단
                            break;
                        }
                    }
                    progress++;
                }
                return new Integer(afterIdx);
            }
        });
        return (result != null) ? result.intValue() : -1;
    }

    /**
     * id로 즐겨찾기 목록을 조회 합니다.
     * @param id
     * @return
     */
    public HistData getFavById(final long id) {
        // Returns the favorite with that row id, or null.
        return (HistData)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_ID).append(", t.").append(KEY_HIST_ID);
                builder.append(", t.").append(KEY_KIND).append(", t.").append(KEY_INOUT);
                builder.append(", t.").append(KEY_TITLE).append(", t.").append(KEY_DATE);
                builder.append(", t.").append(KEY_DATA_S).append(", t.").append(KEY_DATA_B);
                builder.append(" FROM NFC_FAV t ");
                builder.append(" WHERE t.id=? ORDER BY t.").append(KEY_DATE).append(" DESC  ");
                String sql = builder.toString();

                HistData data = null;
                Cursor c = db.rawQuery(sql, new String[] { String.valueOf(id) });
                try {
                    if (c.moveToFirst()) {
                        data = new HistData(c);
                    }
                } finally {
                    c.close();
                }
                return data;
            }
        });
    }

    /**
     * History와 연계된 즐겨찾기 데이터 1건 조회
     * @param histId
     * @return
     */
    public HistData getFavByHistId(final long histId) {
        // With several favorites for one hist_id, the query has no ORDER BY, so which one comes
        // back is up to SQLite; null when none exists.
        return (HistData)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT t.").append(KEY_ID).append(", t.").append(KEY_HIST_ID);
                builder.append(", t.").append(KEY_KIND).append(", t.").append(KEY_INOUT);
                builder.append(", t.").append(KEY_TITLE).append(", t.").append(KEY_DATE);
                builder.append(", t.").append(KEY_DATA_S).append(", t.").append(KEY_DATA_B);
                builder.append(" FROM NFC_FAV t ");
                builder.append(" WHERE t.hist_id=? LIMIT 1");
                String sql = builder.toString();

                HistData data = null;
                Cursor c = db.rawQuery(sql, new String[] { String.valueOf(histId) });
                try {
                    if (c.moveToFirst()) {
                        data = new HistData(c);
                    }
                } finally {
                    c.close();
                }
                return data;
            }
        });
    }

    /**
     * orderByColumn is appended unchanged after "ORDER BY t.". The list holds at most
     * HIST_MAX_COUNT rows and is empty when the table is empty.
     */
    public List<HistData> getFavList(final String orderByColumn) {
        return (List<HistData>)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_ID).append(", t.").append(KEY_HIST_ID);
                builder.append(", t.").append(KEY_KIND).append(", t.").append(KEY_INOUT);
                builder.append(", t.").append(KEY_TITLE).append(", t.").append(KEY_DATE);
                builder.append(", t.").append(KEY_DATA_S).append(", t.").append(KEY_DATA_B);
                builder.append(" FROM NFC_FAV t ");
                builder.append(" ORDER BY t.").append(orderByColumn).append(" LIMIT ");
                builder.append(NfcDB.HIST_MAX_COUNT);
                String sql = builder.toString();

                List<HistData> list = new ArrayList<HistData>();
                Cursor c = db.rawQuery(sql, null);
                try {
                    if (c.moveToFirst()) {
                        do {
                            list.add(new HistData(c));
                        } while (c.moveToNext());
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
    }
    
    // ========================================
    // SETTING 관련 함수
    // ========================================
    public void replaceSetting(final String name, final String val) {
        // Inserts the pair or replaces the existing row for that name; the resulting row id is
        // discarded.
        doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put(NfcDB.KEY_SETTING_NAME, name);
                values.put(NfcDB.KEY_SETTING_VAL, val);
                return new Long(db.replace("NFC_SETTING", null, values));
            }
        });
    }

    /**
     * defVal is returned only when no row has that name. If the query throws, doExecute returns
     * null instead, and a stored NULL value also comes back as null.
     */
    public String getSetting(final String name, final String defVal) {
        return (String)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String val = defVal;
                String query = "SELECT val FROM NFC_SETTING WHERE name=?";
                Cursor c = db.rawQuery(query, new String[] { name });
                try {
                    if (c.moveToFirst()) {
                        val = NfcDB.getString(c, NfcDB.KEY_SETTING_VAL);
                    }
                } finally {
                    c.close();
                }
                return val;
            }
        });
    }
    
    // ========================================
    // MY_TAG 관련 함수
    // ========================================
    public void replaceMyTag(final HistData data) {
        // getMyTag runs in its own doExecute call, opening and closing the database once, before a
        // second call updates row 1 or inserts it.
        HistData oldData = getMyTag();
        if (oldData != null) {
            doExecute(new NfcDB$Executer() {
                public Object execute(SQLiteDatabase db) {
                    db.update(NfcDB.MYTAG_TABLE, data.toMyTagValues(), "id = 1", null);
                    return null;
                }
            });
        } else {
            doExecute(new NfcDB$Executer() {
                public Object execute(SQLiteDatabase db) {
                    db.insert(NfcDB.MYTAG_TABLE, null, data.toMyTagValues());
                    return null;
                }
            });
        }
    }

    /**
     * Removes the my-tag row; nothing is reported when it does not exist.
     */
    public void deleteMyTag() {
        doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                db.delete(NfcDB.MYTAG_TABLE, "id = 1", null);
                return null;
            }
        });
    }

    /**
     * Selects only the columns the my-tag table has, so histId and inout stay 0 and dataS stays
     * null. A stored date of 0 leaves the date null.
     */
    public HistData getMyTag() {
        return (HistData)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String sql = "SELECT id, kind, title, date, data_b FROM " + MYTAG_TABLE + " WHERE id = 1";
                HistData data = null;
                Cursor c = db.rawQuery(sql, null);
                try {
                    if (c.moveToFirst()) {
                        data = new HistData();
                        data.setId(NfcDB.getLong(c, "id"));
                        data.setKind(NfcDB.getInt(c, "kind"));
                        data.setTitle(NfcDB.getString(c, "title"));
                        data.setDate(NfcDB.getLong(c, "date"));
                        data.setDataB(NfcDB.getBlob(c, "data_b"));
                    }
                } finally {
                    c.close();
                }
                return data;
            }
        });
    }
    
    // ========================================
    // APPS 관련 함수
    // ========================================
    public long insertApps(final AppInfoResponse$AppInfo data) {
        // Returns the new row id, or -1 when the insert fails, for example on an apps_id already
        // present.
        Long rowId = (Long)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                return new Long(db.insert(NfcDB.APPS_TABLE, null, data.toContentValues()));
            }
        });
        return rowId != null ? rowId.longValue() : -1;
    }

    /**
     * Newest-first by apps_id text order, capped at HIST_MAX_COUNT rows. Returns null only when
     * the query fails.
     */
    public List<AppInfoResponse$AppInfo> getAppsList() {
        List<AppInfoResponse$AppInfo> historys = (List<AppInfoResponse$AppInfo>)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_APPS_ID).append(", t.").append(KEY_APPS_NAME);
                builder.append(", t.").append(KEY_APPS_EXTRA1).append(", t.").append(KEY_APPS_EXTRA2);
                builder.append(", t.").append(KEY_APPS_EXTRA3).append(", t.").append(KEY_APPS_DESC);
                builder.append(", t.").append(KEY_APPS_IMAGE);
                builder.append(" FROM ").append(APPS_TABLE).append(" t ");
                builder.append(" ORDER BY t.").append(KEY_APPS_ID).append(" DESC LIMIT ");
                builder.append(NfcDB.HIST_MAX_COUNT);
                String sql = builder.toString();

                List<AppInfoResponse$AppInfo> list = new ArrayList<AppInfoResponse$AppInfo>();
                Cursor c = db.rawQuery(sql, null);
                try {
                    if (c.moveToFirst()) {
                        do {
                            list.add(new AppInfoResponse$AppInfo(c));
                        } while (c.moveToNext());
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
        return historys;
    }
    
    /**
     * A null where clause deletes every row in the apps table.
     */
    public void deleteAllApps() {
        doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                db.delete(NfcDB.APPS_TABLE, null, null);
                return null;
            }
        });        
    }
    
    // ========================================
    // TAG Situation 관련 함수
    // ========================================
    public int updateTag(final TagData data) {
        // Rewrites the situation row whose situation_id equals data.getId(). Returns the number of
        // rows changed, or -1 on an exception.
        Integer result = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String whereClause = KEY_TAG_ID + "=?";
                String[] whereArgs = new String[] { String.valueOf(data.getId()) };
                return new Integer(db.update(NfcDB.SITUATION_TABLE, data.toContentValues(), whereClause, whereArgs));
            }
        });
        return result != null ? result.intValue() : -1;
    }
    
    /**
     * Returns how many rows were deleted: 1 when the id existed, 0 when not, -1 on an exception.
     */
    public int deleteTag(final int id) {
        Integer deleted = (Integer)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                String[] whereArgs = new String[] { String.valueOf(id) };
                return new Integer(db.delete(NfcDB.SITUATION_TABLE, NfcDB.KEY_TAG_ID + "=?", whereArgs));
            }
        });
        return (deleted != null) ? deleted.intValue() : -1;
    }    
    
    /**
     * Returns the new situation_id, or -1 on failure.
     */
    public long insertTag(final TagData data) {
        Long rowId = (Long)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                return new Long(db.insert(NfcDB.SITUATION_TABLE, null, data.toContentValues()));
            }
        });
        return rowId != null ? rowId.longValue() : -1;
    }
    
    public List<TagData> getTagsList() {
        List<TagData> historys = (List<TagData>)doExecute(new NfcDB$Executer() {
            public Object execute(SQLiteDatabase db) {
                StringBuilder builder = new StringBuilder();
                builder.append(" SELECT t.").append(KEY_TAG_ID).append(", t.").append(KEY_TAG_NAME);
                builder.append(", t.").append(KEY_TAG_KIND).append(", t.").append(KEY_TAG_WIFI);
                builder.append(", t.").append(KEY_TAG_BLUETOOTH).append(", t.").append(KEY_TAG_NETWORK);
                builder.append(", t.").append(KEY_TAG_BRIGHTNESS).append(", t.").append(KEY_TAG_AUDIO);
                builder.append(", t.").append(KEY_TAG_ROTATION).append(", t.").append(KEY_TAG_APP);
                builder.append(", t.").append(KEY_TAG_ALARM);
                // favId is the matching favorite hist_id, or null when no favorite points at this
                // situation_id.
                builder.append(", s.fav_hist_id as favId");
                // 즐겨찾기에 등록된 hist_id 목록과 조인
                builder.append(" FROM ").append(SITUATION_TABLE).append(" t LEFT OUTER JOIN (SELECT ");
                // GROUP BY makes each hist_id appear once in the subquery, so a tag with several
                // favorites still yields one row; the LEFT OUTER JOIN keeps tags with none.
                builder.append(KEY_HIST_ID).append(" as fav_hist_id FROM NFC_FAV GROUP BY ").append(KEY_HIST_ID).append(") s");
                builder.append(" ON t.").append(KEY_TAG_ID).append(" = s.fav_hist_id");
                // Sorted by tag kind only, with no limit, so the order within one kind is left to
                // SQLite.
                builder.append(" ORDER BY t.").append(KEY_TAG_KIND).append(" ASC");
                String sql = builder.toString();

                List<TagData> list = new ArrayList<TagData>();
                Cursor c = db.rawQuery(sql, null);
                try {
                    if (c.moveToFirst()) {
                        do {
                            list.add(new TagData(c));
                        } while (c.moveToNext());
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
        return historys;
    }

    // ========================================
    // UTILITY
    // ========================================
    // DB를 열어 작업을 실행합니다. 예외 발생시 로그를 남기고 null을 리턴합니다.
    protected Object doExecute(NfcDB$Executer exec) {
        // The database is closed after every call, so work that needs a Cursor must finish reading
        // it inside execute and return plain objects.
        Object result = null;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            result = exec.execute(db);
        } catch (Exception e) {
            Log.e("ollehtouchNFC", "", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Returns the integer in the first column of the first row, or 0 when the query yields no
     * rows.
     */
    public static int getCount(SQLiteDatabase db, String sql, String[] param) {
        int count = 0;
        Cursor c = db.rawQuery(sql, param);
        try {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } finally {
            c.close();
        }
        return count;
    }

    /**
     * This getter and the three below return 0 or null when the cursor has no such column, instead
     * of failing, which lets HistData read partial selects.
     */
    public static int getInt(Cursor c, String key) {
        int idx = c.getColumnIndex(key);
        return (idx >= 0) ? c.getInt(idx) : 0;
    }

    public static long getLong(Cursor c, String key) {
        int idx = c.getColumnIndex(key);
        return (idx >= 0) ? c.getLong(idx) : 0;
    }

    public static String getString(Cursor c, String key) {
        int idx = c.getColumnIndex(key);
        return (idx >= 0) ? c.getString(idx) : null;
    }

    public static byte[] getBlob(Cursor c, String key) {
        int idx = c.getColumnIndex(key);
        return (idx >= 0) ? c.getBlob(idx) : null;
    }
}
