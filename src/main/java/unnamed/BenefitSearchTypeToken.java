/*
 * Gson type token for an ArrayList of BenefitCalendarCardCompanyListExpandableData. Subclassing
 * TypeToken keeps the generic argument available at run time through getType.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarCardCompanyListExpandableData;

import java.util.ArrayList;

class BenefitSearchTypeToken extends TypeToken<ArrayList<BenefitCalendarCardCompanyListExpandableData>>
{
	final BenefitSearchListener listener;
	BenefitSearchTypeToken(BenefitSearchListener listener)
	{
		this.listener = listener;
	}
}
