package unnamed;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.api.bean.ApiMyCardBean;

/**
 * Carries List<ApiMyCardBean.SelfCard> as a runtime Type for Gson.
 */
public class SelfCardListType extends TypeToken<List<ApiMyCardBean.SelfCard>> {
	final MocaWidgetConfigActivity activity;

	public SelfCardListType(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}
}
