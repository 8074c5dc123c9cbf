/*
 * Deletes NFC_FAV rows one id at a time from a list of ids, reporting the running total to an
 * optional listener that can stop the batch early.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$BatchJobListener;
import com.kt.nfc.mgr.db.NfcDB$Executer;

import java.util.Iterator;
import java.util.List;

public class DeleteFavBatchExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final List ids;
    private final NfcDB$BatchJobListener listener;
    public DeleteFavBatchExecuter(NfcDB db, List ids, NfcDB$BatchJobListener listener) {
        this.db = db;
        this.ids = ids;
        this.listener = listener;
    }
    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "id = ?";
        int count = 0;
        for(Iterator i=ids.iterator(); i.hasNext(); ) {
            // Each element must be a Long; any other type throws ClassCastException here.
            long id = ((Long)i.next()).longValue();
            String [] args = new String[] { Long.toString(id) };
            count += db.delete("NFC_FAV", whereCause, args);
            // count is the total deleted so far; a false from processed stops the loop and that
            // partial total is returned, and an empty list returns 0.
            if(listener != null && !listener.processed(count))
                break;
        }
        return count;
    }

}
