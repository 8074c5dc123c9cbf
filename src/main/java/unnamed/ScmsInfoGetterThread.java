package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.SCMSInfoGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.rcm.android.util.Log;

/**
 * SCMSInfoGetter 의 작업 스레드: USIM 에서 SCMS 정보를 읽고 결과를 넘겨받은 핸들러(ScmsInfoGetterHandler)로 보낸다.
 */
public class ScmsInfoGetterThread extends Thread {
	private final Handler handler;
	final SCMSInfoGetter getter;

	public ScmsInfoGetterThread(SCMSInfoGetter getter, Handler handler) {
		this.getter = getter;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			UsimManager.usim.getSCMSInfo(SCMSInfoGetter.getContext(getter), handler);
		} catch (NoClassDefFoundError e) {
			Log.e("SCMSInfoGetter", "getSCMSInfo exception");
		}
	}
}
