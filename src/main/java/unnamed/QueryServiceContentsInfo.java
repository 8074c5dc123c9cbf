/*
 * Database executor loading the service_contents_info row for one sequence with its contents
 * items, plus app items when the app status is "1" and the count is above zero; returns null when
 * no row matches.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;

public class QueryServiceContentsInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final int seq;

	public QueryServiceContentsInfo(MoCaTreeDB db$, int seqNo ) {
		db = db$;
		seq = seqNo;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		Cursor cur = db.query("service_contents_info", null, "info_service_seq=?", new String[] { Integer.toString(seq) }, null, null, null);
		try {
			// If several rows share the sequence, only the first one read is used.
			if (cur.moveToFirst()) {
				ServiceContentsInfo info = new ServiceContentsInfo(cur);
				info.setContentsItems(MoCaTreeDB.queryServiceContentsItems(this.db, db , info.getServiceSeq()));
				if ("1".equals(info.getKtappStatus()) && 0 < info.getKtappCount()) {
					info.setKtappItems(MoCaTreeDB.queryKTAppContentsItems(this.db, db , info.getServiceSeq()));
				}
				// Returning inside try still runs the finally, so the cursor closes on both paths.
				return info;
			} else {
				return null;
			}
		} finally {
			cur.close();
		}
	}
}
