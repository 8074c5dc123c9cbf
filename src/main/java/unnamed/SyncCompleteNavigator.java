/*
 * Completion callback for a data sync. It first sends an empty message 0 to the fragment's
 * callback handler if one is set, then closes or leaves the screen based on the fragment's type
 * string. MEMB opens MocaActivity with the fragment's ID, TITLE and FLAG 30 before finishing, and
 * DIRECT sets RESULT_OK first. MEMB_PACK, any other type, and a null type just finish the host
 * activity when there is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;

public class SyncCompleteNavigator implements OnDataSyncListener
{
	final MocaWebFragment fragment;

	public SyncCompleteNavigator(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete()
	{
		// Message 0 goes out before any finish, so the callback handler hears of completion even
		// when the host activity is already gone.
		if (MocaWebFragment.getCallbackHandler(fragment) != null)
			MocaWebFragment.getCallbackHandler(fragment).sendEmptyMessage(0);

		if (MocaWebFragment.getType(fragment) != null)
		{
			if (MocaWebFragment.getType(fragment).equals("MEMB_PACK"))
			{
				if (MocaWebFragment.getHostActivity(fragment) != null)
					MocaWebFragment.getHostActivity(fragment).finish();
			}
			else if (MocaWebFragment.getType(fragment).equals("MEMB"))
			{
				Intent target = new Intent(MocaWebFragment.getAppContext(), MocaActivity.class);
				target.putExtra("ID", MocaWebFragment.getId(fragment));
				target.putExtra("TITLE", MocaWebFragment.getTitle(fragment));
				target.putExtra("FLAG", 30);
				// Started through the fragment, after which the host is finished, so the new
				// screen replaces this one.
				fragment.startActivity(target);
				if (MocaWebFragment.getHostActivity(fragment) != null)
					MocaWebFragment.getHostActivity(fragment).finish();
			}
			else if (MocaWebFragment.getType(fragment).equals("DIRECT"))
			{
				if (MocaWebFragment.getHostActivity(fragment) != null)
				{
					// RESULT_OK is set before finish so the calling activity receives it.
					MocaWebFragment.getHostActivity(fragment).setResult(Activity.RESULT_OK);
					MocaWebFragment.getHostActivity(fragment).finish();
				}
			}
			else
			{
				if (MocaWebFragment.getHostActivity(fragment) != null)
					MocaWebFragment.getHostActivity(fragment).finish();
			}
		}
		else
		{
			if (MocaWebFragment.getHostActivity(fragment) != null)
				MocaWebFragment.getHostActivity(fragment).finish();
		}
	}
}
