package unnamed;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.api.bean.ApiMyCardBean;

/**
 * Carries List<ApiMyCardBean.BcpayCard> as a runtime Type for Gson.
 */
public class BcpayCardListType extends TypeToken<List<ApiMyCardBean.BcpayCard>> {
	final MocaWidgetConfigActivity activity;

	public BcpayCardListType(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}
}
