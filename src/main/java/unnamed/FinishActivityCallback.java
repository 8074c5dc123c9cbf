/*
 * Handler callback that finishes the owning fragment's activity for any message, whatever its what
 * value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;

public class FinishActivityCallback implements Handler.Callback
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param aroundMyCLiPEditFragment owner fragment
	 */
	public FinishActivityCallback(final AroundMyCLiPEditFragment aroundMyCLiPEditFragment)
	{
		fragment = aroundMyCLiPEditFragment;
	}

	/**
	 * 액티비티를 종료합니다.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		// The fragment must still be attached to an activity. Returning false lets the Handler's
		// own handleMessage run afterwards as well.
		fragment.getActivity().finish();
		
		return false;
	}

}
