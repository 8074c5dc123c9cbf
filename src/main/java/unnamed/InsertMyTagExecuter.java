/*
 * Inserts the MyTag form of a HistData (toMyTagValues) into NFC_MYTAG; the row id from insert is
 * dropped and null is returned whatever the outcome.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class InsertMyTagExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final HistData data;

    public InsertMyTagExecuter(NfcDB db, HistData data) {
        this.db = db;
        this.data = data;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        db.insert("NFC_MYTAG", null, data.toMyTagValues());
        return null;
    }



}
