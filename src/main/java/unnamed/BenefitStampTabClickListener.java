/*
 * Moves the stamp pager to the page stored in the clicked tab's tag.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.view.BenefitStampView;

public class BenefitStampTabClickListener implements View.OnClickListener
{
	final BenefitStampView view;
	
	public BenefitStampTabClickListener(BenefitStampView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The tag must be an Integer page index; a null tag fails on unboxing.
		int idx = (Integer)v.getTag();
		BenefitStampView.getPager(view).setCurrentItem(idx); 
	}
}
