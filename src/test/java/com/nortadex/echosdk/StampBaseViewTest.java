package com.nortadex.echosdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StampBaseViewTest {

	/** 인식이 끝난 스탬프는 서명된 전송 파라미터(version, s, p, c)로 앱의 onStamp 에 넘어간다. */
	@Test
	public void completedStampIsHandedOnSigned() {
		Context context = RuntimeEnvironment.getApplication();
		EchossManager.getInstanceWithContext(context);
		final ArrayList<String> names = new ArrayList<String>();
		StampBaseView view = new StampBaseView(context) {
			@Override
			public void onStamp(ArrayList<NameValuePair> listParams) {
				for (NameValuePair pair : listParams) {
					names.add(pair.getName() + (pair.getValue().isEmpty() ? "" : "+"));
				}
			}

			@Override
			public void onLogData(String msg) {
			}

			@Override
			public void onError(String code, String msg) {
			}
		};
		view._touchFormData.add(new BasicNameValuePair("p_x1", "120"));
		view.onStampCompleted();
		assertEquals("[version+, s+, p+, c+]", names.toString());
	}
}
