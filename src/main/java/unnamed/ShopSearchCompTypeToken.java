/*
 * Captures the generic type ArrayList of BenefitCalendarShopCard so that Gson can rebuild each
 * searched shop's comp_list array with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarShopListData.BenefitCalendarShopCard;

import java.util.ArrayList;

class ShopSearchCompTypeToken extends TypeToken<ArrayList<BenefitCalendarShopCard>> {
	final ShopSearchResponseListener owner;

	ShopSearchCompTypeToken(ShopSearchResponseListener owner) {
		this.owner = owner;
	}
}
