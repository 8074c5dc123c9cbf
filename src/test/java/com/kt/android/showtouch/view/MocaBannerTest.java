package com.kt.android.showtouch.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.api.bean.SyncBannerListBean;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.manager.TickerManager;

import standin.ApiServer;

/** 배너와 티커: 누르면 그 종류의 화면(MocaActivity FLAG)이 열린다 */
@RunWith(RobolectricTestRunner.class)
public class MocaBannerTest extends WithApiServer {

	private static Application member() {
		Application app = RuntimeEnvironment.getApplication();
		ApiServer.User user = api.join("01077778888");
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		return app;
	}

	@Test
	public void noticeBannerTapOpensTheNoticePage() {
		Application app = member();
		// 데이터 동기화가 하듯 배너를 넣는다
		ArrayList<Object> banners = new ArrayList<Object>();
		banners.add(new Gson().fromJson("{id:'notice_7',name:'점검 안내',mode:'NOTICE',info:'',chg_day:'20260101'}", SyncBannerListBean.class));
		DataSyncDbAdapter db = new DataSyncDbAdapter(app);
		db.open();
		db.update(banners);
		db.close();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MocaBanner banner = new MocaBanner(activity);
		banner.findViewById(R.id.tvBanner).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(18, opened.getIntExtra("FLAG", 0));
		assertEquals("notice_7", opened.getStringExtra("URL"));
	}

	@Test
	public void tickerTapOpensItsCoupon() throws Exception {
		Application app = member();
		api.tickers.clear();
		api.tickers.add(new java.util.HashMap<String, Object>(java.util.Map.of("seq", "1", "msg", "새 쿠폰", "rand_type", "CPNDT", "rand_text", "c100")));
		// 앞선 테스트가 남긴 티커 상태 (기기에선 프로세스마다 새로)
		java.lang.reflect.Field instance = TickerManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		TickerManager.setTickerViewPager(null);
		Loading2.mIsTickerShow = true;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 주변 화면이 뜬 뒤 그 화면으로 티커를 불러온다
		View around = activity.getLayoutInflater().inflate(R.layout.fragment_around, null);
		activity.setContentView(around);
		TickerManager.getInstance(app).setTicker(around);
		for (int i = 0; i < 300 && TickerManager.getTickerViewPager() == null; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, around.findViewById(R.id.ticker_layout).getVisibility());
		TickerViewPager pager = TickerManager.getTickerViewPager();
		((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(22, opened.getIntExtra("FLAG", 0));
		assertEquals("c100", opened.getStringExtra("ID"));
	}
}
