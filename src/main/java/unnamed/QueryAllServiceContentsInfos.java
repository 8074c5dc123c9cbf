/*
 * Database executor loading every service_contents_info row as a ServiceContentsInfo with its
 * contents items, adding app items only when the app status is "1" and the count is positive.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryAllServiceContentsInfos implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public QueryAllServiceContentsInfos(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		Cursor cur = db.query("service_contents_info", null, null, null, null, null, null);
		List<ServiceContentsInfo> contentsInfos = new ArrayList<ServiceContentsInfo>();
		try {
			if (cur.moveToFirst()) {
				do {
					ServiceContentsInfo info = new ServiceContentsInfo(cur);
					// this.db is the MoCaTreeDB wrapper and db the open SQLiteDatabase; the
					// parameter shadows the field, so helpers receive both explicitly.
					info.setContentsItems(MoCaTreeDB.queryServiceContentsItems(this.db, db , info.getServiceSeq()));
					if ("1".equals(info.getKtappStatus()) && 0 < info.getKtappCount()) {
						info.setKtappItems(MoCaTreeDB.queryKTAppContentsItems(this.db, db , info.getServiceSeq()));
					}
					contentsInfos.add(info);
				} while (cur.moveToNext());
			}
		} finally {
			// Closed in finally even if a row fails to parse; an empty table yields an empty list,
			// not null.
			cur.close();
		}
		return contentsInfos;
	}
}
