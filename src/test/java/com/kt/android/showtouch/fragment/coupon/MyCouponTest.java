package com.kt.android.showtouch.fragment.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.SyncCpnListBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.db.adapter.DataSyncDbAdapter;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

	/** 받은 쿠폰 하나를 앱의 동기화 어댑터로 넣는다 */
	static void myCoupon(Application app, String id, String name) {
		Gson gson = new Gson();
		DataSyncDbAdapter db = new DataSyncDbAdapter(app);
		db.open();
		db.update(gson.fromJson("{cpn_id:'" + id + "',memb_id:'cafe01',name:'" + name + "',use_name:'" + name
				+ "',main_display:'Y',usim_mode:'N',sday:'20160101',eday:'20991231'}", SyncCpnListBean.class));
		db.update(gson.fromJson("{cpn_id:'" + id + "',memb_id:'cafe01',barcode:'1000001100',sday:'20160101',eday:'20991231'}", SyncMyCpnBean.class));
		db.close();
	}

	/** 화면의 글자들, 목록은 어댑터가 그리는 행까지 */
	static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		String s = "";
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) s += texts(list.getAdapter().getView(i, null, list));
			return s;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void savedCouponShowsInMyCoupons() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		myCoupon(app, "c100", "아메리카노 1+1");
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 19)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String shown = texts(a.getWindow().getDecorView());
		assertTrue(shown, shown.contains("아메리카노 1+1"));
	}
}
