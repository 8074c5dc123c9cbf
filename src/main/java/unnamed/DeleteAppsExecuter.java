/*
 * Removes every row from NFC_APPS when NfcDB runs it; null where arguments delete all rows, and
 * execute always returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class DeleteAppsExecuter implements NfcDB$Executer {
    final NfcDB db;
    public DeleteAppsExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        db.delete("NFC_APPS", null, null);
        return null;
    }


}
