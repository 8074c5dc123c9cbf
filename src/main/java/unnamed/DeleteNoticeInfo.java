/*
 * Deletes the notice_info row whose id is 1 and returns null; if no such row exists nothing
 * changes.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class DeleteNoticeInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public DeleteNoticeInfo(MoCaTreeDB db$ ) {
		db = db$;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		db.delete("notice_info", "id = 1", null);
		return null;
	}
}
