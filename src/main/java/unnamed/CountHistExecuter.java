/*
 * Counts NFC_HIST rows that match a caller-supplied SQL tail and returns whatever NfcDB.getCount
 * yields for that statement when NfcDB runs this executer.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class CountHistExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final String filter;
    public CountHistExecuter(NfcDB db, String filter) {
        this.db = db;
        this.filter = filter;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        // filter is appended after one space, e.g. "where inout = 0" gives "select count(*) from
        // NFC_HIST where inout = 0".
        String sql = "select count(*) from NFC_HIST "+filter;
        return NfcDB.getCount(db, sql, new String [] {});

    }




}
