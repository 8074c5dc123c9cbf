/*
 * Sets MocaActivity's action bar title to the String carried in each message's obj. An obj of any
 * other type throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;

public class MocaTitleHandler extends Handler {
	final  MocaActivity activity;

	public MocaTitleHandler(MocaActivity activity)
	{
		super();
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		activity.textView_moca_actionbar_title.setText((String)msg.obj);		
}
}
