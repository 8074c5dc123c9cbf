/*
 * Adds a history row to NFC_HIST, then trims older rows of the same inout group, and returns the
 * new row id.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class InsertHistExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final HistData data;

    public InsertHistExecuter(NfcDB db, HistData data) {
        this.db = db;
        this.data = data;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        long id = db.insert("NFC_HIST", null, data.toContentValues(false));
        /* NFC_HIST의 데이터를 지우되 200개 이상의 항목에 대해서만 지움(in, out 각 개별적으로 처리) */
        String deleteSql = "delete from NFC_HIST where id = " +
                "(select id from NFC_HIST" +
                " where inout = "+data.getInout()+
                " order by id desc limit 1 offset 200)";

        // The subquery picks the 201st newest id with that inout (offset 200): with 201 such rows
        // the oldest goes, and with 200 or fewer it yields NULL so nothing is deleted.
        db.execSQL(deleteSql);
        return id;
    }



}
