/*
 * After the auth popup completes, opens MocaActivity on the membership detail page of the child
 * selected in the search list. The page URL is built from the child's memb_id, the screen width
 * and the AES-encrypted CUST_ID. The child's id and name travel as extras for the new screen. If
 * no child is selected, nothing is started.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class SearchAuthCompleteListener implements OnAuthPopupCompleteListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchAuthCompleteListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onAuthPopupComplete()
	{
		Log.d("search", "search = onAlreadyFullMember");
		// selectedChild is cleared to null elsewhere once a card is registered, so a completed
		// auth with no selection opens nothing.
		if(fragment.selectedChild != null)
		{
			Intent intent = new Intent(MocaNewSearchExpandFragment.getFragmentContext(fragment), MocaActivity.class);
			intent.putExtra("FLAG", 18);
			// The URL is built once for the log and again for the extra, with the same inputs both
			// times.
			Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "url:" + MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(fragment.selectedChild.memb_id, MocaNewSearchExpandFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaNewSearchExpandFragment.getConstants(fragment).CUST_ID)));
			intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(fragment.selectedChild.memb_id, MocaNewSearchExpandFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaNewSearchExpandFragment.getConstants(fragment).CUST_ID)));
			// TYPE "FROM_SEARCH" passes the search origin to MocaActivity along with FLAG 18.
			intent.putExtra("TYPE", "FROM_SEARCH");
			intent.putExtra("ID", fragment.selectedChild.memb_id);
			intent.putExtra("TITLE", fragment.selectedChild.name);
			fragment.startActivity(intent);
		}
	}
}
