/*
 * Captures the generic type ArrayList of BenefitCalendarShopCard so that Gson can rebuild each
 * benefit entry's comp_list array with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarShopListData.BenefitCalendarShopCard;

import java.util.ArrayList;

class BenefitListCompTypeToken extends TypeToken<ArrayList<BenefitCalendarShopCard>> {
	final BenefitListResponseListener owner;

	BenefitListCompTypeToken(BenefitListResponseListener owner) {
		this.owner = owner;
	}
}
