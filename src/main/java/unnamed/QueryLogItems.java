/*
 * Database executor reading the whole log_item table into LogItem objects, lowest id first,
 * without filtering.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.LogItem;

import java.util.ArrayList;
import java.util.List;

public class QueryLogItems implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public QueryLogItems(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		Cursor cur = db.query("log_item", null, null, null, null, null, "id asc");
		List<LogItem> logItems = new ArrayList<LogItem>();
		try {
			if (cur.moveToFirst()) {
				do {
					logItems.add(new LogItem(cur));
				} while (cur.moveToNext());
			}
		} finally {
			// Closed in finally so a failing LogItem constructor does not leak the cursor; no rows
			// gives an empty list.
			cur.close();
		}
		return logItems;
	}
}
