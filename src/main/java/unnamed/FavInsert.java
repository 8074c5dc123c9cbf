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
  
  public FavInsert(NfcDB paramNfcDB, HistData paramHistData)
  {
    this.db = paramNfcDB;
    this.histData = paramHistData;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // favorites are capped at 100 entries; -10 signals that the limit is reached
    if (NfcDB.getCount(paramSQLiteDatabase, "select count(*) from NFC_FAV", new String[0]) >= 100)
      return Long.valueOf(-10L);
    // Returns the new row id, or -1 if the insert fails. Callers must tell -1 apart from the -10
    // limit code.
    return Long.valueOf(paramSQLiteDatabase.insert("NFC_FAV", null, this.histData.toContentValues(true)));
  }
}
