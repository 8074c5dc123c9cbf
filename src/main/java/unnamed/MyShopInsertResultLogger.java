/*
 * Logs the result of a my-shop database insert task. Success is logged only when the result is
 * "Success" with code 0, and failure only when it is "failed" with code 1. Any other combination,
 * including a null result, is ignored.
 */
package unnamed;

import android.content.Context;

import com.kt.android.showtouch.fragment.widget.task.MyShopListIDbInsertTask.OnAsyncResult;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MyShopInsertResultLogger implements OnAsyncResult
{
	public MyShopInsertResultLogger()
	{
		
	}
	
	@Override
	public void onResultSuccess(int resultCode, String result, Object object, Context context, int shopType) 
	{
		if(result != null)
		{
			if(result.equals("Success") && resultCode == 0)
			{
				Log.d(Func.getLogTag(), "[asynMyShopResult][onResultSuccess] >>>>>>>>>>>> ");
			}
		}
	}

	@Override
	public void onResultFail(int resultCode, String result, Context context, int shopType) 
	{
		if(result != null && result.equals("failed") && resultCode == 1)
		{
			Log.d(Func.getLogTag(), "[asynMyShopResult][onResultFail] " + result);
		}
	}
}
