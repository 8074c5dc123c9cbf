/*
 * Gson type token for an ArrayList of BenefitCalendarRecommendBannerData. Subclassing TypeToken
 * keeps the generic argument available at run time through getType.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarRecommendBannerData;

import java.util.ArrayList;

class RecommendBannerTypeToken extends TypeToken<ArrayList<BenefitCalendarRecommendBannerData>>
{
	final RecommendBannerListener listener;
	RecommendBannerTypeToken(RecommendBannerListener listener)
	{
		this.listener = listener;
	}
}
