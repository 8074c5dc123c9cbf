/*
 * Loads the NFC_FAV row whose id equals favId as a HistData built from every column, or returns
 * null when no such row exists.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class FavByIdQueryExecuter implements NfcDB$Executer {

    final NfcDB db;
    private final long favId;
    public FavByIdQueryExecuter(NfcDB db, long favId) {
        this.db = db;
        this.favId = favId;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        HistData data = null;
        String where = "id = ?";
        String [] args = new String[] { Long.toString(favId) };
        Cursor c = db.query("NFC_FAV", null, where, args, null, null, null);
        try {
            // Only the first row is read; the cursor is closed in finally even when building
            // HistData fails.
            if(c.moveToFirst())
                data = new HistData(c);
        } finally {
            c.close();
        }
        return data;
    }


}
