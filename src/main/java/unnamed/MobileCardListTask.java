/*
 * Loads the mobile card list off the main thread while a progress dialog shows. onPreExecute opens
 * the progress and doInBackground calls the fragment's getMobileCardList. Back on the main thread,
 * onPostExecute builds a new pager adapter, sets it on the pager, loads the user card and closes
 * the progress.
 */
package unnamed;

import android.os.AsyncTask;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MobileCardListTask extends AsyncTask<Void, Void, Void> {
	final CardMobileCardFragment fragment;
	
	public MobileCardListTask(CardMobileCardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		DialogUtil.openProgress(CardMobileCardFragment.getCardContext(fragment));
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		fragment.getMobileCardList();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Pager setup sits in onPostExecute because views may only be touched on the main thread.
		CardMobileCardFragment.setPagerAdapter(fragment, fragment.new SectionsPagerAdapter(fragment.getChildFragmentManager()));
		CardMobileCardFragment.getCardPager(fragment).setAdapter(CardMobileCardFragment.getPagerAdapter(fragment));
		CardMobileCardFragment.invokeLoadUserCard(fragment);
		DialogUtil.closeProgress();
		Log.d(CardMobileCardFragment.getLogTag(fragment), ">>>>>> GetMobileCardListAsyncTask onPostExecute pager_card6.setCurrentItem(currentPager) : " + CardMobileCardFragment.currentPager);
		super.onPostExecute(result);
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
