/*
 * Updates every NFC_SITUATION row whose kind matches data.getKind() with the TagData's values and
 * returns the changed row count; kind is the same key DeleteSituationExecuter uses.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.NfcDB$Executer;
import com.kt.nfc.mgr.db.TagData;

public class UpdateSituationExecuter implements NfcDB$Executer {
    final NfcDB db;
    private final TagData data;

    public UpdateSituationExecuter(NfcDB db, TagData data) {
        /*디바이스 상태설정 db 업데이트 */
        this.db = db;
        this.data = data;
    }


    @Override
    public Object execute(SQLiteDatabase db) {
        String whereCause = "kind = ?";
        String kind[] = new String[] { Integer.toString(data.getKind()) };
        return db.update("NFC_SITUATION", data.toContentValues(),
                whereCause, kind);
    }
}
