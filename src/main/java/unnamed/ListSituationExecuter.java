/*
 * Reads every NFC_SITUATION row into a list of TagData built from the eleven listed columns, with
 * no WHERE clause.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.db.TagData;

import java.util.ArrayList;
import java.util.List;

public class ListSituationExecuter implements NfcDB$Executer {
    final NfcDB db;

    public ListSituationExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        // orderBy stays null, so rows come back in no guaranteed order.
        String orderBy = null;
        String [] columns = new String [] { "situation_id",
                "name", "kind",
                "wifi", "bluetooth",
                "network", "brightness",
                "audio", "rotation",
                "alarm", "app"
        };

        Cursor c = db.query("NFC_SITUATION", columns, null, null, null, null, orderBy);
        List result = new ArrayList();
        try {
            // A false moveToFirst means an empty table and an empty list; each remaining row
            // becomes one TagData via its Cursor constructor.
            if(c.moveToFirst()) {
                do {
                    result.add(new TagData(c));
                } while(c.moveToNext());
            }
        } finally {
            c.close();
        }
        return result;
    }




}
