package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;

/**
 * MocaActivity 의 핸들러. 하위 화면(AroundDetailActivity)이 메시지 1 과 지점명을 보내면
 * 액션바 타이틀을 그 이름으로 바꾼다.
 */
public class MocaActivityHandler extends Handler {
	final MocaActivity activity;

	public MocaActivityHandler(MocaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.textView_moca_actionbar_title.setText((String) msg.obj);
			activity.mImageView_moca_actionbar_title.setVisibility(View.GONE);
		}
	}
}
