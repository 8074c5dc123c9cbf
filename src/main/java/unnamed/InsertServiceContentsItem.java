/*
 * Database executor that inserts one ServiceContentsItem into service_contents_item, tagged with
 * the sequence of the service it belongs to.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.si.ServiceContentsItem;

public class InsertServiceContentsItem implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final ServiceContentsItem item;

	private final int seq;

	/**
	 * @param itemSerial item to insert
	 * @param seqNo service sequence the item belongs to
	 */
	public InsertServiceContentsItem(MoCaTreeDB db$, ServiceContentsItem itemSerial, int seqNo ) {
		db = db$;
		item = itemSerial;
		seq = seqNo;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		ContentValues cv = item.toContentValues();
		// Put after toContentValues, so it replaces any info_service_seq the item set; the query
		// and delete executors select items by this column.
		cv.put("info_service_seq", seq);
		// Returns the new row id, or -1 if the insert fails.
		return db.insert("service_contents_item", null, cv);
	}
}
