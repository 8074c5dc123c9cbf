package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.db.NfcDB$BatchJobListener;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes history rows by id in list order and returns how many were removed. An empty list
 * returns 0.
 */
public class HistBatchDelete implements NfcDB$Executer{
  final NfcDB db;
  private final List<Long> ids;
  private final NfcDB$BatchJobListener listener;
  
  public HistBatchDelete(NfcDB nfcDb, List<Long> ids, NfcDB$BatchJobListener listener)
  {
    this.db = nfcDb;
    this.ids = ids;
    this.listener = listener;
  }
  
  @Override
  public Object execute(SQLiteDatabase database)
  {
    Iterator idIterator = this.ids.iterator();
    int deletedCount = 0;
    for (;;)
    {
      if (!idIterator.hasNext())
        return Integer.valueOf(deletedCount);
      // Deletes one id per statement. deletedCount is the running total, so an id with no row adds 0, and the
      // listener sees the cumulative count.
      deletedCount += database.delete("NFC_HIST", "id = ?", new String[] { Long.toString(((Long)idIterator.next()).longValue()) });
      // the listener may cancel the remaining deletions
      if ((this.listener != null) && (!this.listener.processed(deletedCount)))
        return Integer.valueOf(deletedCount);
    }
  }
}
