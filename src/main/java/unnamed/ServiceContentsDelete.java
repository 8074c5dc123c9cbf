/*
 * Removes a service's listed contents items from the contents database and then updates the
 * service's stored summary to match. For each contents item it deletes the matching
 * service_contents_item and contents_detail_item rows. It then reads the stored
 * ServiceContentsInfo, lowers its contents count, and copies over the version and name before
 * writing it back. The result is the total number of rows deleted.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB.Executor;
import com.kt.nfc.mgr.mocatree.si.ContentsItem;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;
import com.kt.nfc.mgr.mocatree.si.ServiceItem;
import com.rcm.android.util.Log;

public class ServiceContentsDelete
  implements Executor
{
  final MoCaTreeDB db;
  private final ServiceItem item;
  
  public ServiceContentsDelete(MoCaTreeDB db, ServiceItem item)
  {
    this.db = db;
    this.item = item;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    int serviceSeq = this.item.getServiceSeq();
    ContentsItem[] arrayOfContentsItem = this.item.getContentItems();
    int deletedCount = 0;
    // Each contents item removes its item row and its detail rows by service seq and contents seq.
    // deletedCount sums both counts.
    for (ContentsItem contentsItem : arrayOfContentsItem)
    {
      int contentsSeq = contentsItem.getContentsSeq();
      deletedCount += paramSQLiteDatabase.delete("service_contents_item", "info_service_seq=? AND contents_seq=?", new String[] { Integer.toString(serviceSeq), Integer.toString(contentsSeq) }) + paramSQLiteDatabase.delete("contents_detail_item", "info_service_seq=? AND contents_seq=?", new String[] { Integer.toString(serviceSeq), Integer.toString(contentsSeq) });
    }
    Log.v("TEST", "deleteSErviceContentsItem count - " + deletedCount);
    // update the stored service info to reflect the removed contents
    ServiceContentsInfo storedInfo = MoCaTreeDB.queryServiceContentsInfo(this.db, paramSQLiteDatabase, serviceSeq);
    // The count drops by the number of items in the request, not by the rows actually deleted. For
    // example, a stored count of 5 with 2 items gives 3, even if one of those items had no rows.
    int newContentsCount = storedInfo.getContentsCount().intValue() - this.item.getContentItems().length;
    storedInfo.setContentsCount(newContentsCount);
    // Version and name are copied only when they differ from the stored values. The info is
    // written back either way, carrying the new count.
    if (!storedInfo.getServiceVersion().equals(this.item.getServiceVersion()))
      storedInfo.setServiceVersion(this.item.getServiceVersion());
    if (!storedInfo.getServiceName().equals(this.item.getServiceName()))
      storedInfo.setServiceName(this.item.getServiceName());
    MoCaTreeDB.updateServiceContentsBySeq(this.db, paramSQLiteDatabase, storedInfo, serviceSeq);
    Log.i("TEST", "getNewContentCount - " + newContentsCount);
    return Integer.valueOf(deletedCount);
  }
}
