/*
 * Rewrites the NFC_MYTAG row with id 1 from data.toMyTagValues(); if that row does not exist
 * nothing changes, and null is returned either way.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class UpdateMyTagExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final HistData data;

    public UpdateMyTagExecuter(NfcDB db, HistData data) {
        this.db = db;
        this.data = data;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "id = 1";
        db.update("NFC_MYTAG", data.toMyTagValues(), whereCause, null);
        return null;
    }



}
