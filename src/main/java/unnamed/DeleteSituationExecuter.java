/*
 * Deletes all NFC_SITUATION rows whose kind equals the given int, bound as a string argument, and
 * returns the number of rows removed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class DeleteSituationExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final int kind;

    public DeleteSituationExecuter(NfcDB db, int kind) {
        this.db = db;
        this.kind = kind;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "kind = ?";
        String kinds[] = new String[] { Integer.toString(kind) };
        return db.delete("NFC_SITUATION", whereCause, kinds);
    }
}
