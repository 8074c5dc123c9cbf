/*
 * Overwrites the NFC_FAV rows linked to a history id with toContentValues(false) from the
 * HistData, returning the number of rows changed; 0 means no favorite has that hist_id.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class UpdateFavByHistExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final HistData data;
    private final long histId;

    public UpdateFavByHistExecuter(NfcDB db, HistData data, long histId) {
        this.db = db;
        this.data = data;
        this.histId = histId;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "hist_id = ?";
        String [] args = new String[] { Long.toString(histId) };
        return db.update("NFC_FAV", data.toContentValues(false), whereCause, args);
    }





}
