/*
 * Handler that ends the web view activity it was built with, whatever the message's code or data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;

/**
 * 메시지를 받으면 ClipBcWebViewActivity를 종료하는 핸들러 클래스
 */
public class ClipBcWebViewFinishHandler extends Handler {
	final ClipBcWebViewActivity activity;

	public ClipBcWebViewFinishHandler(ClipBcWebViewActivity act)
	{
		// The no-argument Handler constructor binds to the Looper of the calling thread, so this
		// must be created on a thread that has one.
		super();
		this.activity = act;
	}

	@Override
	public void handleMessage(final Message paramMessage)
	{
		this.activity.finish();
	}
}
