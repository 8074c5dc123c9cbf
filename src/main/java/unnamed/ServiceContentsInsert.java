/*
 * Stores a whole service record as a database executor. It writes one service_contents_info row,
 * then a service_contents_item row for each contents item and a contents_detail_item row for each
 * of that item's details, and finally the KT app items. Every child row gets the service seq, and
 * details also get their contents seq, so later queries and deletes by those keys find them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.ContentsDetailItem;
import com.kt.nfc.mgr.mocatree.si.KTAppContentsItem;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsItem;

public class ServiceContentsInsert
  implements Executor
{
  final MoCaTreeDB db;
  private final ServiceContentsInfo info;
  
  public ServiceContentsInsert(MoCaTreeDB db, ServiceContentsInfo info)
  {
    this.db = db;
    this.info = info;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    // Index for the KT app loop below, starting at 0.
    int k = 0;
    // rowId is overwritten by each later insert. The result is the row id of the last insert made, or
    // -1 if that one failed.
    long rowId = paramSQLiteDatabase.insert("service_contents_info", null, this.info.toContentValues());
    // The loop runs up to getContentsCount, not the array length, so the array must hold at least
    // that many entries. Null entries are skipped.
    for (int i = 0; i < this.info.getContentsCount().intValue(); i++)
    {
      ServiceContentsItem contentsItem = this.info.getContentsItems()[i];
      if (contentsItem != null)
      {
        ContentValues itemValues = contentsItem.toContentValues();
        itemValues.put("info_service_seq", this.info.getServiceSeq());
        rowId = paramSQLiteDatabase.insert("service_contents_item", null, itemValues);
        // Likewise, the detail loop trusts getContentsDetailCount: a count of 3 reads entries 0 to
        // 2.
        for (int j = 0; j < contentsItem.getContentsDetailCount().intValue(); j++)
        {
          ContentsDetailItem detailItem = contentsItem.getContentsDetailItems()[j];
          if (detailItem != null)
          {
            ContentValues detailValues = detailItem.toContentValues();
            detailValues.put("info_service_seq", this.info.getServiceSeq());
            detailValues.put("contents_seq", contentsItem.getContentsSeq());
            rowId = paramSQLiteDatabase.insert("contents_detail_item", null, detailValues);
          }
        }
      }
    }
    // KT app items are stored only when their status is "1"
    if ("1".equals(this.info.getKtappStatus()) && this.info.getKtappCount().intValue() > 0)
    {
      for (; k < this.info.getKtappCount().intValue(); k++)
      {
        KTAppContentsItem ktAppItem = this.info.getKtappItems()[k];
        if (ktAppItem != null)
        {
          ContentValues ktAppValues = ktAppItem.toContentValues();
          ktAppValues.put("info_service_seq", this.info.getServiceSeq());
          rowId = paramSQLiteDatabase.insert("ktapp_contents_item", null, ktAppValues);
        }
      }
    }
    return Long.valueOf(rowId);
  }
}
