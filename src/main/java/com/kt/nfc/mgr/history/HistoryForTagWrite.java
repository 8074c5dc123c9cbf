/*
 * Overrides item selection so that a chosen history entry's bytes are parsed as an NDEF message
 * and passed to TagWriteActivity under "ndef_message". Unlike its parent, this screen stays open
 * and sets no result.
 */
package com.kt.nfc.mgr.history;

import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;

import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.scan.TagWriteActivity;
import com.rcm.android.util.Log;

/*
 * "이력,즐겨찾기" 에서 선택한 데이터를 최종 쓸 화면이 나옴. ==> TagWriteActivity로 이동
 */
public class HistoryForTagWrite extends HistoryForShare {
    @Override
    public void openHistoryItem(long id) {
        HistData histById = NfcDB.get(this).getHistById(id);
        // An id with no matching history row does nothing.
        if (histById == null) {
            return;
        }
        try {
            NdefMessage msg = new NdefMessage(histById.getDataB());
            Intent intent = new Intent(this, TagWriteActivity.class);
            intent.putExtra("ndef_message", msg);
            startActivity(intent);
        } catch (FormatException e) {
            // Bytes that don't form a valid NDEF message are only logged, and no screen opens.
            Log.e("DemoNFC", "", e);
        }
    }

}
