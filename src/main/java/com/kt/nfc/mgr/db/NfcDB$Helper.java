/*
 * Creates and migrates the SQLite schema behind NfcDB: six tables for history, favorites,
 * settings, the my-tag row, apps and situation tags, at schema version 4. onCreate builds all six
 * for a fresh database, while onUpgrade adds only the tables introduced after the stored version,
 * so both paths end with the same set of tables. Every statement runs through execSql, which logs
 * and swallows failures, so one failing statement never stops the ones after it. removeAll drops
 * every table and rebuilds them through onCreate.
 */
package com.kt.nfc.mgr.db;

import static com.kt.nfc.mgr.db.NfcDB.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rcm.android.util.Log;

public class NfcDB$Helper extends SQLiteOpenHelper {

    final NfcDB nfcDb;

    public NfcDB$Helper(NfcDB db, Context context) {
        // Version 4 drives migration. When raising it, add a matching oldVersion block to
        // onUpgrade and the same table to onCreate, or fresh and upgraded databases will differ.
        super(context, "ollehtouchNFC", null, 4);
        nfcDb = db;
    }

    public void onCreate(SQLiteDatabase db) {

        // History rows. hist_id may be null here, and the column names are the NfcDB keys that
        // HistData reads back.
        String createHistTable = "create table NFC_HIST (" + KEY_ID
            + " integer primary key autoincrement, " + KEY_HIST_ID + " integer, " + KEY_KIND + " integer not null, "
            + KEY_INOUT + " integer not null, " + KEY_TITLE + " text, " + KEY_DATE
            + " integer, " + KEY_DATA_S + " text, " + KEY_DATA_B + " blob);";
        execSql(db, createHistTable);

        // Favorites share the history column layout, except that hist_id is not null, tying each
        // row to a history id.
        String createFavTable = "create table NFC_FAV (" + KEY_ID
            + " integer primary key autoincrement, " + KEY_HIST_ID + " integer not null, "
            + KEY_KIND + " integer not null, " + KEY_INOUT + " integer not null, " + KEY_TITLE + " text, "
            + KEY_DATE + " integer, " + KEY_DATA_S + " text, " + KEY_DATA_B + " blob);";
        execSql(db, createFavTable);

        // name is the primary key, so the replace in replaceSetting overwrites the old value
        // stored for that name.
        String createSettingTable = "create table NFC_SETTING (" + KEY_SETTING_NAME
            + " text primary key, " + KEY_SETTING_VAL + " text);";
        execSql(db, createSettingTable);

        // Plain integer primary key without autoincrement; NfcDB keeps its my-tag row at id 1.
        String createMyTagTable = "create table " + MYTAG_TABLE + " (" + KEY_ID
            + " integer primary key, " + KEY_KIND + " integer not null, " + KEY_TITLE
            + " text, " + KEY_DATE + " integer, " + KEY_DATA_B + " blob);";
        execSql(db, createMyTagTable);
        
        // apps_id is a text primary key, so inserting an app id that is already present fails.
        String createAppsTable = "create table " + APPS_TABLE + " (" + KEY_APPS_ID
           + " text primary key, " + KEY_APPS_NAME + " text, " + KEY_APPS_EXTRA1
           + " text, " + KEY_APPS_EXTRA2 + " text, " + KEY_APPS_EXTRA3
           + " text, " + KEY_APPS_DESC + " text, " + KEY_APPS_IMAGE + " blob);";
       execSql(db, createAppsTable);
       
       // situation_id is the row id that getTagsList joins against NFC_FAV.hist_id.
       String createSituationTable = "create table " + SITUATION_TABLE + " (" + KEY_TAG_ID
               + " integer primary key autoincrement, " + KEY_TAG_NAME + " text, " + KEY_TAG_KIND
               + " integer not null, " + KEY_TAG_WIFI + " integer not null, "
               + KEY_TAG_BLUETOOTH + " integer not null, " + KEY_TAG_NETWORK + " integer not null, "
               + KEY_TAG_BRIGHTNESS + " integer not null, " + KEY_TAG_AUDIO
               + " integer not null, " + KEY_TAG_ROTATION + " integer not null, " + KEY_TAG_ALARM
               + " text, " + KEY_TAG_APP + " text);";
       execSql(db, createSituationTable);
    }

    /**
     * Each step is a separate if, not else-if, so an old database runs every later step in order.
     * For example, oldVersion 2 creates the apps and situation tables, and oldVersion 1 also
     * creates the my-tag table first. These definitions must stay identical to the ones in
     * onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 1단계 업그레이드
        if (oldVersion < 2) {
            // 2단계 작업
            String createMyTagTable = "create table " + MYTAG_TABLE + " (" + KEY_ID
                    + " integer primary key, " + KEY_KIND + " integer not null, " + KEY_TITLE
                    + " text, " + KEY_DATE + " integer, " + KEY_DATA_B + " blob);";
                execSql(db, createMyTagTable);
        }
        
        if (oldVersion < 3) {
            // 3단계 작업
             String createAppsTable = "create table " + APPS_TABLE + " (" + KEY_APPS_ID
                + " text primary key, " + KEY_APPS_NAME + " text, " + KEY_APPS_EXTRA1
                + " text, " + KEY_APPS_EXTRA2 + " text, " + KEY_APPS_EXTRA3
                + " text, " + KEY_APPS_DESC + " text, " + KEY_APPS_IMAGE + " blob);";
            execSql(db, createAppsTable);
        }
        
        if (oldVersion < 4) {
            // 4단계 작업
            String createSituationTable = "create table " + SITUATION_TABLE + " (" + KEY_TAG_ID
                    + " integer primary key autoincrement, " + KEY_TAG_NAME + " text, " + KEY_TAG_KIND
                    + " integer not null, " + KEY_TAG_WIFI + " integer not null, "
                    + KEY_TAG_BLUETOOTH + " integer not null, " + KEY_TAG_NETWORK + " integer not null, "
                    + KEY_TAG_BRIGHTNESS + " integer not null, " + KEY_TAG_AUDIO
                    + " integer not null, " + KEY_TAG_ROTATION + " integer not null, " + KEY_TAG_ALARM
                    + " text, " + KEY_TAG_APP + " text);";
            execSql(db, createSituationTable);
        }
    }

    /**
     * Drops all six tables, recreates them empty and then closes the handle. A drop that fails
     * because the table is missing is only logged, so the rebuild still runs.
     */
    public void removeAll() {
        SQLiteDatabase db = getReadableDatabase();
        execSql(db, "drop table NFC_HIST");
        execSql(db, "drop table NFC_FAV");
        execSql(db, "drop table NFC_SETTING");
        execSql(db, "drop table " + MYTAG_TABLE);
        execSql(db, "drop table " + APPS_TABLE);
        execSql(db, "drop table " + SITUATION_TABLE);
        onCreate(db);
        db.close();
    }

    /**
     * Catches any exception from a statement and logs it instead of rethrowing, so callers never
     * see a SQL failure from here.
     */
    private void execSql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            Log.e("ollehtouchNFC", "", e);
        }
    }
}
