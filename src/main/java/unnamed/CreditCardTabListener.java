/*
 * Reacts to a change of credit card tab by rebuilding the fragment's web container and loading a
 * detail URL for that tab. The container is cleared, the progress dialog is shown, and a new
 * container is added before the URL is loaded. The tab number 1 to 4 is appended to getDetailUrl,
 * and each RadioButton0N id and card_tabN id maps to the same N.
 */
package unnamed;

import android.widget.RadioGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;
import com.rcm.android.util.Log;

public class CreditCardTabListener implements RadioGroup.OnCheckedChangeListener
{
	final MocaNewSearchCardCreditFragment fragment;
	public CreditCardTabListener(MocaNewSearchCardCreditFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		MocaNewSearchCardCreditFragment.clearWebContainer(fragment);
		fragment.showProgressDialog();
		MocaNewSearchCardCreditFragment.addWebContainer(fragment);
		// An unmatched checkedId leaves this empty, and loadUrlFor is still called with "".
		String urlToLoad = "";
		switch(checkedId)
		{
			case R.id.RadioButton01:
			case R.id.card_tab1:
				// Example: a detail URL ending in "=" becomes "...=1"; the int is appended as
				// text.
				urlToLoad = MocaNewSearchCardCreditFragment.getDetailUrl(fragment)+ 1;
				break;
			case R.id.RadioButton02:
			case R.id.card_tab2:
				urlToLoad = MocaNewSearchCardCreditFragment.getDetailUrl(fragment)+ 2;
				break;
			case R.id.RadioButton03:
			case R.id.card_tab3:
				urlToLoad = MocaNewSearchCardCreditFragment.getDetailUrl(fragment) + 3;
				break;
			case R.id.RadioButton04:
			case R.id.card_tab4:
				urlToLoad = MocaNewSearchCardCreditFragment.getDetailUrl(fragment) + 4;
				break;
		}
		Log.d(MocaNewSearchCardCreditFragment.getLogTag(), "[creditcardNewTab][onCheckedChanged]url = " + urlToLoad);
		MocaNewSearchCardCreditFragment.loadUrlFor(fragment, urlToLoad);
	}

}
