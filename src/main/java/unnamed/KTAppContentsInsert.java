/*
 * Inserts one KT app contents item into ktapp_contents_item using only the item's own values, with
 * no key columns added. It returns the new row id, or -1 on failure.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.KTAppContentsItem;

public class KTAppContentsInsert
  implements Executor
{
  final MoCaTreeDB db;
  private final KTAppContentsItem item;
  
  public KTAppContentsInsert(MoCaTreeDB db, KTAppContentsItem item)
  {
    this.db = db;
    this.item = item;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    return Long.valueOf(paramSQLiteDatabase.insert("ktapp_contents_item", null, this.item.toContentValues()));
  }
}
