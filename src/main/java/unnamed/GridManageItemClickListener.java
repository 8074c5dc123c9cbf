/*
 * Sends the tapped grid entry to the fragment's handler as a message with what 0 and the member at
 * that position as obj. Position must be a valid index into members.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardManageFragment;

public class GridManageItemClickListener implements AdapterView.OnItemClickListener {
	final GridMobileCardManageFragment fragment;

	public GridManageItemClickListener(final GridMobileCardManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = fragment.members[position];
		fragment.handler.sendMessage(msg);
	}
	
}
