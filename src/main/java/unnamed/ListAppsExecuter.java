/*
 * Loads every NFC_APPS row into a list of AppInfo objects, fetching only the seven listed columns,
 * with no filter or sort order.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.net.AppInfoResponse$AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ListAppsExecuter implements NfcDB$Executer {
    final NfcDB db;
    public ListAppsExecuter(NfcDB db) {
        this.db = db;
    }

    @Override
    public Object execute(SQLiteDatabase db) {

        // AppInfo(Cursor) builds each item from this projection, so these columns must stay in
        // step with what that constructor reads.
        String [] columns = new String [] {
                "apps_id", "name",
                "extra1", "extra2", "extra3",
                "desc", "image"
        };
        Cursor c = db.query("NFC_APPS", columns, null, null, null, null, null);
        List result = new ArrayList();
        try {
            // An empty table makes moveToFirst false, skipping the loop, so the result is an empty
            // list, never null.
            if(c.moveToFirst()) {
                do {
                    AppInfoResponse$AppInfo app = new AppInfoResponse$AppInfo(c);
                    result.add(app);
                } while(c.moveToNext());
            }
        } finally {
            c.close();
        }

        return result;
    }


}
