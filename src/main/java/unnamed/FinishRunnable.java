/*
 * Runnable that finishes the fragment's host activity; the activity is looked up when run, not at
 * construction.
 */
package unnamed;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;

public class FinishRunnable implements Runnable
{
	final MocaWebFragment fragment;

	public FinishRunnable(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		MocaWebFragment.getHostActivity(fragment).finish();
	}
}
