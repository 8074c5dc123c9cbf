package com.kt.nfc.mgr.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 상황별 태그: 저장한 설정을 다시 읽고, 고친 설정이 같은 행에 저장된다.
 */
@RunWith(RobolectricTestRunner.class)
public class SituationTagTest {

	@Test
	public void situationTagIsSavedReadBackAndUpdated() {
		Context ctx = RuntimeEnvironment.getApplication();
		NfcDB db = NfcDB.get(ctx);
		TagData tag = new TagData();
		tag.setName(TagData.TITLE_DRIVE);
		tag.setKind(TagData.MODE_DRIVE);
		tag.setWifi(false);
		tag.setBluetooth(true);
		long id = db.insertTag(tag);

		TagData read = find(db.getTagsList(), id);
		assertEquals(TagData.MODE_DRIVE, read.getKind());
		assertEquals(0, read.getWifi());
		assertEquals(1, read.getBluetooth());

		read.setWifi(true);
		assertEquals(1, db.updateTag(read));
		assertEquals(1, find(db.getTagsList(), id).getWifi());
	}

	private static TagData find(List<TagData> tags, long id) {
		for (TagData t : tags) if (t.getId() == id) return t;
		throw new AssertionError("no situation tag " + id);
	}
}
