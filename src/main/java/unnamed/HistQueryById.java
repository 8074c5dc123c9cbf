/*
 * Looks up one NFC_HIST row by its id as a database executor. It returns that row as a HistData,
 * or null when no row has the id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class HistQueryById
  implements NfcDB$Executer
{
  final NfcDB db;
  private final long rowId;
  
  public HistQueryById(NfcDB nfcDb, long rowId)
  {
    this.db = nfcDb;
    this.rowId = rowId;
  }
  
  @Override
  public Object execute(SQLiteDatabase database)
  {
    Object histData = null;
    Cursor cursor = database.query("NFC_HIST", null, "id = ?", new String[]{Long.toString(this.rowId)}, null, null, null);
    try
    {
      // Only the first row is used. The finally block closes the cursor after the return value is
      // fixed.
      if (cursor.moveToFirst())
        histData = new HistData(cursor);
      return histData;
    }
    finally
    {
      cursor.close();
    }
  }
}
