/*
 * Rewrites the NFC_HIST row whose id comes from the HistData itself with that record's values. It
 * returns the number of rows changed, which is 0 when the id matches nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class HistUpdateByData
  implements NfcDB$Executer
{
  final NfcDB db;
  private final HistData histData;
  
  public HistUpdateByData(NfcDB nfcDb, HistData histData)
  {
    this.db = nfcDb;
    this.histData = histData;
  }
  
  @Override
  public Object execute(SQLiteDatabase database)
  {
    return Integer.valueOf(database.update("NFC_HIST", this.histData.toContentValues(false), "id = ?", new String[]{Long.toString(this.histData.getId())}));
  }
}
