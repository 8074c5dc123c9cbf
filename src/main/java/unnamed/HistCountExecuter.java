/*
 * Counts every NFC_HIST row with no filter and no bound arguments, returning what NfcDB.getCount
 * gives; CountHistExecuter is the filtered form.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class HistCountExecuter implements NfcDB$Executer {
    final NfcDB db;
    public HistCountExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String sql = "select count(*) from NFC_HIST";
        return NfcDB.getCount(db, sql, new String [] {});

    }




}
