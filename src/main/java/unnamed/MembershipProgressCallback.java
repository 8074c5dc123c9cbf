package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * MembershipListThread 가 USIM 멤버십 목록을 다 읽으면 진행 팝업을 닫고, 목록이 이미 있을 때처럼
 * 목록을 로그에 남긴 뒤 호출한 쪽 핸들러에 메시지 0 을 보낸다.
 */
public class MembershipProgressCallback implements Handler.Callback {
	final Context context;
	final Handler handler;

	public MembershipProgressCallback(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		UsimManager.printMembershipList();
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
		return true;
	}
}
