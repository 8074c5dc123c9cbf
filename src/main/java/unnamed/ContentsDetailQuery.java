/*
 * Reads every contents detail row for one service seq and contents seq and returns them as a List
 * of ContentsDetailItem, one per row.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.ContentsDetailItem;

import java.util.ArrayList;
import java.util.List;

public class ContentsDetailQuery
  implements Executor
{
  final MoCaTreeDB db;
  private final int serviceSeq;
  private final int contentsSeq;
  
  public ContentsDetailQuery(MoCaTreeDB db, int serviceSeq, int contentsSeq)
  {
    this.db = db;
    this.serviceSeq = serviceSeq;
    this.contentsSeq = contentsSeq;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // Both keys are passed as string bind arguments, and rows come back sorted by
    // contents_detail_order from highest to lowest.
    Cursor cursor = paramSQLiteDatabase.query("contents_detail_item", null, "info_service_seq=? AND contents_seq=?", new String[] { Integer.toString(this.serviceSeq), Integer.toString(this.contentsSeq) }, null, null, "contents_detail_order desc");
    List details = new ArrayList();
    try
    {
      // When no rows match, the list is returned empty, not null. The finally block closes the
      // cursor even if building an item throws.
      if (cursor.moveToFirst())
      {
        do
          details.add(new ContentsDetailItem(cursor));
        while (cursor.moveToNext());
      }
    }
    finally
    {
      cursor.close();
    }
    return details;
  }
}
