package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;

import java.util.ArrayList;
import java.util.List;

public class HistQuery
  implements NfcDB$Executer
{
  final NfcDB db;
  private final int inout;
  private final String orderBy;
  private final int kind;
  
  /**
   * Arguments go in this order: kind, then inout, then the raw ORDER BY clause.
   */
  public HistQuery(NfcDB paramNfcDB, int paramInt1, int paramInt2, String paramString)
  {
    this.db = paramNfcDB;
    this.kind = paramInt1;
    this.inout = paramInt2;
    this.orderBy = paramString;
  }

  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    ArrayList localArrayList = new ArrayList();
    StringBuilder localStringBuilder = new StringBuilder();
    // a value of 0 means no filter on that column
    if (this.kind != 0)
    {
      // The length check keeps the joiner right. With both filters set, the selection becomes
      // "kind = ? and inout = ?" with two matching args.
      if (localStringBuilder.length() > 0)
        localStringBuilder.append(" and ");
      localStringBuilder.append("kind = ?");
      localArrayList.add(Integer.toString(this.kind));
    }
    if (this.inout != 0)
    {
      if (localStringBuilder.length() > 0)
        localStringBuilder.append(" and ");
      localStringBuilder.append("inout = ?");
      localArrayList.add(Integer.toString(this.inout));
    }
    // With both filters at 0 the selection is empty and every row is returned. Only these five
    // columns are fetched, and a null orderBy leaves the order unspecified.
    Cursor localCursor = paramSQLiteDatabase.query("NFC_HIST", new String[] { "id", "kind", "inout", "title", "date" }, localStringBuilder.toString(), (String[])localArrayList.toArray(new String[localArrayList.size()]), null, null, this.orderBy);
    List localList = new ArrayList();
    try
    {
      boolean bool = localCursor.moveToFirst();
      if (bool)
      {
        do {
          localList.add(new HistData(localCursor));
        } while (localCursor.moveToNext());
      }
    }
    finally
    {
      localCursor.close();
    }
    // This is an empty list, never null, when nothing matches.
    return localList;
  }
}
