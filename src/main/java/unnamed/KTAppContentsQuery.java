/*
 * Finds the ktapp_contents_item row for one contents seq and returns it as a KTAppContentsItem, or
 * null when there is none.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.KTAppContentsItem;

public class KTAppContentsQuery
  implements Executor
{
  final MoCaTreeDB db;
  private final int contentsSeq;
  
  public KTAppContentsQuery(MoCaTreeDB db, int contentsSeq)
  {
    this.db = db;
    this.contentsSeq = contentsSeq;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    Object item = null;
    Cursor cursor = paramSQLiteDatabase.query("ktapp_contents_item", null, "contents_seq=?", new String[] { Integer.toString(this.contentsSeq) }, null, null, null);
    try
    {
      // If several rows share the contents seq, only the first is returned. No ordering is
      // requested, so which row comes first is not fixed.
      if (cursor.moveToFirst())
        item = new KTAppContentsItem(cursor);
      return item;
    }
    finally
    {
      cursor.close();
    }
  }
}
