/*
 * Copies a history record into the NFC_FAV table as a database executor, unless the favorites
 * limit has already been reached.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

public class FavInsert
  implements NfcDB$Executer
{
  final NfcDB db;
  private final HistData histData;
  
  public FavInsert(NfcDB nfcDb, HistData histData)
  {
    this.db = nfcDb;
    this.histData = histData;
  }
  
  @Override
  public Object execute(SQLiteDatabase database)
  {
    // favorites are capped at 100 entries; -10 signals that the limit is reached
    if (NfcDB.getCount(database, "select count(*) from NFC_FAV", new String[0]) >= 100)
      return Long.valueOf(-10L);
    // Returns the new row id, or -1 if the insert fails.
    return Long.valueOf(database.insert("NFC_FAV", null, this.histData.toContentValues(true)));
  }
}
