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
  
  public HistBatchDelete(NfcDB paramNfcDB, List<Long> paramList, NfcDB$BatchJobListener paramBatchJobListener)
  {
    this.db = paramNfcDB;
    this.ids = paramList;
    this.listener = paramBatchJobListener;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    Iterator localIterator = this.ids.iterator();
    int i = 0;
    for (;;)
    {
      if (!localIterator.hasNext())
        return Integer.valueOf(i);
      // Deletes one id per statement. i is the running total, so an id with no row adds 0, and the
      // listener sees the cumulative count.
      i += paramSQLiteDatabase.delete("NFC_HIST", "id = ?", new String[] { Long.toString(((Long)localIterator.next()).longValue()) });
      // the listener may cancel the remaining deletions
      if ((this.listener != null) && (!this.listener.processed(i)))
        return Integer.valueOf(i);
    }
  }
}
