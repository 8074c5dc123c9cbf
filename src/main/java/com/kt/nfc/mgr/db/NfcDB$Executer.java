/*
 * Callback that runs one unit of work on an open SQLiteDatabase.
 */
package com.kt.nfc.mgr.db;

import android.database.sqlite.SQLiteDatabase;

public interface NfcDB$Executer {public Object execute(SQLiteDatabase db);}
