/*
 * A Timer task that forces the soft keyboard open for whichever view currently holds focus in the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask
{
	private final Context context;
	
	public ShowKeyboardTask(Context context)
	{
		super();
		this.context = context;
	}
	
	@Override
    public void run() 
	{
		// context must be an Activity, or the cast throws; the task runs on the Timer's own thread
		// rather than the UI thread.
		InputMethodManager keyboardUtil = (InputMethodManager)((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardUtil.showSoftInput(((Activity)context).getCurrentFocus(), InputMethodManager.SHOW_FORCED);      
    }
}
