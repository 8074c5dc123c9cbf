/*
 * Deletes the NFC_MYTAG row with id 1, the same row QueryMyTagExecuter and UpdateMyTagExecuter
 * address, and always returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class DeleteMyTagExecuter implements NfcDB$Executer {
    final NfcDB db;
    public DeleteMyTagExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "id = 1";
        db.delete("NFC_MYTAG", whereCause, null);
        return null;
    }

}
