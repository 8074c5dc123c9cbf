/*
 * Listens for the join flow's auth popup being cancelled. It only writes a debug log and leaves
 * the fragment's state unchanged.
 */
package unnamed;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.rcm.android.util.Log;

public class SearchAuthCancelListener implements OnAuthPopupCancelListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchAuthCancelListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onAuthPopupCancel()
	{
		Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "auth cancel");
	}
}
