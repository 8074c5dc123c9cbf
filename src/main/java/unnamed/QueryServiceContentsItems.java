/*
 * Database executor returning the service_contents_item rows of one service sequence as
 * ServiceContentsItem objects, sorted by contents_seq ascending.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsItem;

import java.util.ArrayList;
import java.util.List;

public class QueryServiceContentsItems implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final int seq;

	public QueryServiceContentsItems(MoCaTreeDB db$, int seqNo ) {
		db = db$;
		seq = seqNo;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		// The int sequence is bound as a string, so 7 becomes "7" in the where argument.
		Cursor cur = db.query("service_contents_item", null, "info_service_seq=?", new String[] { Integer.toString(seq) }, null, null, "contents_seq asc");
		List<ServiceContentsItem> contentsItems = new ArrayList<ServiceContentsItem>();
		try {
			if (cur.moveToFirst()) {
				do {
					contentsItems.add(new ServiceContentsItem(cur));
				} while (cur.moveToNext());
			}
		} finally {
			cur.close();
		}
		// When no row matches, the result is an empty list, never null.
		return contentsItems;
	}
}
