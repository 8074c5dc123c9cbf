/*
 * Inserts a TagData's ContentValues into NFC_SITUATION and returns the new row id, -1 on failure;
 * the update and delete situation executers later address rows by kind.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.db.TagData;

public class InsertSituationExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final TagData data;

    public InsertSituationExecuter(NfcDB db, TagData data) {
        this.db = db;
        this.data = data;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return db.insert("NFC_SITUATION", null, data.toContentValues());
    }
}
