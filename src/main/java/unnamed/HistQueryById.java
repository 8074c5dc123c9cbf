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
  
  public HistQueryById(NfcDB paramNfcDB, long paramLong)
  {
    this.db = paramNfcDB;
    this.rowId = paramLong;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // Stays null when no row has this id, so callers get null rather than an empty HistData.
    Object localObject = null;
    Cursor localCursor = paramSQLiteDatabase.query("NFC_HIST", null, "id = ?", new String[]{Long.toString(this.rowId)}, null, null, null);
    try
    {
      boolean bool = localCursor.moveToFirst();
      if (bool)
        localObject = new HistData(localCursor);
      return localObject;
    }
    finally
    {
      // Runs in finally, so the cursor is closed even if building HistData throws.
      localCursor.close();
    }
  }
}
