package com.kt.android.showtouch.fragment.benefitcaledar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 혜택 캘린더(FLAG 1008): 주간 달력에서 고른 날에 진행 중인 카드사 혜택을 회사별로 보인다 */
@RunWith(RobolectricTestRunner.class)
public class MocaBenefitCalendarFragmentTest extends WithApiServer {
	@Test
	public void dayOfTheWeekShowsItsEvents() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		api.cardEvent("BC", "BC카드", "편의점 10% 할인", "20160101", "20991231", "편의점");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 1008).putExtra("ID", "")
				.putExtra("TITLE", "혜택 캘린더");
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		// 화면이 연 요청(카드사 목록, 오늘의 추천과 혜택)이 다 답을 받은 뒤에 다른 날을 누른다
		WithApiServer.settle();
		MocaBenefitCalendarFragment f = (MocaBenefitCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		GridView days = MocaBenefitCalendarFragment.getDayGrid(f);
		int today = MocaBenefitCalendarFragment.getDayAdapter(f).getSelectPos();
		int other = today < 6 ? today + 1 : today - 1;
		days.performItemClick(days.getChildAt(other), other, other);
		// 누름은 0.1 초 뒤에 그날의 혜택을 묻고, 그 답이 결과를 채운다
		idle();
		DeviceGlobalApps.idleUntil(() -> MocaBenefitCalendarFragment.getCardCompanyResultAdapter(f).getGroupCount() == 2);
		System.out.println("API " + api.log);
		BenefitCalendarCardCompanyResultListAdapter result = MocaBenefitCalendarFragment.getCardCompanyResultAdapter(f);
		assertEquals(2, result.getGroupCount());
		assertEquals(2, result.getChildrenCount(0));
	}

	/** 다른 날을 누르고 잠시 뒤 오늘을 두 번 빨리 누르면(더블 탭) 오늘을 한 번만 고르고 혜택을 한 번 묻는다; 달력은 다음 누름을 받는다 */
	@Test
	public void doubleTapSelectsTheDayOnce() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class)
				.putExtra("FLAG", 1008).putExtra("ID", "").putExtra("TITLE", "혜택 캘린더")).setup().get();
		WithApiServer.settle();
		MocaBenefitCalendarFragment f = (MocaBenefitCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		GridView days = MocaBenefitCalendarFragment.getDayGrid(f);
		int today = MocaBenefitCalendarFragment.getDayAdapter(f).getSelectPos();
		int other = today < 6 ? today + 1 : today - 1;
		days.performItemClick(days.getChildAt(other), other, other);
		idle();
		WithApiServer.settle();
		assertEquals(other, MocaBenefitCalendarFragment.getDayAdapter(f).getSelectPos());
		int asked = benefitRequests();
		days.performItemClick(days.getChildAt(today), today, today);
		days.performItemClick(days.getChildAt(today), today, today);
		idle();
		WithApiServer.settle();
		assertEquals(today, MocaBenefitCalendarFragment.getDayAdapter(f).getSelectPos());
		assertEquals(asked + 1, benefitRequests());
		assertTrue(days.isEnabled());
	}

	/** 혜택 줄을 두 번 빨리 누르면(더블 탭) 누름이 취소되어도 카드사 목록은 다음 누름을 받는다 */
	@Test
	public void doubleTapOnAnEventKeepsTheListUsable() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class)
				.putExtra("FLAG", 1008).putExtra("ID", "").putExtra("TITLE", "혜택 캘린더")).setup().get();
		WithApiServer.settle();
		MocaBenefitCalendarFragment f = (MocaBenefitCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		ExpandableListView list = MocaBenefitCalendarFragment.getCardCompanyList(f);
		int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		list.performItemClick(list.getChildAt(row), row, 0);
		list.performItemClick(list.getChildAt(row), row, 0);
		idle();
		assertTrue(list.isEnabled());
	}

	private static int benefitRequests() {
		int n = 0;
		synchronized (api.log) {
			for (String r : api.log) if (r.startsWith("GET /nw_moca/benefitcalendar/eventlist/")) n++;
		}
		return n;
	}

	/** 매장 목록에서 매장을 누르면 열리는 월 달력(FLAG 1009): 그 달에 걸친 그 매장의 카드사 혜택 */
	@Test
	public void shopMonthShowsTheShopsEvents() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		api.cardEvent("KB", "KB국민카드", "카페 스탬프 음료 1+1", "20160101", "20991231", "카페 스탬프");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 1009).putExtra("ID", "")
				.putExtra("TITLE", "카페 스탬프").putExtra("SELECT_MONTH", "20260315").putExtra("SHOP_ID", "s01");
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		WithApiServer.settle();
		MocaBenefitMonthCalendarFragment f = (MocaBenefitMonthCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		StringBuilder events = new StringBuilder();
		for (Object e : MocaBenefitMonthCalendarFragment.getCardEventBean(f).cardEvent_list) {
			events.append(((MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list) e).EVENT_NM).append(',');
		}
		assertEquals("카페 스탬프 20% 청구할인,카페 스탬프 음료 1+1,", events.toString());
		assertTrue(api.log.contains("GET /nw_moca/benefitcalendar/eventlist/shop/s01/year/2026/month/03"));
		// 이벤트는 그 달의 날(EVENT_DAY)에 놓이고, 고른 날(3월 15일)의 결과에 둘 다 든다
		assertEquals("총 2개", ((TextView) a.findViewById(R.id.month_calendar_result_count)).getText().toString());
	}

	/** 매장 검색: 나의 탭(토글)에서 그날 혜택이 있는 매장 중 이름에 검색어가 든 것을 찾고, 누르면 그 매장의 월 달력(FLAG 1009) */
	@Test
	public void shopSearchOpensTheShopsMonth() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class)
				.putExtra("FLAG", 1008).putExtra("ID", "").putExtra("TITLE", "혜택 캘린더")).setup().get();
		WithApiServer.settle();
		MocaBenefitCalendarFragment f = (MocaBenefitCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		a.findViewById(R.id.iv_back_button).performClick();
		// 전체 매장 목록이 오기까지 입력창은 꺼져 있다: 그 답을 받은 뒤에 검색한다
		WithApiServer.settle();
		((EditText) a.findViewById(R.id.et_calendar_search_input)).setText("카페");
		a.findViewById(R.id.bt_calendar_search_button).performClick();
		ListView shops = MocaBenefitCalendarFragment.getShopList(f);
		// 검색의 답을 받고, 목록이 그려지기까지
		WithApiServer.settle();
		for (int i = 0; i < 100 && shops.getChildCount() == 0; i++) idle();
		assertEquals(1, MocaBenefitCalendarFragment.getShopAdapter(f).getCount());
		shops.performItemClick(shops.getChildAt(0), 0, 0);
		idle();
		Intent month = shadowOf(a).getNextStartedActivity();
		assertEquals(1009, month.getIntExtra("FLAG", 0));
		assertEquals("s01", month.getStringExtra("SHOP_ID"));
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
