/*
 * Stores a name and val pair in NFC_SETTING with SQLite's INSERT OR REPLACE; GetSettingExecuter
 * reads it back.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class SaveSettingExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final String name;
    private final String value;

    public SaveSettingExecuter(NfcDB db, String name, String value) {
        this.db = db;
        this.name = name;
        this.value = value;
    }


    @Override
    public Object execute(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("val", value);
        // A repeated name replaces the old row only if a unique or primary-key constraint covers
        // name; the replace result is ignored and null returned.
        db.replace("NFC_SETTING", null, values);
        return null;
    }


}
