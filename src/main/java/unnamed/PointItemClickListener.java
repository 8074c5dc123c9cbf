/*
 * Opens MocaActivity for a tapped point row, reading the row from the list's own adapter. The
 * clippartner row gets a web URL built from its stamp URL plus the phone number, with flag 2001.
 * Every other row passes its id and name with flag 30. Any exception is logged and no screen
 * opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.menu.MocaManagePointFragment;
import com.rcm.android.util.Log;

public class PointItemClickListener implements AdapterView.OnItemClickListener {

	final MocaManagePointFragment fragment;

	public PointItemClickListener(final MocaManagePointFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Log.d(MocaManagePointFragment.getLogTag(), "[pointListener][onItemClick] position = " + position);

			BasicListAdapterBean bean = (BasicListAdapterBean)parent.getAdapter().getItem(position);
			Log.d(MocaManagePointFragment.getLogTag(), "[pointListener][onItemClick] bean name = " + bean.getName());
			Log.d(MocaManagePointFragment.getLogTag(), "[pointListener][onItemClick] bean desc1 = " + bean.getDesc1());
			Log.d(MocaManagePointFragment.getLogTag(), "[pointListener][onItemClick] bean desc2 = " + bean.getDesc2());

			// Set on every tap before the activity starts, whichever branch follows.
			GlobalApps.bccock = fragment.getBCKOCK();

			Intent intent = new Intent(MocaManagePointFragment.getHostActivity(fragment), MocaActivity.class);
			// The null check comes first, so a row without an id takes the else branch instead of
			// throwing.
			if (bean.getId() != null && bean.getId().equals("clippartner")) {
				intent.putExtra("TITLE", fragment.getString(R.string.title_magazine_clippartner));
				intent.putExtra("TYPE", "POINT");
				// The parameter is appended with &, so the stamp URL must already carry a query
				// string. For a URL ending in ?a=1, the result ends in ?a=1&mphon_no= followed by
				// the phone number.
				intent.putExtra("URL", bean.getStampUrl()
						+ "&mphon_no=" + MocaManagePointFragment.getFragmentConstants(fragment).PHONE_NO);
				intent.putExtra("FLAG", 2001);
			} else {
				intent.putExtra("ID", bean.getId());
				intent.putExtra("TITLE", bean.getName());
				intent.putExtra("FLAG", 30);
				intent.putExtra("TYPE", "POINT");
			}
			fragment.startActivity(intent);
		} catch (Exception e) {
			Log.e(MocaManagePointFragment.getLogTag(), "[pointListener][onItemClick] Exception " + e);
		}
	}
}
