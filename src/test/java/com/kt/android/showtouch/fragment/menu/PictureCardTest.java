package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 사진 카드: 목록(2)에서 갤러리 사진으로 카드를 더하고(3), 카드(4)와 큰 카드(27)로 본다 */
@RunWith(RobolectricTestRunner.class)
public class PictureCardTest {

	@Test
	public void galleryPictureBecomesACardToView() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity list = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 2));
		list.findViewById(R.id.rlAdd).performClick();
		ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(3, add.intent.getIntExtra("FLAG", -1));

		MocaActivity a = open(add.intent);
		a.findViewById(R.id.moca_select_gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// 갤러리가 고른 사진
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		((EditText) a.findViewById(R.id.sub_search_edit)).setText("도서관 카드");
		((EditText) a.findViewById(R.id.sub_number_edit)).setText("12345678");
		((EditText) a.findViewById(R.id.sub_memo_edit)).setText("3층 열람실");
		a.findViewById(R.id.popup_next_btn).performClick();
		assertTrue(a.isFinishing());
		assertEquals(300, shadowOf(a).getResultCode());

		shadowOf(list).receiveResult(add.intent, 300, null);
		list = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 2));
		ListView cards = (ListView) list.findViewById(R.id.cardlist);
		assertEquals(1, cards.getAdapter().getCount());
		cards.performItemClick(null, 0, 0);
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(4, view.getIntExtra("FLAG", -1));

		MocaActivity card = open(view);
		assertEquals("3층 열람실", ((TextView) card.findViewById(R.id.cardMemo)).getText().toString());
		card.findViewById(R.id.image).performClick();
		Intent big = shadowOf(card).getNextStartedActivity();
		assertEquals(27, big.getIntExtra("FLAG", -1));
		MocaActivity bigCard = open(big);
		assertTrue(bigCard.findViewById(R.id.moca_card_img_view) != null);
	}

	/** 목록에서 카드를 길게 누르면 편집 목록만 열리고, 카드 보기는 열리지 않는다 */
	@Test
	public void longPressOnACardOpensOnlyTheEditList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		BankDB bank = new BankDB(app);
		bank.open();
		bank.insertBankCard(1, "도서관 카드", 1, "12345678", "Moca_1.png", "메모", 1, "N");
		bank.close();
		MocaActivity list = open(new Intent(app, MocaActivity.class).putExtra("FLAG", 2));
		ListView cards = (ListView) list.findViewById(R.id.cardlist);
		View row = cards.getChildAt(0);
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		cards.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// 잠금 비밀번호를 아직 정하지 않았으면 사진 카드 화면은 그 설정 창(FLAG 1002)도 연다; 누름과는 상관없다
		boolean editList = false;
		for (Intent i; (i = shadowOf(list).getNextStartedActivity()) != null; ) {
			assertNotEquals(4, i.getIntExtra("FLAG", -1));
			editList |= i.getIntExtra("FLAG", -1) == 2 && i.getBooleanExtra("EDIT", false);
		}
		assertTrue(editList);
	}

	private static MocaActivity open(Intent intent) {
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
}
