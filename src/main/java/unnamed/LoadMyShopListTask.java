/*
 * Runs the fragment's getMyShopList on a background thread, after onPreExecute has opened a
 * progress dialog on the UI thread. No result is carried: doInBackground returns null, and
 * completion only passes on to the base onPostExecute and calls cancel(true).
 */
package unnamed;

import android.os.AsyncTask;

import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * 클립한 업장 목록을 요청하는 비동기 작업입니다.
 * <p>
 * 작업을 시작하기 전에 {@link DialogUtil#openProgress(android.app.Activity)}메서드가 호출됩니다.
 * 
 *
 */
public class LoadMyShopListTask extends AsyncTask<Void, Void, Void>
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 */
	private LoadMyShopListTask(final AroundMyCLiPEditFragment target)
	{
		super();
		fragment = target;
	}
	
	/**
	 * The second argument is never read, so the task is built exactly as the private constructor
	 * builds it.
	 */
	public LoadMyShopListTask(final AroundMyCLiPEditFragment target, final LoadMyShopListTask ignored)
	{
		this(target);
	}
	
	@Override
	protected void onPreExecute()
	{
		DialogUtil.openProgress(fragment.getActivity());
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return loadShopList(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		finishLoad(result);
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}
	
	protected Void loadShopList(Void... arg0)
	{
		fragment.getMyShopList();
		
		return null;
	}
	
	protected void finishLoad(Void result)
	{
		super.onPostExecute(result);
		this.cancel(true);
	}
	
}
