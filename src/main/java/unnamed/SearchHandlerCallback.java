/*
 * Maps the search screen's handler messages to UI tasks: 0 rebuilds the company list, 1 renders
 * entrance results, 2 renders results with a count, 3 sets keyword list visibility, and 999 marks
 * a registered card. Other codes, or a detached fragment with no activity, do nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

/**
 * Dispatches the search screen's handler messages to tasks run on the UI thread.
 */
public class SearchHandlerCallback implements Handler.Callback {
	public SearchHandlerCallback(CardCreditNewSearch parent) {
		search = parent;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public boolean handleMessage(Message msg)
	{
		boolean result = false;
		Activity activity = this.search.getActivity();
		if(activity != null) {
			switch (msg.what)
			{
				case 0:
					activity.runOnUiThread(new CompanyListRefreshTask(this));
					break;
				case 1:
					activity.runOnUiThread(new ResultListRefreshTask(this));
					break;
				case 2:
					activity.runOnUiThread(new CardListCountUpdateTask(this));
					break;
				case 3:
					activity.runOnUiThread(new ListVisibilityTask(this));
					break;
				case 999:
					activity.runOnUiThread(new MarkCardRegisteredTask(this));
					break;
			}
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return result;
	};
	
}
