/*
 * Database executor removing every row keyed to one service sequence from four tables, reading the
 * sequence from the ServiceContentsInfo held since construction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;

public class DeleteServiceContentsInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final ServiceContentsInfo info;

	public DeleteServiceContentsInfo(MoCaTreeDB db$, ServiceContentsInfo infoSerial ) {
		db = db$;
		info = infoSerial;
	}

	/**
	 * Deletes all rows of the service from every contents table and returns the number of deleted rows.
	 */
	@Override
	public Object execute(SQLiteDatabase db)
	{
		int cnt = 0;
		// getServiceSeq() must be non-null, because toString is called on it before any row is
		// removed.
		cnt += db.delete("service_contents_info", "info_service_seq=?", new String[]{info.getServiceSeq().toString()});
		cnt += db.delete("service_contents_item", "info_service_seq=?", new String[]{info.getServiceSeq().toString()});
		cnt += db.delete("contents_detail_item", "info_service_seq=?", new String[]{info.getServiceSeq().toString()});
		cnt += db.delete("ktapp_contents_item", "info_service_seq=?", new String[]{info.getServiceSeq().toString()});
		// Example: with 1, 3, 0 and 2 matching rows in the four tables, cnt is 6, returned as a
		// boxed Integer.
		return cnt;
	}
}
