/*
 * Inserts one contents detail row into contents_detail_item as a database executor. The row holds
 * the item's own column values plus the service seq and contents seq given to the constructor,
 * which act as its key columns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.ContentsDetailItem;

public class ContentsDetailInsert
  implements Executor
{
  final MoCaTreeDB db;
  private final ContentsDetailItem item;
  private final int serviceSeq;
  private final int contentsSeq;
  
  public ContentsDetailInsert(MoCaTreeDB db, ContentsDetailItem item, int serviceSeq, int contentsSeq)
  {
    this.db = db;
    this.item = item;
    this.serviceSeq = serviceSeq;
    this.contentsSeq = contentsSeq;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    ContentValues values = this.item.toContentValues();
    values.put("info_service_seq", Integer.valueOf(this.serviceSeq));
    values.put("contents_seq", Integer.valueOf(this.contentsSeq));
    // Returns the new row id as a Long, or -1 if the insert fails.
    return Long.valueOf(paramSQLiteDatabase.insert("contents_detail_item", null, values));
  }
}
