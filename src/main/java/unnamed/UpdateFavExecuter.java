/*
 * Updates the NFC_FAV row whose id equals data.getId(), writing toContentValues(true), and returns
 * the count of changed rows, 0 when that id is absent.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class UpdateFavExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final HistData data;

    public UpdateFavExecuter(NfcDB db, HistData data) {
        this.db = db;
        this.data = data;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "id = ?";
        String [] args = new String[] { Long.toString(data.getId()) };
        return db.update("NFC_FAV", data.toContentValues(true), whereCause, args);
    }



}
