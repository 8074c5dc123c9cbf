/*
 * Rewrites one NFC_HIST row with a HistData's values, but finds the row by an id given separately
 * rather than the record's own id. It returns the number of rows changed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class HistUpdateRow
  implements NfcDB$Executer
{
  final NfcDB db;
  private final HistData histData;
  private final long rowId;
  
  public HistUpdateRow(NfcDB nfcDb, HistData histData, long rowId)
  {
    this.db = nfcDb;
    this.histData = histData;
    this.rowId = rowId;
  }
  
  @Override
  public Object execute(SQLiteDatabase database)
  {
    return Integer.valueOf(database.update("NFC_HIST", this.histData.toContentValues(false), "id = ?", new String[]{Long.toString(this.rowId)}));
  }
}
