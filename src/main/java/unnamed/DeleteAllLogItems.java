/*
 * Database executor that empties log_item, since a null where clause deletes every row, and
 * returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class DeleteAllLogItems implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public DeleteAllLogItems(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		db.delete("log_item", null, null);
		return null;
	}
}
