package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {

	/** The ids that the code reads by number resolve to the resources that aapt built. */
	@Test
	public void numericIdsResolveInTheBuiltResources() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("ic_launcher", context.getResources().getResourceEntryName(0x7f02023e));
		assertEquals("layout", context.getResources().getResourceTypeName(2130903178));
		assertEquals(R.string.app_name, context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
	}
}
