/*
 * Returns all NFC_FAV rows as HistData objects, sorted by the caller's SQL ORDER BY text; a null
 * orderBy leaves the order to SQLite.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

import java.util.ArrayList;
import java.util.List;

public class ListFavExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final String orderBy;

    public ListFavExecuter(NfcDB db, String orderBy) {
        this.db = db;
        this.orderBy = orderBy;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        // Only these five columns are fetched, unlike the full-row lookups in
        // FavByIdQueryExecuter, so HistData sees just these values here.
        String [] columns = new String [] {
                "id", "kind", "inout", "title", "date"
        };
        Cursor c = db.query("NFC_FAV", columns, null, null, null, null, orderBy);
        List result = new ArrayList();
        try {
            // No rows means an empty list; the cursor is closed in finally either way.
            if(c.moveToFirst()) {
                do {
                    HistData hist = new HistData(c);
                    result.add(hist);
                } while(c.moveToNext());
            }
        } finally {
            c.close();
        }
        return result;
    }
}
