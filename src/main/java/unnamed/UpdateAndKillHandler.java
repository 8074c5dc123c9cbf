/*
 * Handles a message by logging it, opening a fixed deep-link string through Func.openCategory, and
 * then broadcasting a local "KILL" intent to receivers in the same process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class UpdateAndKillHandler implements Handler.Callback
{
	private final Context context;
	
	public UpdateAndKillHandler(Context context)
	{
		this.context = context;
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		Log.d(Func.getLogTag(), "[showDialog][handleMessage] msg = " + msg.toString());
	
		try
		{
			// If opening the link throws, the broadcast below is skipped, because both steps share
			// one try block.
			Func.openCategory(context, "onestore://common/product/bg_update/0000691712");
			
			Intent takeoverIntent = new Intent("KILL");
			LocalBroadcastManager.getInstance(context).sendBroadcast(takeoverIntent);
		}
		catch(Exception e)
		{
			Log.e(Func.getLogTag(), "[showDialog] Exception " + e);
		}
		// Returning false lets the Handler also run its own handleMessage for this message.
		return false;
	}
}
