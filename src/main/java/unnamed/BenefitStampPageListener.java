/*
 * Keeps the page indicators in step with the pager by checking the indicator at the selected
 * position; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.kt.android.showtouch.view.BenefitStampView;

public class BenefitStampPageListener implements OnPageChangeListener
{
	final BenefitStampView view;
	
	public BenefitStampPageListener(BenefitStampView view)
	{
		this.view = view;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) 
	{
		// The indicators may not exist yet; when they do, the array needs an entry for every page
		// position, or the lookup throws.
		if(BenefitStampView.getIndicators(view) != null)
			BenefitStampView.getIndicators(view)[position].setChecked(true);
	}
}
