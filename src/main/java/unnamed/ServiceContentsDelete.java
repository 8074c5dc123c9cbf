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
  
  public ServiceContentsDelete(MoCaTreeDB paramMoCaTreeDB, ServiceItem paramServiceItem)
  {
    this.db = paramMoCaTreeDB;
    this.item = paramServiceItem;
  }
  
  @Override
  public Object execute(SQLiteDatabase paramSQLiteDatabase)
  {
    int i = this.item.getServiceSeq();
    ContentsItem[] arrayOfContentsItem = this.item.getContentItems();
    int j = 0;
    // Each contents item removes its item row and its detail rows by service seq and contents seq.
    // j sums both counts.
    for (ContentsItem localContentsItem : arrayOfContentsItem)
    {
      int m = localContentsItem.getContentsSeq();
      j += paramSQLiteDatabase.delete("service_contents_item", "info_service_seq=? AND contents_seq=?", new String[] { Integer.toString(i), Integer.toString(m) }) + paramSQLiteDatabase.delete("contents_detail_item", "info_service_seq=? AND contents_seq=?", new String[] { Integer.toString(i), Integer.toString(m) });
    }
    Log.v("TEST", "deleteSErviceContentsItem count - " + j);
    // update the stored service info to reflect the removed contents
    ServiceContentsInfo localServiceContentsInfo = MoCaTreeDB.queryServiceContentsInfo(this.db, paramSQLiteDatabase, i);
    // The new count is the stored count minus the items removed, for example 5 stored and 2
    // removed gives 3. This is not the number of rows deleted.
    int n = localServiceContentsInfo.getContentsCount().intValue() - this.item.getContentItems().length;
    localServiceContentsInfo.setContentsCount(n);
    // Version and name are copied from the item only when they differ. The stored values must be
    // non-null for equals.
    if (!localServiceContentsInfo.getServiceVersion().equals(this.item.getServiceVersion()))
      localServiceContentsInfo.setServiceVersion(this.item.getServiceVersion());
    if (!localServiceContentsInfo.getServiceName().equals(this.item.getServiceName()))
      localServiceContentsInfo.setServiceName(this.item.getServiceName());
    MoCaTreeDB.updateServiceContentsBySeq(this.db, paramSQLiteDatabase, localServiceContentsInfo, i);
    Log.i("TEST", "getNewContentCount - " + n);
    // Returns the number of rows deleted, not the new contents count.
    return Integer.valueOf(j);
  }
}
