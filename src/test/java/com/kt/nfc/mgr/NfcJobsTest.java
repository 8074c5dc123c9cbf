package com.kt.nfc.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.kt.android.showtouch.AppStartContacts;
import com.kt.android.showtouch.ExitTrap;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.newtag.NewTagMenu;
import com.kt.nfc.mgr.scan.TagScanActivity;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;
import com.kt.nfc.mgr.scan.TagWriteActivity;
import com.kt.nfc.mgr.tag.PagerActivity;
import com.kt.nfc.mgr.tag.SituationDialog;
import com.kt.nfc.mgr.tag.SituationEditActivity;
import com.kt.nfc.mgr.tag.SituationInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.ApiServer;

/** NFC 태그 관리자의 작업들: 메인 화면에서 들어오기, 보관함, 새 태그, 상황별 태그 저장과 적용, 공유, 설정 */
@RunWith(RobolectricTestRunner.class)
public class NfcJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		// NfcDB 는 프로세스에 하나뿐이라 앞선 테스트의 기록이 남는다
		NfcDB.get(app).removeDb();
	}

	@Test
	public void sideMenuAndOutLinkOpenNfcMain() throws Exception {
		String host = System.getProperty(ApiServer.PROPERTY);
		ApiServer api = ApiServer.start(host == null ? 0 : Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
		System.setProperty(ApiServer.PROPERTY, api.getBaseUrl());
		try {
			Loading2 main = Robolectric.buildActivity(Loading2.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// 옆 메뉴의 NFC 태그 관리 줄을 누른다
			main.findViewById(2131494488).performClick();
			assertEquals(NFCMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

			Intent link = new Intent().putExtra("TYPE", "NFC_TAG");
			Loading2.callGetOutLink(main, link);
			assertEquals(NFCMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			// 주변 목록의 가게 그림(앱의 Volley 큐)과 옆 메뉴 누름의 통계 기록(BackOffice) 의 답도 이 테스트 안에서 온다
			WithApiServer.settle();
		} finally {
			api.stop();
		}
	}

	@Test
	public void changedSimNumberWipesTheTagDb() {
		TelephonyManager tel = app.getSystemService(TelephonyManager.class);
		shadowOf(tel).setLine1Number("01011112222");
		NFCDbCheck.PREF_TELEPHONE_ISCHECK = false;
		NFCDbCheck.dbCheck(app);
		long id = NfcDB.get(app).insertHist(new HistData("메모", "기록", 7, 1, null));

		shadowOf(tel).setLine1Number("01033334444");
		NFCDbCheck.PREF_TELEPHONE_ISCHECK = false;
		Robolectric.buildActivity(NFCMainActivity.class).setup();
		assertEquals(null, NfcDB.get(app).getHistById(id));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void historyDeletesSelectedAddsFavouritesAndSorts() {
		NfcDB db = NfcDB.get(app);
		long a = db.insertHist(new HistData("가 태그", "http://a.example/", 6, 1, null));
		long b = db.insertHist(new HistData("나 태그", "http://b.example/", 6, 1, null));
		HistoryView view = Robolectric.buildActivity(HistoryView.class).setup().get();
		ShadowActivity shadow = shadowOf(view);

		shadow.clickMenuItem(HistoryView.MENU_ORDER);
		android.widget.ListView list = (android.widget.ListView) view.findViewById(2131493251);
		assertEquals("가 태그", ((HistData) list.getAdapter().getItem(0)).getTitle());

		shadow.clickMenuItem(HistoryView.MENU_FAVORITE_ADD);
		check(view, 0);
		((com.kt.nfc.mgr.ui.TitleBar) view.findViewById(2131493250)).getRightButton().performClick();
		assertEquals("가 태그", db.getFavList(HistoryView.SORT_DATE).get(0).getTitle());

		view.changeTab((android.widget.Button) view.findViewById(2131493646));
		shadow.clickMenuItem(HistoryView.MENU_DELETE);
		check(view, 1);
		((com.kt.nfc.mgr.ui.TitleBar) view.findViewById(2131493250)).getRightButton().performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, db.getHistById(b));
		assertTrue(db.getHistById(a) != null);
	}

	/** 앱 잠금을 켠 채 다른 앱에 갔다 오면 보관함이 잠금 화면을 열고, 그 화면을 취소하면 보관함이 닫힌다 */
	@Test
	public void historyClosesWhenItsAppLockIsCancelled() {
		com.kt.android.showtouch.activity.MocaActivity lock = Robolectric.buildActivity(com.kt.android.showtouch.activity.MocaActivity.class,
				new Intent(app, com.kt.android.showtouch.activity.MocaActivity.class).putExtra("FLAG", 9)).setup().get();
		lock.findViewById(R.id.lock_checkbox).performClick();
		ShadowActivity.IntentForResult setPwd = shadowOf(lock).getNextStartedActivityForResult();
		shadowOf(lock).receiveResult(setPwd.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_NEW_PWD", "1357"));

		ActivityController<HistoryView> history = Robolectric.buildActivity(HistoryView.class).setup();
		android.app.ActivityManager.RunningTaskInfo other = new android.app.ActivityManager.RunningTaskInfo();
		other.topActivity = new android.content.ComponentName("com.example.launcher", "com.example.launcher.Home");
		shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(other));
		history.pause().stop().restart().start().resume();
		ShadowActivity.IntentForResult ask = shadowOf(history.get()).getNextStartedActivityForResult();
		assertEquals(400, ask.requestCode & 0xffff);
		shadowOf(history.get()).receiveResult(ask.intent, android.app.Activity.RESULT_CANCELED, null);
		assertTrue(history.get().isFinishing());
	}

	/** 다중 선택 목록에서 한 줄을 손가락으로 누른다 (체크박스는 누름을 받지 않고 줄이 받는다) */
	private static void check(HistoryView view, int position) {
		android.widget.ListView list = (android.widget.ListView) view.findViewById(2131493251);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		View row = list.getChildAt(position);
		touch(view, row);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertTrue(((android.widget.CheckBox) row.findViewById(R.id.history_item_check)).isChecked());
	}

	@Test
	public void newTagFromMenuIsWrittenAndKept() throws Exception {
		NewTagMenu menu = Robolectric.buildActivity(NewTagMenu.class).setup().get();
		menu.findViewById(R.id.webBtn).performClick();
		Intent form = shadowOf(menu).getNextStartedActivity();
		ActivityController<NewTagActivity> c = Robolectric.buildActivity(NewTagActivity.class, form).setup();
		NewTagActivity tag = c.get();
		((EditText) tag.findViewById(R.id.title)).setText("웹 태그");
		((EditText) tag.findViewById(R.id.url)).setText("http://new.example/");
		tag.findViewById(R.id.new_btn_write_tag).performClick();

		Intent write = shadowOf(tag).getNextStartedActivity();
		assertEquals(TagWriteActivity.class.getName(), write.getComponent().getClassName());
		NdefMessage msg = write.getParcelableExtra("ndef_message");
		assertTrue(new String(msg.toByteArray(), "UTF-8").contains("new.example"));

		c.pause().stop();
		shadowOf(tag).receiveResult(write, TagWriteActivity.RESULT_SUCCESS, null);
		List<HistData> written = NfcDB.get(app).getHistList(0, 2, HistoryView.SORT_DATE);
		assertEquals("웹 태그", written.get(0).getTitle());
	}

	/** 전화 태그를 앱으로 휴대폰의 빈 태그에 쓰고 (쓰기 화면이 포그라운드 디스패치로 받는다), 읽기 화면에서 그 태그를 다시 대면 쓴 번호를 읽는다 */
	@Test
	@org.robolectric.annotation.Config(shadows = { com.kt.android.showtouch.AppStartTag.Adapter.class, com.kt.android.showtouch.AppStartTag.TagMemory.class })
	public void tagWrittenByTheAppReadsBack() throws Exception {
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		NewTagActivity form = Robolectric.buildActivity(NewTagActivity.class, new Intent(app, NewTagActivity.class).putExtra("type", 4)).setup().get();
		((EditText) form.findViewById(R.id.title)).setText("우리집");
		((EditText) form.findViewById(R.id.phone)).setText("0212345678");
		form.findViewById(R.id.new_btn_write_tag).performClick();
		ActivityController<TagWriteActivity> write = Robolectric.buildActivity(TagWriteActivity.class, shadowOf(form).getNextStartedActivity()).setup();
		com.kt.android.showtouch.AppStartTag.hold(app, write, "");
		assertEquals(TagWriteActivity.RESULT_SUCCESS, shadowOf(write.get()).getResultCode());

		ActivityController<TagScanActivity> scan = Robolectric.buildActivity(TagScanActivity.class).setup();
		com.kt.android.showtouch.AppStartTag.hold(app, scan, "");
		TagScanInfoActivity info = Robolectric.buildActivity(TagScanInfoActivity.class, shadowOf(scan.get()).getNextStartedActivity()).setup().get();
		assertEquals("[0212345678]", String.valueOf(info.data.tels));
	}

	/** 명함 태그와 전화 태그의 주소록 버튼: 고른 연락처의 이름, 회사, 전화, 메일, 웹 주소가 칸에 들어간다 */
	@Test
	public void contactPickFillsTheForm() {
		Robolectric.setupContentProvider(AppStartContacts.class, ContactsContract.AUTHORITY)
				.add("이바다:01098765432::sea@mail.example,박하늘:01023456789:하늘상사:sky@mail.example:http://sky.example");
		NewTagActivity vcard = pickContact(5, 2);
		assertEquals("박하늘 하늘상사 01023456789 sky@mail.example http://sky.example", text(vcard, R.id.name, R.id.company, R.id.phone, R.id.email, R.id.url));
		NewTagActivity call = pickContact(4, 1);
		assertEquals("이바다 01098765432", text(call, R.id.title, R.id.phone));
	}

	/** 그 종류의 새 태그 화면에서 주소록 버튼을 누르고, 주소록 앱이 떠 있는 동안 멈췄던 화면에 그 앱처럼 목록의 n 번째를 돌려준다 */
	private NewTagActivity pickContact(int type, int n) {
		ActivityController<NewTagActivity> c = Robolectric.buildActivity(NewTagActivity.class, new Intent(app, NewTagActivity.class).putExtra("type", type)).setup();
		NewTagActivity form = c.get();
		form.findViewById(R.id.newtag_category_image_button).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		c.pause().stop().restart();
		shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(AppStartContacts.pick(app.getContentResolver(), pick.getData(), n)));
		c.resume();
		return form;
	}

	private static String text(android.app.Activity a, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((EditText) a.findViewById(id)).getText());
		return b.toString();
	}

	@Test
	public void situationTagIsSavedThenAppliedFromATag() throws Exception {
		PagerActivity pager = Robolectric.buildActivity(PagerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		touch(pager, pager.findViewById(2131494951)); // 빈 칸의 "+"
		Intent edit = shadowOf(pager).getNextStartedActivity();
		assertEquals(SituationEditActivity.class.getName(), edit.getComponent().getClassName());
		SituationEditActivity editor = Robolectric.buildActivity(SituationEditActivity.class, edit).setup().get();
		((EditText) editor.findViewById(2131494955)).setText("집");
		((android.widget.CheckBox) editor.findViewById(2131494957)).setChecked(true);
		((android.widget.CheckBox) editor.findViewById(2131494963)).setChecked(true);
		((android.widget.CheckBox) editor.findViewById(2131494962)).setChecked(true);
		editor.findViewById(2131494965).performClick();
		TagData saved = null;
		for (TagData t : NfcDB.get(app).getTagsList()) if ("집".equals(t.getName())) saved = t;
		assertTrue(saved != null);

		// 정보 화면에서 태그에 쓸 메시지를 만들고, 그 태그가 읽히면 적용된다
		Intent show = new Intent(app, SituationInfoActivity.class).putExtra("tagData", saved);
		SituationInfoActivity info0 = Robolectric.buildActivity(SituationInfoActivity.class, show).setup().get();
		info0.findViewById(R.id.button_write).performClick();
		NdefMessage written = shadowOf(info0).getNextStartedActivity().getParcelableExtra("ndef_message");
		Tag tag = Tag.createMockTag(new byte[] {7, 7, 7, 7}, new int[] {1}, new Bundle[] {new Bundle()}, 0L);
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		found.putExtra(NfcAdapter.EXTRA_TAG, tag);
		found.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { written });
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, found).setup().get();
		TagScanInfoActivity info = Robolectric.buildActivity(TagScanInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
		Intent apply = shadowOf(info).getNextStartedActivity();
		assertEquals(SituationDialog.class.getName(), apply.getComponent().getClassName());

		WifiManager wifi = app.getSystemService(WifiManager.class);
		wifi.setWifiEnabled(false);
		AudioManager audio = app.getSystemService(AudioManager.class);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 50);
		Robolectric.buildActivity(SituationDialog.class, apply).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wifi.isWifiEnabled());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(saved.getBrightness(), Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}

	/** 손가락처럼 그 뷰의 가운데를 창에서 눌렀다 뗀다 */
	public static void touch(android.app.Activity a, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 앱 설치 화면에서 설치를 시작하지 않고 설치 취소를 누르면 화면이 닫힌다 */
	@Test
	public void installCancelWithNoInstallRunningClosesTheScreen() {
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
				new Parcelable[] { new NdefMessage(android.nfc.NdefRecord.createUri("http://www.example.com")) });
		found.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(new byte[] {6, 6, 6, 6}, new int[] {1}, new Bundle[] {new Bundle()}, 0L));
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, found).setup().get();
		TagScanInfoActivity info = Robolectric.buildActivity(TagScanInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
		TagScanInfoActivity.getScanInfo(info).initProg();
		shadowOf(Looper.getMainLooper()).idle();
		touch(info, info.findViewById(R.id.btnWTPMCancel));
		assertTrue(info.isFinishing());
	}

	/** 메모 태그 폼의 불러오기: 읽은 태그 목록의 줄을 손가락으로 누르면 그 태그(폼이 만든 메모 태그를 읽은 것)의 메모가 폼에 들어간다 */
	@Test
	public void memoFormLoadsAReadTagFromItsHistoryRow() {
		Intent memo = new Intent(app, NewTagActivity.class).putExtra("type", 7);
		NewTagActivity first = Robolectric.buildActivity(NewTagActivity.class, memo).setup().get();
		((EditText) first.findViewById(R.id.title)).setText("장보기");
		((EditText) first.findViewById(R.id.memo)).setText("우유 두 팩");
		first.findViewById(R.id.new_btn_write_tag).performClick();
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
				new Parcelable[] { shadowOf(first).getNextStartedActivity().getParcelableExtra("ndef_message") });
		found.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(new byte[] {5, 5, 5, 5}, new int[] {1}, new Bundle[] {new Bundle()}, 0L));
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, found).setup().get();
		Robolectric.buildActivity(TagScanInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup();

		ActivityController<NewTagActivity> c = Robolectric.buildActivity(NewTagActivity.class, memo).setup();
		c.get().findViewById(R.id.newtag_category_image_button).performClick();
		Intent pick = shadowOf(c.get()).getNextStartedActivity();
		com.kt.nfc.mgr.history.HistoryForWrite history = Robolectric.buildActivity(com.kt.nfc.mgr.history.HistoryForWrite.class, pick).setup().get();
		touch(history, history.findViewById(2131493646)); // 읽은 태그
		// 목록은 다음 그림에서 새 줄들을 놓는다; 누른 줄은 눌린 모습을 잠시 보인 뒤에 클릭을 준다
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		touch(history, ((android.widget.ListView) history.findViewById(2131493251)).getChildAt(0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertTrue(history.isFinishing());
		c.pause().stop().restart();
		shadowOf(c.get()).receiveResult(pick, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		c.resume();
		assertEquals("우유 두 팩", ((EditText) c.get().findViewById(R.id.memo)).getText().toString());
	}

	@Test
	public void functionTagRowsOpenTheirForm() {
		PagerActivity pager = Robolectric.buildActivity(PagerActivity.class).setup().get();
		// 기능 태그 쪽으로 넘긴다
		((android.support.v4.view.ViewPager) pager.findViewById(R.id.tag_pager)).setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		touch(pager, pager.findViewById(2131494797));
		Intent form = shadowOf(pager).getNextStartedActivity();
		assertEquals(NewTagActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(4, form.getIntExtra("type", 0));

		// URL 태그는 아직 없는 기능: 알림만 뜨고 화면은 열리지 않는다
		touch(pager, pager.findViewById(2131494798));
		assertEquals(null, shadowOf(pager).getNextStartedActivity());
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void settingsAndGuidesOpenFromTheMainMenu() {
		NFCMainActivity main = Robolectric.buildActivity(NFCMainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(NFCMainActivity.MENU_SETTING);
		com.kt.nfc.mgr.setting.SettingActivity_du setting = Robolectric.buildActivity(com.kt.nfc.mgr.setting.SettingActivity_du.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((android.widget.CheckBox) setting.findViewById(R.id.tagactCheck)).setChecked(false);
		assertEquals(false, Util.getIsPref(app, Const.PREF_ACT, true));

		shadowOf(main).clickMenuItem(NFCMainActivity.MENU_SERVICE_GUIDE);
		com.kt.nfc.mgr.guide.ServiceGuide guide = Robolectric.buildActivity(com.kt.nfc.mgr.guide.ServiceGuide.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.userguide1).performClick();
		Intent use = shadowOf(guide).getNextStartedActivity();
		assertEquals(com.kt.nfc.mgr.guide.UseGuide.class.getName(), use.getComponent().getClassName());
		Robolectric.buildActivity(com.kt.nfc.mgr.guide.UseGuide.class, use).setup();

		// 빠른 안내: 왼쪽으로 밀면 둘째 쪽 점이 켜지고, 닫기로 닫힌다
		guide.findViewById(R.id.userguide5).performClick();
		com.kt.nfc.mgr.guide.QuickGuideActivity quick = Robolectric.buildActivity(com.kt.nfc.mgr.guide.QuickGuideActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		quick.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 500, 0));
		quick.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 100, 500, 0));
		android.widget.ImageView second = (android.widget.ImageView) ((android.view.ViewGroup) quick.findViewById(R.id.quick_guide_dots)).getChildAt(1);
		assertEquals(R.drawable.cntn_btn_4_3, shadowOf(second.getDrawable()).getCreatedFromResId());
		quick.findViewById(R.id.quick_guide_close).performClick();
		assertTrue(quick.isFinishing());
	}

	@Test
	public void tagShareOffersANewTag() {
		NdefMessage msg = new NdefMessage(new android.nfc.NdefRecord[] { android.nfc.NdefRecord.createUri("http://share.example/") });
		Intent start = new Intent(app, com.kt.nfc.mgr.share.TagShareActivity.class).putExtra("ndef_message", msg);
		com.kt.nfc.mgr.share.TagShareActivity share = Robolectric.buildActivity(com.kt.nfc.mgr.share.TagShareActivity.class, start).setup().get();
		assertEquals(msg, com.kt.nfc.mgr.share.TagShareActivity.getNdefMessage(share));
		((com.kt.nfc.mgr.ui.TitleBar) share.findViewById(R.id.title_bar)).getImageButton().performClick();
		assertEquals(NewTagMenu.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}

	/** 교통카드 대역: 선택 명령에 90 00, 잔액 명령에 10,000원을 답한다. id 가 1 로 시작하는 카드는 교통카드가 아니다(6A 82) */
	@org.robolectric.annotation.Implements(android.nfc.tech.IsoDep.class)
	public static class ShadowTransitCard extends org.robolectric.shadows.ShadowBasicTagTechnology {
		@org.robolectric.annotation.RealObject
		android.nfc.tech.IsoDep card;

		@org.robolectric.annotation.Implementation
		protected byte[] transceive(byte[] apdu) {
			if (card.getTag().getId()[0] == 1)
				return new byte[] {0x6A, -126};
			return apdu[1] == -92 ? new byte[] {-112, 0} : new byte[] {0, 0, 0x27, 0x10, -112, 0};
		}
	}

	@Test
	@org.robolectric.annotation.Config(shadows = ShadowTransitCard.class)
	public void transitCardBalanceIsShownAndKept() throws Exception {
		com.kt.nfc.mgr.scan.TrafficCardInfoActivity card = scanCard(new byte[] {9, 8, 7, 6});
		android.widget.TextView amount = (android.widget.TextView) card.findViewById(R.id.balance_amount_text);
		waitFor(() -> amount.getText().length() > 0);
		String shown = amount.getText().toString();
		assertTrue(shown, shown.startsWith("10,000"));
		assertEquals(shown, NfcDB.get(app).getHistById(card.historyId).getDataS());

		// 교통카드가 아닌 카드: 안내 문구
		com.kt.nfc.mgr.scan.TrafficCardInfoActivity other = scanCard(new byte[] {1, 2, 3, 4});
		waitFor(() -> other.findViewById(R.id.trfArea).getVisibility() == View.VISIBLE);
		assertEquals(app.getString(2131231159), ((android.widget.TextView) other.findViewById(R.id.cfrmAreaTv5)).getText().toString());
	}

	private com.kt.nfc.mgr.scan.TrafficCardInfoActivity scanCard(byte[] id) {
		Tag tag = Tag.createMockTag(id, new int[] {3}, new Bundle[] {new Bundle()}, 0L);
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
		TagScanActivity scan = Robolectric.buildActivity(TagScanActivity.class, found).setup().get();
		return Robolectric.buildActivity(com.kt.nfc.mgr.scan.TrafficCardInfoActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
	}

	@Test
	@SuppressWarnings("removal")
	public void missingPermissionEndsTheProcess() {
		shadowOf(app).denyPermissions(AppPermissionUtil.PERMISSIONS);
		System.setSecurityManager(new ExitTrap());
		boolean exited = false;
		try {
			Robolectric.buildActivity(HistoryView.class).setup();
		} catch (SecurityException e) {
			exited = true;
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(exited);
	}

	/** 받는 쪽이 여는 블루투스 소켓 (Robolectric 은 보안 연결 소켓만 흉내 낸다) */
	@org.robolectric.annotation.Implements(android.bluetooth.BluetoothDevice.class)
	public static class ShadowPeer extends org.robolectric.shadows.ShadowBluetoothDevice {
		static android.bluetooth.BluetoothSocket socket;
		@org.robolectric.annotation.Implementation
		protected android.bluetooth.BluetoothSocket createInsecureRfcommSocketToServiceRecord(java.util.UUID uuid) {
			return socket;
		}
	}

	/** 블루투스 스레드가 일하는 동안 메인 루퍼를 돌린다 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	@org.robolectric.annotation.Config(shadows = ShadowPeer.class)
	public void p2pSendsAHistoryTagToThePeer() throws Exception {
		NdefMessage msg = new NdefMessage(new android.nfc.NdefRecord[] { android.nfc.NdefRecord.createUri("http://p2p.example/") });
		long id = NfcDB.get(app).insertHist(new HistData("공유", msg.toByteArray(), 6, 1, null));
		android.bluetooth.BluetoothAdapter bt = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
		shadowOf(bt).setEnabled(true);
		shadowOf(bt).setAddress("00:11:22:33:44:55");
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<android.net.Uri>();
		uris.add(android.net.Uri.parse("ktnfc://history/" + id));
		Intent start = new Intent(app, com.kt.nfc.mgr.share.P2PSendActivity.class).putParcelableArrayListExtra("uri", uris);
		com.kt.nfc.mgr.share.P2PSendActivity send = Robolectric.buildActivity(com.kt.nfc.mgr.share.P2PSendActivity.class, start).setup().get();

		com.kt.nfc.mgr.share.BtServer server = com.kt.nfc.mgr.share.P2PSendActivity.getServer(send);
		assertEquals(msg.toByteArray().length, com.kt.nfc.mgr.share.BtServer.getSender(server).getTotalLen());
		String beam = com.kt.nfc.mgr.share.P2PSendActivity.createP2PNdef().getRecords()[0].toUri().toString();
		assertTrue(beam, beam.startsWith("ktnfc://p2p/?a=00%3A11%3A22%3A33%3A44%3A55&n="));

		Intent received = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
				new Parcelable[] { com.kt.nfc.mgr.share.P2PSendActivity.createP2PNdef() });
		// 두 쪽의 소켓을 서로 잇는다: 보내는 쪽이 받아들인 소켓과 받는 쪽이 여는 소켓
		Object accept = field(server, "acceptThread");
		android.bluetooth.BluetoothServerSocket listening = null;
		for (int i = 0; i < 300 && (listening = (android.bluetooth.BluetoothServerSocket) field(accept, "serverSocket")) == null; i++) Thread.sleep(20);
		android.bluetooth.BluetoothSocket clientSide = org.robolectric.shadow.api.Shadow.newInstanceOf(android.bluetooth.BluetoothSocket.class);
		android.bluetooth.BluetoothSocket serverSide = shadowOf(listening).deviceConnected(bt.getRemoteDevice("66:77:88:99:AA:BB"));
		shadowOf(serverSide).setOutputStream(shadowOf(clientSide).getInputStreamFeeder());
		shadowOf(clientSide).setOutputStream(shadowOf(serverSide).getInputStreamFeeder());
		ShadowPeer.socket = clientSide;

		// 받는 쪽: 빔으로 받은 주소로 연결할지 묻는다
		com.kt.nfc.mgr.share.P2PReceiveActivity receive = Robolectric.buildActivity(com.kt.nfc.mgr.share.P2PReceiveActivity.class, received).setup().get();
		android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 확인 버튼이 왼쪽(negative)
		// 보내는 쪽 사용자가 연결을 받아들인다
		String prompt = app.getString(R.string.share_send_prompt_description);
		waitFor(() -> prompt.equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> shadowOf(receive).peekNextStartedActivity() != null);
		List<HistData> got = NfcDB.get(app).getHistList(0, 1, HistoryView.SORT_DATE);
		assertEquals(2, got.size());
		HistData kept = got.get(0).getId() == id ? got.get(1) : got.get(0);
		assertTrue(java.util.Arrays.equals(msg.toByteArray(), kept.getDataB()));
		assertEquals(NFCMainActivity.class.getName(), shadowOf(receive).getNextStartedActivity().getComponent().getClassName());
		// 보내는 쪽의 보내기 스레드는 끝 조각(48)을 쓴 뒤에 진행과 끝을 메인 루퍼로 보내고 상태를 ST_DONE 으로 둔다: 그 둘도 이 테스트 안에서 돈다
		waitFor(() -> server.getStatus() >= com.kt.nfc.mgr.share.BtServer.ST_DONE);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
