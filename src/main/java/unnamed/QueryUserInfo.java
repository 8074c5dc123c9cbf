/*
 * Database executor reading the user_info row with id 1 into a UserInfo, or returning null when
 * that row is absent.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.UserInfo;

public class QueryUserInfo implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	public QueryUserInfo(MoCaTreeDB db$ ) {

		db = db$;

	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		Cursor cur = db.query("user_info", null, "id = 1", null, null, null, null);
		try {
			// UserInfo is built before finally closes the cursor, so it must not keep reading from
			// the cursor later.
			return cur.moveToFirst() ? new UserInfo(cur) : null;
		} finally {
			cur.close();
		}
	}
}
