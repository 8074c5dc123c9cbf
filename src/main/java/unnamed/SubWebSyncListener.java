/*
 * Routes the user after a membership sync completes, based on the fragment's type string. All
 * paths finish the host activity. For "MEMB" it first opens MocaActivity with the fragment's id
 * and a FLAG of 30.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

public class SubWebSyncListener implements OnDataSyncListener {

	final MocaSubWebFragment fragment;

	public SubWebSyncListener(MocaSubWebFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete() {
		Log.d("MocaSubWebFragment", "callbackApiMembershipReg, onComplete");
		if (MocaSubWebFragment.getFragmentType(fragment) != null) {
			// "MEMB_PACK", unknown types and a null type all just close the activity.
			if (MocaSubWebFragment.getFragmentType(fragment).equals("MEMB_PACK")) {
				fragment.getActivity().finish();
			} else if (MocaSubWebFragment.getFragmentType(fragment).equals("MEMB")) {
				// The context comes from getFragmentContext, and only ID and FLAG are set here; no
				// TITLE extra is added.
				Intent i = new Intent(MocaSubWebFragment.getFragmentContext(fragment), MocaActivity.class);
				i.putExtra("ID", MocaSubWebFragment.getFragmentId(fragment));
				i.putExtra("FLAG", 30);
				fragment.startActivity(i);
				fragment.getActivity().finish();
			} else {
				fragment.getActivity().finish();
			}
		} else {
			fragment.getActivity().finish();
		}
	}
}
