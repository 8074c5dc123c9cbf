/*
 * When run, stops the stamping effect on the held view and passes a StampEffectFinishedListener,
 * which reaches this runnable's view for its toast.
 */
package unnamed;

import com.kt.android.showtouch.view.ClipStampView;

public class ClipStampEffectRunnable implements Runnable
{
	final ClipStampView view;
	
	public ClipStampEffectRunnable(ClipStampView view)
	{
		this.view = view;
	}
	
	@Override
	public void run() 
	{
		view.stopStampingEffect(new StampEffectFinishedListener(this));
	}
}
