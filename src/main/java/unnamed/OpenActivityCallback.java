/*
 * Handler callback that starts MocaActivity for a result, passing the stored id as the "ID" extra
 * and an empty "FLAG" extra. The fragment's onActivityResult gets request code 200 back. It
 * returns false so the Handler also handles the message.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class OpenActivityCallback implements Handler.Callback {

	final MocaNewSearchExpandFragment fragment;
	
	private final String activityId;

	public OpenActivityCallback(MocaNewSearchExpandFragment fragment, String activityId) {
	    this.fragment = fragment;
	    this.activityId = activityId;
	}

	@Override
    public boolean handleMessage(Message msg) {
		
		Intent i = new Intent(fragment.getActivity(), MocaActivity.class);
		i.putExtra("ID", activityId);
		i.putExtra("FLAG", "");
        fragment.startActivityForResult(i, 200);
		
		return false;
    }
}
