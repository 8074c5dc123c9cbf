package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;

/**
 * Matches every request, so passing it to RequestQueue.cancelAll cancels the whole queue.
 */
public class SearchCardCreditAcceptAllRequestFilter implements RequestFilter
{
	final MocaNewSearchCardCreditFragment fragment;
	public SearchCardCreditAcceptAllRequestFilter(MocaNewSearchCardCreditFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public boolean apply(Request<?> request)
	{
		return true;
	}
}
