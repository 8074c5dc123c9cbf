package unnamed;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.api.bean.ApiMyCardBean;

/**
 * Carries List<ApiMyCardBean.CreaditCard> as a runtime Type for Gson.
 */
public class MticCardListType extends TypeToken<List<ApiMyCardBean.CreaditCard>> {
	final MocaWidgetConfigActivity activity;

	public MticCardListType(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}
}
