package com.kt.android.showtouch.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MocaDialogTest {

	/** 확인 버튼은 action handler 에 what 0 과 setData 객체를, 취소 버튼은 취소 handler 에만 알리고 창을 닫는다. */
	@Test
	public void buttonsReachTheirOwnHandlerAndClose() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Message> actions = new ArrayList<Message>();
		final List<Message> cancels = new ArrayList<Message>();
		Handler action = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				actions.add(Message.obtain(msg));
			}
		};
		Handler cancel = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				cancels.add(Message.obtain(msg));
			}
		};

		MocaDialog dialog = new MocaDialog(activity).setMessage("msg").setData("payload").setActionButton(R.string.ok, action)
				.setCancelButton(R.string.cancel, cancel);
		dialog.show();
		assertTrue(dialog.isShow());
		MocaDialog.getDialog(dialog).findViewById(R.id.moca_dialog_btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, actions.size());
		assertEquals(0, actions.get(0).what);
		assertEquals("payload", actions.get(0).obj);
		assertTrue(cancels.isEmpty());
		assertFalse(dialog.isShow());

		dialog.show();
		MocaDialog.getDialog(dialog).findViewById(R.id.moca_dialog_btn_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, cancels.size());
		assertEquals(1, actions.size());
		assertFalse(dialog.isShow());
	}
}
