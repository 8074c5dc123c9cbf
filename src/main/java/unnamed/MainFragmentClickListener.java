package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaManageMainFragment;

/**
 * Switches the fragment between its two tabs by the id of the tapped view.
 */
public class MainFragmentClickListener implements View.OnClickListener {

	final MocaManageMainFragment fragment;

	public MainFragmentClickListener(final MocaManageMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_tab_stamp:
			case R.id.moca_manage_main_point_btn:
				// The point toggle maps to tab 0 and the stamp toggle to tab 1. Any other id is
				// ignored.
				MocaManageMainFragment.showTabOf(fragment, 0);
				break;
			case R.id.img_tab_dodo:
			case R.id.moca_manage_main_stamp_btn:
				MocaManageMainFragment.showTabOf(fragment, 1);
				break;

			default:
				break;
		}
	}
}
