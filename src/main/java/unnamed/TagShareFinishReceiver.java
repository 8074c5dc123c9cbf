/*
 * Finishes the tag share activity on any broadcast delivered to it, without checking the intent's
 * action; which broadcasts arrive depends on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.share.TagShareActivity;

public class TagShareFinishReceiver extends BroadcastReceiver {
	final TagShareActivity activity;

	public TagShareFinishReceiver(TagShareActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
