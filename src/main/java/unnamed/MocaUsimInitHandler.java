/*
 * Passes each message to the USIM init handler it extends, then logs the message's full text; the
 * stored constants object is kept beside it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.handler.UsimInitHandler;
import com.rcm.android.util.Log;

public class MocaUsimInitHandler extends UsimInitHandler {
	final MocaConstants constants;
	public MocaUsimInitHandler(MocaConstants constants, Context context) 
	{
	
		super(context);
		this.constants = constants;
		
	}
	
    @Override
    public void handleMessage(Message message)
    {
        // The superclass runs first, so the log line is written only after this message has been
        // handled.
        super.handleMessage(message);
        Log.d("MocaConstants", (new StringBuilder("[getUsimYnAndInit][usimhandler][handleMessage] : ")).append(message.toString()).toString());
    }
}
