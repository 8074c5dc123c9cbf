/*
 * Database executor deleting the user_info row with id 1, the row QueryUserInfo and UpsertUserInfo
 * also address; returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class DeleteUserInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public DeleteUserInfo(MoCaTreeDB db$ ) {

		db = db$;

	}



	@Override
	public Object execute(SQLiteDatabase db)
	{
		db.delete("user_info", "id = 1", null);

		return null;
	}
}
