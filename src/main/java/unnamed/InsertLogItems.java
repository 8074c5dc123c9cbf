package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.LogItem;

/**
 * Executor inserting a batch of log_item rows one at a time.
 */
public class InsertLogItems implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final LogItem[] items;

	public InsertLogItems(MoCaTreeDB db$ , LogItem[] itemsSerial ) {
		db = db$;
		items = itemsSerial;
	}

	/**
	 * Inserts every item and returns the row id of the last insert, or -1 if there were none.
	 */
	@Override
	public Object execute(SQLiteDatabase db)
	{
		long id = -1;
		for (LogItem item : items) {
			// A later success overwrites an earlier -1, so only the final insert decides the
			// result.
			id = db.insert("log_item", null, item.toContentValues());
		}
		return id;
	}
}
