/*
 * Looks up an NFC_FAV row by its hist_id column and builds a HistData from all of that row's
 * columns, returning null when no row matches.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class FavByHistIdQueryExecuter implements NfcDB$Executer {

    final NfcDB db;
    private final long histId;

    public FavByHistIdQueryExecuter(NfcDB db, long histId) {
        this.db = db;
        this.histId = histId;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        HistData data = null;
        String cause = "hist_id = ?";
        String [] args = new String[] { Long.toString(histId) };
        Cursor c = db.query("NFC_FAV", null, cause, args, null, null, null);
        try {
            // If several rows share the hist_id only the first is used; the finally block closes
            // the cursor even if HistData's constructor throws.
            if(c.moveToFirst())
                data = new HistData(c);
        } finally {
            c.close();
        }
        return data;
    }

}
