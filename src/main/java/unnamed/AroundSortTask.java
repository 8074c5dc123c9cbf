/*
 * Waits off the UI thread until the fragment's benefit data is flagged as loaded, then posts a
 * SortArrayRunnable to the UI thread to sort the pager's list. When the background step returns,
 * onPostExecute tells AroundFragment that loading has finished. The first execute argument must be
 * an Integer, because the runnable casts params[0].
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

/**
 * 나의 혜택 정보를 수신한 후에
 * 목록을 정렬한다.
 */
public class AroundSortTask extends AsyncTask<Object, Void, Void>
{

	final AroundFragment fragment$;

	@Override
	protected Void doInBackground(Object... params)
	{
		return waitBenefitAndSort(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		afterSort(result);
	}
	
	private AroundSortTask(final AroundFragment target)
	{
		super();
		fragment$ = target;
	}
	
	public AroundSortTask(final AroundFragment target, final AroundSortTask ignored)
	{
		this(target);
	}
	
	@Override
	protected void onPreExecute()
	{
		// 아무것도 하지 않음
		super.onPreExecute();
	}
	
	/**
	 * Loops without sleeping until isMybenefitOk reads true. The pass that sees it true posts
	 * exactly one sort and then leaves the loop. If the fragment has no activity at that moment,
	 * no sort is posted, but the task still completes.
	 */
	protected Void waitBenefitAndSort(final Object... params)
	{
		
		do
		{
			if (fragment$.mApps.isMybenefitOk)
			{
				final SortArrayRunnable task = new SortArrayRunnable(this, params);
				final Activity activity = fragment$.getActivity();
				if (activity != null)
				{
					activity.runOnUiThread(task);
				}
			}
		}
		while (!fragment$.mApps.isMybenefitOk);
		
		return null;
	}
	
	protected void afterSort(Void result)
	{
		AroundFragment.notifyLoadFinishFor(fragment$);
		super.onPostExecute(result);
	}
	
}
