/*
 * Database executor returning every ktapp_contents_item row, across all services, as
 * KTAppContentsItem objects ordered by contents_seq ascending.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.KTAppContentsItem;

import java.util.ArrayList;
import java.util.List;

public class QueryKTAppContentsItems implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public QueryKTAppContentsItems(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		Cursor cur = db.query("ktapp_contents_item", null, null, null, null, null, "contents_seq asc");
		List<KTAppContentsItem> contentsItems = new ArrayList<KTAppContentsItem>();
		try {
			// moveToFirst is false on an empty table, leaving the list empty; the cursor is closed
			// in finally either way.
			if (cur.moveToFirst()) {
				do {
					contentsItems.add(new KTAppContentsItem(cur));
				} while (cur.moveToNext());
			}
		} finally {
			cur.close();
		}
		return contentsItems;
	}
}
