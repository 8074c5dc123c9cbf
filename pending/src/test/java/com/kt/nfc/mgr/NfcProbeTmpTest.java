package com.kt.nfc.mgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.history.HistoryForWrite;
import com.kt.nfc.mgr.newtag.NewTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NfcProbeTmpTest {
	@Test
	public void picker() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		NfcDB.get(app).removeDb();
		NdefMessage msg = new NdefMessage(new NdefRecord[] { NdefRecord.createTextRecord("ko", "예전 메모") });
		long id = NfcDB.get(app).insertHist(new HistData("예전 메모", msg.toByteArray(), 7, 1, null));
		Intent form = new Intent(app, NewTagActivity.class).putExtra("type", 7);
		org.robolectric.android.controller.ActivityController<NewTagActivity> c = Robolectric.buildActivity(NewTagActivity.class, form).setup();
		NewTagActivity tag = c.get();
		System.out.println("title=" + tag.getTitle());
		System.out.println("intent extras " + form.getExtras());
		HistoryForWrite pick = Robolectric.buildActivity(HistoryForWrite.class).setup().get();
		System.out.println("pick list=" + ((android.widget.ListView) pick.findViewById(2131493251)).getAdapter().getCount());
		pick.openHistoryItem(id);
		System.out.println("pick result=" + shadowOf(pick).getResultCode() + " " + shadowOf(pick).getResultIntent());
		c.pause().stop();
		shadowOf(tag).receiveResult(new Intent(tag, HistoryForWrite.class), android.app.Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("memo field=" + dump(tag.getWindow().getDecorView()));
	}
	static String dump(android.view.View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof EditText) b.append(v.getResources().getResourceEntryName(v.getId())).append("='").append(((EditText) v).getText()).append("' ");
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
		return b.toString();
	}
}
