package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.TickerInfo;

import java.util.ArrayList;

// Captures the ticker list type for Gson deserialization
class TickerTypeToken extends TypeToken<ArrayList<TickerInfo>>
{

	final TickerResponseListener listener;

	/**
	 * Subclassing keeps ArrayList<TickerInfo> visible to getType() despite erasure.
	 */
	TickerTypeToken(TickerResponseListener responseListener) {
		super();
		listener = responseListener;
	}
}
