/*
 * Updates MocaActivity's stored and displayed title from a TITLE broadcast, following rules that
 * depend on the activity's flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.rcm.android.util.Log;

public class MocaTitleReceiver extends BroadcastReceiver {
	final  MocaActivity activity;
	public MocaTitleReceiver(MocaActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(activity.TAG, "[titleReceiver][onReceive]  "+activity.flag);
		// For flags 18 and 16 the broadcast only fills a title that is null or still "CLiP". Once
		// the title holds any other text, later broadcasts leave it alone.
		if(activity.flag == 18 || activity.flag == 16)  
		{	
			if("CLiP".equals(activity.mStrTitle) || activity.mStrTitle==null)
			{
				Log.d(activity.TAG, "[titleReceiver][onReceive] mStrTitle : "+activity.mStrTitle);
				activity.mStrTitle = intent.getStringExtra("TITLE");
				Log.d(activity.TAG, "[titleReceiver][onReceive] mStrTitle : "+activity.mStrTitle);
				activity.textView_moca_actionbar_title.setText(activity.mStrTitle);			

			}
			
		}
		// For flags 21 and 22 the title is taken only when the COUPON extra is true; a missing
		// extra counts as false. Any other flag leaves the title unchanged.
		if(activity.flag == 21 || activity.flag == 22)
		{
			boolean isCouponUrl = intent.getBooleanExtra("COUPON", false); 
			if(isCouponUrl)
			{
	    		activity.mStrTitle = intent.getStringExtra("TITLE");
				activity.textView_moca_actionbar_title.setText(activity.mStrTitle);
			}
		}
		
	}
}
