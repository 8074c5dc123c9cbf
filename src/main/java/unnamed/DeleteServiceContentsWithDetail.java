package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

/**
 * Executor deleting a service's info and item rows by sequence, and its detail rows when asked,
 * returning the summed row count.
 */
public class DeleteServiceContentsWithDetail implements MoCaTreeDB.Executor {

	final MoCaTreeDB db;

	private final int seq;

	private final boolean withDetail;

	public DeleteServiceContentsWithDetail(MoCaTreeDB db$, int serviceSeq, boolean seqDetail ) {
		db = db$;
		seq = serviceSeq;
		withDetail = seqDetail;
	}

	@Override
	public Object execute(SQLiteDatabase db)
	{
		int cnt = 0;
		// Unlike DeleteServiceContentsInfo, ktapp_contents_item rows are left in place.
		cnt += db.delete("service_contents_info", "info_service_seq=?", new String[]{ Integer.toString(seq)});
		cnt += db.delete("service_contents_item", "info_service_seq=?", new String[]{ Integer.toString(seq)});
		if (withDetail) {
			cnt += db.delete("contents_detail_item", "info_service_seq=?", new String[]{ Integer.toString(seq)});
		}
		return cnt;
	}
}
