/*
 * Reacts to a tab change in the credit card fragment by rebuilding its web view and loading that
 * tab's detail page. The old view is removed, a progress dialog is shown and a new view is added,
 * and only then is the URL built and loaded.
 */
package unnamed;

import android.widget.RadioGroup;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.rcm.android.util.Log;

public class CardTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final CardCreditFragment fragment;
	
	
	public CardTabCheckListener(CardCreditFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		String url = "";
		
		CardCreditFragment.removeWebView(fragment);
		
		fragment.showProgressDialog();
		
		CardCreditFragment.addWebView(fragment);

		// Each of the four tab ids adds its own digit to the fragment's detail base, e.g.
		// radioTab3 gives base + "3"; any other id leaves url as initialized.
		switch(id){
		case R.id.radioTab1:
			url = CardCreditFragment.getDetailUrl(fragment)+"1";
			break;
		case R.id.radioTab2:
			url = CardCreditFragment.getDetailUrl(fragment)+"2";
			break;
		case R.id.radioTab3:
			url = CardCreditFragment.getDetailUrl(fragment)+"3";
			break;
		case R.id.radioTab4:
			url = CardCreditFragment.getDetailUrl(fragment)+"4";
			break;
		}
		
		Log.d(CardCreditFragment.getLogTag(),"[creditcardNewTab][onCheckedChanged]url = "+url);
		
		CardCreditFragment.loadWebUrl(fragment, url);
	}
}
