/*
 * Database executor whose execute ignores the database and always returns null, leaving every
 * table unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class NullExecutor implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public NullExecutor(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		return null;
	}
}
