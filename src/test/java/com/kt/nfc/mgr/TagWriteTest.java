package com.kt.nfc.mgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.scan.TagWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TagWriteTest.ShadowWritableNdef.class)
public class TagWriteTest {
	/** 태그(장치) 대역: 쓴 메시지를 기억한다 */
	@Implements(Ndef.class)
	public static class ShadowWritableNdef extends org.robolectric.shadows.ShadowBasicTagTechnology {
		static NdefMessage written;
		@Implementation protected void writeNdefMessage(NdefMessage msg) { written = msg; }
	}

	@Test
	public void messageIsWrittenToEmptyTag() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		NdefMessage msg = new NdefMessage(new NdefRecord[] { NdefRecord.createUri("http://www.example.com/w") });
		Intent start = new Intent(app, TagWriteActivity.class);
		start.putExtra("ndef_message", msg);
		ActivityController<TagWriteActivity> c = Robolectric.buildActivity(TagWriteActivity.class, start).setup();

		Bundle ndefExtras = new Bundle();
		ndefExtras.putInt("ndefmaxlength", 137);
		ndefExtras.putInt("ndefcardstate", 2);
		ndefExtras.putInt("ndeftype", 2);
		Tag tag = Tag.createMockTag(new byte[] {5, 5, 5, 5}, new int[] {6}, new Bundle[] {ndefExtras}, 0L);
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		found.putExtra(NfcAdapter.EXTRA_TAG, tag);
		c.newIntent(found);
		assertEquals(msg, ShadowWritableNdef.written);
		assertEquals(TagWriteActivity.RESULT_SUCCESS, shadowOf(c.get()).getResultCode());
	}
}
