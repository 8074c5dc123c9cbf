/*
 * Click handler that requires a network connection and otherwise shows an alert. A user type other
 * than "G" gets a confirm dialog built from the member and message8 strings, with
 * JoinDialogHandler as its handler. A "G" user triggers Func.openSam and closeSam with "Q08" and
 * then opens the contact screen with FLAG 74.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;

public class AroundFragmentClickListener implements View.OnClickListener {

	final AroundFragment fragment;
	public AroundFragmentClickListener(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(!fragment.mApps.isNetWork())
		{
			DialogUtil.alert(fragment.getActivity(), fragment.getString(R.string.default_network_error_msg));
			return;
		}
		// Any user type other than exactly "G" takes this branch, not only one specific value.
		if(!JoinFragmentManager.getUserType(AroundFragment.getAppContext(fragment)).equals("G"))
		{
			String title = AroundFragment.getAppContext(fragment).getResources().getString(R.string.member);
			String message = AroundFragment.getAppContext(fragment).getResources().getString(R.string.message8);
			// Confirming is handled by JoinDialogHandler, which reaches the fragment through this
			// listener.
			DialogUtil.confirm(AroundFragment.getAppContext(fragment), title, message, new JoinDialogHandler(this), null);
		}
		else //=="G"
		{
			Func.openSam("Q08", fragment.getActivity());
			Func.closeSam("Q08", fragment.getActivity());
			Intent intent = new Intent(AroundFragment.getAppContext(fragment), MocaActivity.class);
			intent.putExtra("TITLE", AroundFragment.getAppContext(fragment).getResources().getString(R.string.contact));
			intent.putExtra("FLAG", 74);
			fragment.startActivity(intent);
		}
	}

}
