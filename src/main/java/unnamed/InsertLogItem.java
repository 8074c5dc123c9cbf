/*
 * Database executor that inserts one LogItem into log_item using the values from its
 * toContentValues.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.LogItem;

public class InsertLogItem implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final LogItem item;

	public InsertLogItem(MoCaTreeDB db$, LogItem item ) {
		db = db$;
		this.item = item;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		// Returns the long row id from SQLiteDatabase.insert, which is -1 when the insert fails.
		return db.insert("log_item", null, item.toContentValues());

	}
}
