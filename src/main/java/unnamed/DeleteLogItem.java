/*
 * Database executor deleting the log_item row whose id equals the sequence given at construction;
 * an id with no row deletes nothing, and it returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class DeleteLogItem implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final long seq;

	public DeleteLogItem(MoCaTreeDB db$, long seqNo ) {
		db = db$;
		seq = seqNo;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		db.delete("log_item", "id=?", new String[]{Long.toString(seq)});
		return null;
	}
}
