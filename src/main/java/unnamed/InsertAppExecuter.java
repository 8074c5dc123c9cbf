/*
 * Inserts one app record into NFC_APPS from the AppInfo's own ContentValues and returns the new
 * row id, which SQLiteDatabase.insert sets to -1 on failure.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.net.AppInfoResponse$AppInfo;

public class InsertAppExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final AppInfoResponse$AppInfo info;

    public InsertAppExecuter(NfcDB db, AppInfoResponse$AppInfo info) {
        this.db = db;
        this.info = info;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return db.insert("NFC_APPS", null, info.toContentValues());
    }


}
