/*
 * Reads one value from NFC_SETTING by name, falling back to the caller's default when the name has
 * no row.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class GetSettingExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final String name;
    private final String defaultValue;

    public GetSettingExecuter(NfcDB db, String name, String defaultValue) {
        this.db = db;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        String [] columns = new String [] {"val"};
        String whereCause = "name = ?";
        String [] args = new String[] {name};
        // text starts as defaultValue, so a missing name returns the default unchanged; only the
        // first matching row's val replaces it.
        String text = defaultValue;
        Cursor c = db.query("NFC_SETTING", columns, whereCause, args, null, null, null);
        try {
            if(c.moveToFirst())
                text = c.getString(0);
        } finally {
            // Closing in finally releases the cursor whether or not reading the column throws.
            c.close();
        }
        return text;
    }



}
