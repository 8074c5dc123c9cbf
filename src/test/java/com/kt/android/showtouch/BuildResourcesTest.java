package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

	/** No string reads as its own name or id ("err param empty", "string 7f0800e0"): screens, dialogs and toasts show real text. */
	@Test
	public void noStringReadsAsItsName() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<String> named = new ArrayList<String>();
		for (Field f : R.string.class.getFields()) {
			String text = context.getString(f.getInt(null));
			if (text.equals(f.getName().replace('_', ' ')) || text.matches("string 7f08\\p{XDigit}{4}")) named.add(f.getName());
		}
		assertEquals(new ArrayList<String>(), named);
	}
}
