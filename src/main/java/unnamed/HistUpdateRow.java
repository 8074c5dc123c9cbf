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
  
  public HistUpdateRow(NfcDB paramNfcDB, HistData paramHistData, long paramLong)
  {
    this.db = paramNfcDB;
    this.histData = paramHistData;
    this.rowId = paramLong;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // Updates the NFC_HIST row whose id equals rowId, not the id inside histData. Returns how many
    // rows changed, or 0 if none matched.
    return Integer.valueOf(paramSQLiteDatabase.update("NFC_HIST", this.histData.toContentValues(false), "id = ?", new String[]{Long.toString(this.rowId)}));
  }
}
