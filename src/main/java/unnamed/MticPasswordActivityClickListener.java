/*
 * On click, starts MocaActivity for a result with request code 303. It passes FLAG 46, TYPE "MAIN"
 * and the password fragment's log tag under the parent-fragment key. Because the fragment's
 * startActivityForResult is used, the result comes back to that fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;

public class MticPasswordActivityClickListener implements
		View.OnClickListener {
	final MocaMticPasswordFragment fragment;

	public MticPasswordActivityClickListener(MocaMticPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				MocaActivity.class);
		intent.putExtra("FLAG", 46);
		intent.putExtra("TYPE", "MAIN");
		intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT",
				MocaMticPasswordFragment.getLogTag(fragment));
		fragment.startActivityForResult(
				intent, 303);
	}

}
