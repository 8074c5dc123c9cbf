/*
 * Handler given to the confirm dialog created in AroundFragmentClickListener. Each message it
 * dispatches starts the activity with FLAG 1 through that listener's fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;

class JoinDialogHandler extends Handler 
{
	final AroundFragmentClickListener parent;
	JoinDialogHandler(AroundFragmentClickListener parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void dispatchMessage(Message msg) {
		Intent intent = new Intent(AroundFragment.getAppContext(parent.fragment), MocaActivity.class);
		intent.putExtra("FLAG", 1);
		parent.fragment.startActivity(intent);
	}
}
