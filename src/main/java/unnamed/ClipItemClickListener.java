/*
 * Forwards a row tap in the around list to the fragment's onItemClickList, passing only the
 * adapter position; the view and row id are not passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;

public class ClipItemClickListener implements OnItemClickListener {

final BaseAroundFragment fragment;

	public ClipItemClickListener(BaseAroundFragment aroundFragment) {
		fragment = aroundFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		fragment.onItemClickList(position);
	}
}
