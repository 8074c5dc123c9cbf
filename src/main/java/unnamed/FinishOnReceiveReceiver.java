/*
 * Finishes the situation edit activity on any broadcast it receives. Neither the intent nor its
 * action is checked, so which broadcasts end the screen depends only on how the receiver is
 * registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.tag.SituationEditActivity;

//브로드캐스트를 받으면 액티비티를 종료한다.
public class FinishOnReceiveReceiver extends BroadcastReceiver
{
	final SituationEditActivity	activity;
	
	public FinishOnReceiveReceiver(SituationEditActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.activity.finish();
	}
}
