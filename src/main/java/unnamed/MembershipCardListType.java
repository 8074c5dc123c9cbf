package unnamed;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.api.bean.ApiMyCardBean;

/**
 * Carries List<ApiMyCardBean.MembershipCard> as a runtime Type for Gson.
 */
public class MembershipCardListType extends TypeToken<List<ApiMyCardBean.MembershipCard>> {
	final MocaWidgetConfigActivity activity;

	public MembershipCardListType(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}
}
