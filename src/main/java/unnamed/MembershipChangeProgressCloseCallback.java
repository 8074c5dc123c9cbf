/*
 * Handler callback that closes the progress dialog, shows a toast if the membership list changed,
 * logs the list and then notifies an optional handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class MembershipChangeProgressCloseCallback implements Handler.Callback {

	private final Context context;
	private final Handler handler;
	
	public MembershipChangeProgressCloseCallback(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}

	@Override
	public boolean handleMessage(Message message) {

		DialogUtil.closeProgress();
		if(UsimManager.isMembershipChanged()){
			Toast.makeText(context, context.getString(R.string.msg_membership_info_changed), Toast.LENGTH_SHORT).show();
			// Resetting the flag limits the toast to once per change.
			UsimManager.setMembershipChanged(false);
		}
		UsimManager.printMembershipList();
		if (handler != null)
			handler.sendEmptyMessage(0);
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
