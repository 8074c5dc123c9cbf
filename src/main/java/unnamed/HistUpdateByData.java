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
  
  public HistUpdateByData(NfcDB paramNfcDB, HistData paramHistData)
  {
    this.db = paramNfcDB;
    this.histData = paramHistData;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // The target row is chosen by the id carried in histData itself. Returns the number of rows
    // updated, or 0 when no row has that id.
    return Integer.valueOf(paramSQLiteDatabase.update("NFC_HIST", this.histData.toContentValues(false), "id = ?", new String[]{Long.toString(this.histData.getId())}));
  }
}
