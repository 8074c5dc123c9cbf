/*
 * Database executor writing a UserInfo as the user_info row with id 1: it updates when
 * MoCaTreeDB.queryUserInfo finds that row and inserts otherwise, using the same SQLiteDatabase for
 * lookup and write, and returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class UpsertUserInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final UserInfo info;

	public UpsertUserInfo(MoCaTreeDB db$, UserInfo info ) {
		db = db$;
		this.info = info;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		if ( MoCaTreeDB.queryUserInfo(this.db, db) != null ) {
			db.update("user_info", info.toContentValues(), "id = 1", null);
		} else {
			db.insert("user_info", null, info.toContentValues());
		}
		return null;
	}
}
