/*
 * When an auth popup completes, forwards the stamp list captured at construction to the static
 * stamp listener registered on ClipStampView.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.view.ClipStampView;

import java.util.ArrayList;

public class ClipStampCompleteListener implements OnAuthPopupCompleteListener
{
	final ClipStampView view;
	private final ArrayList stampList;
	
	public ClipStampCompleteListener(ClipStampView view, ArrayList stampList)
	{
		this.view = view;
		this.stampList = stampList;
	}
	
	@Override
	public void onAuthPopupComplete() 
	{
		// With no listener registered, the completion is dropped silently and the list goes
		// nowhere.
		if(ClipStampView.getStampListener() != null)
		{
			ClipStampView.getStampListener().onStampComplate(stampList);
		}	
	}
}
