package com.kt.android.showtouch.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecommendTest {

	/** 앱 추천을 트위터로 보내면 추천 문구와 공유 주소를 담아 웹 화면(FLAG 18)을 연다. */
	@Test
	public void twitterOpensTheWebScreenWithTheBody() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new Recommend(activity, 0, "", "").sendTwitter();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MocaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(18, intent.getIntExtra("FLAG", 0));
		String url = URLDecoder.decode(intent.getStringExtra("URL"), "UTF-8");
		assertTrue(url, url.startsWith("https://twitter.com/intent/tweet?text="));
		assertTrue(url, url.contains(activity.getString(R.string.recommend_body_app)) && url.endsWith("/web/clip.html"));
	}
}
