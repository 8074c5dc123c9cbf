/*
 * Lists NFC_HIST rows as a database executor, optionally filtered by kind and by inout. The where
 * clause and its bind arguments are built together, then every cursor row becomes a HistData in
 * the requested order.
 */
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
  
  public HistQuery(NfcDB nfcDb, int kind, int inout, String orderBy)
  {
    this.db = nfcDb;
    this.kind = kind;
    this.inout = inout;
    this.orderBy = orderBy;
  }

  @Override
  public Object execute(SQLiteDatabase database)
  {
    ArrayList selectionArgs = new ArrayList();
    StringBuilder selection = new StringBuilder();
    // a value of 0 means no filter on that column
    if (this.kind != 0)
    {
      if (selection.length() > 0)
        selection.append(" and ");
      selection.append("kind = ?");
      selectionArgs.add(Integer.toString(this.kind));
    }
    // Example: kind 2 and inout 1 give "kind = ? and inout = ?" with the arguments "2" and "1".
    // When both are 0, the selection stays empty.
    if (this.inout != 0)
    {
      if (selection.length() > 0)
        selection.append(" and ");
      selection.append("inout = ?");
      selectionArgs.add(Integer.toString(this.inout));
    }
    // Only these five columns are fetched, so each HistData is built from them alone. orderBy is
    // used as the ORDER BY text exactly as given.
    Cursor cursor = database.query("NFC_HIST", new String[] { "id", "kind", "inout", "title", "date" }, selection.toString(), (String[])selectionArgs.toArray(new String[selectionArgs.size()]), null, null, this.orderBy);
    List histList = new ArrayList();
    try
    {
      if (cursor.moveToFirst())
      {
        do {
          histList.add(new HistData(cursor));
        } while (cursor.moveToNext());
      }
    }
    finally
    {
      cursor.close();
    }
    return histList;
  }
}
