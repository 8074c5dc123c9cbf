package com.kt.android.showtouch.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.widget.adapter.MyShopDbAdapter;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewWidgetProviderTest.Host.class)
public class NewWidgetProviderTest {
	/** 화면들이 띄운 요청(목록, 이미지, 통계)이 다 돌아와 처리된 뒤에 끝난다: 남은 답은 다음 시험의 준비 중에 온다 */
	@After
	public void answered() throws InterruptedException {
		WithApiServer.settle();
	}

	/** 기기의 위젯 서비스처럼 제공자 이름으로 보낸 갱신을 그 제공자의 위젯마다 적용한다 */
	@Implements(AppWidgetManager.class)
	public static class Host extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/** 사용자 멤버십 하나를 앱의 동기화 어댑터로 넣고 위젯 북마크에 올린다 */
	public static void myMembership(Application app, String id, String name, int points) {
		Gson gson = new Gson();
		DataSyncDbAdapter db = new DataSyncDbAdapter(app);
		db.open();
		db.update(gson.fromJson("{memb_id:'" + id + "',name:'" + name + "',pnt_type:'1',point_type:'1',sub_yn:'Y',maindis_yn:'Y',bar_type:'128',card_color:'#2b6cb0',font_color:'#ffffff'}", SyncMembListBean.class));
		db.update(gson.fromJson("{memb_id:'" + id + "',barcode:'9" + id.hashCode() + "',usepoint:" + points + "}", SyncMyMembBean.class));
		db.close();
		BookmarkManager.getInstance(app).addMembBookmark(id);
	}

	@Test
	public void placedWidgetShowsMyCardsPagesRightAndOpensBarcode() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		myMembership(app, "olleh", "올레 멤버십", 1100);
		myMembership(app, "mart01", "마트 포인트", 1000);

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(NewWidgetProvider_2x1.class, com.kt.android.showtouch.R.layout.tstoreshowtouchwidget_2x1);
		shadowOf(Looper.getMainLooper()).idle();
		View view = widgets.getViewFor(id);
		assertEquals("1,100P", ((TextView) view.findViewById(2131494217)).getText().toString());

		app.sendBroadcast(new Intent("RIGHT").setClass(app, NewWidgetProvider_2x1.class));
		shadowOf(Looper.getMainLooper()).idle();
		view = widgets.getViewFor(id);
		assertEquals("1,000P", ((TextView) view.findViewById(2131494217)).getText().toString());

		// 카드를 누르면 그 카드의 바코드 화면이 열린다
		view.findViewById(2131494221).performClick();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals("mart01", tap.getStringExtra("ID"));
		MocaWidgetBarcodeViewActivity barcode = Robolectric.buildActivity(MocaWidgetBarcodeViewActivity.class, tap).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(barcode.isFinishing());
		// 카드처럼: 이름이 위에, 그 아래 바코드가 화면 안에 온전히
		View window = barcode.getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		int[] name = new int[2], bar = new int[2];
		TextView title = (TextView) barcode.findViewById(R.id.textview_card_name);
		title.getLocationInWindow(name);
		View code = barcode.findViewById(R.id.imageview_barcode);
		code.getLocationInWindow(bar);
		assertEquals("마트 포인트", title.getText().toString());
		assertTrue(title.isShown() && name[1] + title.getHeight() <= bar[1] && bar[0] >= 0 && bar[0] + code.getWidth() <= 720 && bar[1] + code.getHeight() <= 1280);
	}

	/** 알림 위젯의 멤버십 팩 바코드 화면에서 연 멤버십 바코드 창은 화면이 다시 만들어져도 그 멤버십을 보인다 */
	@Test
	public void packBarcodePopupKeepsItsMembershipWhenRecreated() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		myMembership(app, "olleh", "올레 멤버십", 1100);
		myMembership(app, "mart01", "마트 포인트", 1000);
		MultiBarcodeDbAdapter packs = new MultiBarcodeDbAdapter(app);
		packs.open();
		packs.insertSql("mb1", "장보기 팩", "", "ALL", "A", "Y", "Y", "", "", "", "olleh", "mart01");
		packs.close();
		Intent noti = Func.Widget.getNewWidgetIntent(app, "mb1", "장보기 팩", "1", "N", "N", "NOTI", "NOTI", "btn074");
		ActivityController<MocaWidgetBarcodeViewActivity> c = Robolectric.buildActivity(MocaWidgetBarcodeViewActivity.class, noti).setup();
		c.get().findViewById(R.id.btnBarcodeTop).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 이 화면은 닫힐 때 앱의 프로세스를 끝내므로, 다시 열 때 저장된 상태로 새로 만들어진다
		Bundle state = new Bundle();
		c.saveInstanceState(state);
		MocaWidgetBarcodeViewActivity again = Robolectric.buildActivity(MocaWidgetBarcodeViewActivity.class, noti).setup(state).get();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment popup = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dialog");
		assertEquals("올레 멤버십", ((TextView) popup.getDialog().findViewById(R.id.fragment_barcode_popup_storename)).getText().toString());
	}

	/** 내 가게 하나를 위젯이 읽는 표에 넣는다 */
	public static void myShop(Application app, String id, String name, int odr) {
		MyShopListBean b = new MyShopListBean();
		b.shop_id = id;
		b.shop_nm = name;
		b.category = "FD";
		b.odr = String.valueOf(odr);
		b.rcmd_yn = "N";
		b.image_host = "";
		b.image_url = "";
		MyShopDbAdapter db = new MyShopDbAdapter(app);
		db.open();
		db.insertMyShopList(b);
		db.close();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** 큰 위젯은 카드 세 장과 내 가게를 보이고 좌우로 넘긴다; 다른 크기도 그려진다 */
	@Test
	public void bigWidgetShowsCardsAndShopsAndPagesBothWays() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		String[] names = { "올레 멤버십", "카페 스탬프", "마트 포인트", "서점 포인트" };
		for (int i = 0; i < names.length; i++) myMembership(app, "m" + i, names[i], (i + 1) * 100);
		myShop(app, "s1", "강남점", 1);

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int small = widgets.createWidget(NewWidgetProvider_3x1.class, R.layout.newwidget_layout_3x1);
		int wide = widgets.createWidget(NewWidgetProvider_4x1.class, 2130903355);
		int id = widgets.createWidget(NewWidgetProvider_5x2.class, R.layout.fragment_main_widget_membership_5x2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100P", text(widgets.getViewFor(small), R.id.left_point_name));
		assertEquals("100P", text(widgets.getViewFor(wide), 2131494217));
		assertEquals("100P", text(widgets.getViewFor(id), R.id.new_widget_point_5x2_left));

		app.sendBroadcast(new Intent("RIGHT").setClass(app, NewWidgetProvider_5x2.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("400P", text(widgets.getViewFor(id), R.id.new_widget_point_5x2_left));
		app.sendBroadcast(new Intent("LEFT").setClass(app, NewWidgetProvider_5x2.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100P", text(widgets.getViewFor(id), R.id.new_widget_point_5x2_left));

		// 내 가게 아이콘을 누르면 그 가게 화면이 그 가게의 업종으로 열린다
		widgets.getViewFor(id).findViewById(R.id.new_widget_image_shop_1_5x2).performClick();
		Intent shop = shadowOf(app).getNextStartedActivity();
		assertEquals("s1FD", shop.getStringExtra("ID") + shop.getStringExtra("CATEGORY"));
		Robolectric.buildActivity(com.kt.android.showtouch.activity.MocaActivity.class, shop).setup();
	}
}
