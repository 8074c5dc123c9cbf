package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 카드 백업(CardBackupManager): 사진 카드(FLAG 8)와 직접 등록 카드(FLAG 7)를 백업하고, 지운 뒤 되살린다 */
@RunWith(RobolectricTestRunner.class)
public class CardBackupTest {

	@Test
	public void pictureCardComesBackFromTheBackup() throws Exception {
		Application app = app();
		image(new File(app.getFilesDir(), "card/Moca_1.png"));
		image(new File(app.getFilesDir(), "card/Moca_2.png"));
		BankDB bank = new BankDB(app);
		bank.open();
		bank.insertBankCard(1, "도서관 카드", 1, "12345678", "Moca_1.png", "메모", 1, "N");
		bank.insertBankCard(2, "헬스장 카드", 1, "87654321", "Moca_2.png", "", 2, "N");
		bank.close();
		MocaActivity a = open(8);
		a.findViewById(R.id.bt_card_backup).performClick();
		waitToast(app.getString(2131231450));

		bank.open();
		bank.deleteSEQ(1);
		bank.deleteSEQ(2);
		assertEquals(0, bank.BankCardViewList().size());
		bank.close();
		a.findViewById(R.id.bt_card_pick).performClick();
		waitToast(app.getString(2131231459));
		// 카드마다 새 행 (백업의 CARDSEQ 는 늘 1)
		bank.open();
		assertEquals("도서관 카드", bank.BankCardViewList().get(0).get("CARDNAME"));
		assertEquals("헬스장 카드", bank.BankCardViewList().get(1).get("CARDNAME"));
		bank.close();
	}

	@Test
	public void userCardComesBackFromTheBackup() throws Exception {
		Application app = app();
		image(new File(app.getFilesDir(), "barcode/u1.png"));
		MembListBean card = new MembListBean();
		card.setMemb_id("u1");
		card.setName("헬스장 회원증");
		card.setInfo("9876543210");
		card.setBar_url("/barcode/u1.png");
		card.setSeq(1);
		MembDbAdapter memb = new MembDbAdapter(app);
		memb.open();
		memb.insertUserDMemb(card);
		memb.close();
		MocaActivity a = open(7);
		a.findViewById(R.id.backupButton).performClick();
		waitToast(app.getString(2131231450));

		memb.open();
		memb.execSQL("DELETE FROM TbMemb WHERE user_yn = 'Y'");
		memb.close();
		new File(app.getFilesDir(), "barcode/u1.png").delete();
		a.findViewById(R.id.restoreButton).performClick();
		waitToast(app.getString(2131231466));
		memb.open();
		assertEquals("헬스장 회원증", memb.getUserMembList().get(0).getName());
		memb.close();
		assertEquals(true, new File(app.getFilesDir(), "barcode/u1.png").exists());
	}

	@Test
	public void backupThatCannotWriteThePhoneFileSaysItFailed() throws Exception {
		Application app = app();
		MembListBean card = new MembListBean();
		card.setMemb_id("u2");
		card.setName("도서관 회원증");
		card.setInfo("1234");
		MembDbAdapter memb = new MembDbAdapter(app);
		memb.open();
		memb.insertUserDMemb(card);
		memb.close();
		// uq.data 자리에 폴더가 있어 쓰지 못하는 저장소
		new File(Environment.getExternalStorageDirectory(), ".clip_backup/user/uq.data").mkdirs();
		open(7).findViewById(R.id.backupButton).performClick();
		waitToast(app.getString(R.string.msg_backup_needs_storage_permission));
	}

	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 외부 저장소가 꽂혀 있는 기기
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 백업은 이 폰 번호(uq.data)와 함께 남는다
		MocaConstants.getInstance(app).PHONE_NO = "01012345678";
		return app;
	}

	private static MocaActivity open(int flag) {
		Application app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", flag)).setup().get();
	}

	private static void image(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void waitToast(String text) throws InterruptedException {
		for (int i = 0; i < 300 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
