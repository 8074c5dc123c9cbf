/*
 * Fetches the NFC_MYTAG row with id 1 as a HistData built from every column, or null when that row
 * is absent.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class QueryMyTagExecuter implements NfcDB$Executer {
    final NfcDB db;

    public QueryMyTagExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public  Object execute(SQLiteDatabase db) {
        String where = "id = 1";
        Cursor c = db.query("NFC_MYTAG", null, where, null, null, null, null);
        HistData data = null;

        try {
            if(c.moveToFirst())
                data = new HistData(c);
        } finally {
            // The cursor is closed in finally, so it is released even if HistData's constructor
            // throws.
            c.close();
        }
        return data;
    }
}
