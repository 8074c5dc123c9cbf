/*
 * A long press on any grid item opens MocaActivity with a title from a string resource and FLAG
 * 60; which item was pressed is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardManageFragment;

public class GridManageItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final GridMobileCardManageFragment fragment;
	public GridManageItemLongClickListener(final GridMobileCardManageFragment fragment){
		this.fragment =fragment;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {

		Intent intent = new Intent(fragment.getActivity(),MocaActivity.class);
		intent.putExtra("TITLE", fragment.getActivity().getResources().getString(R.string.title_gift_granttment));
		intent.putExtra("FLAG", 60);
		fragment.startActivity(intent);
		// Returning false reports the long click as not consumed to the AdapterView.
		return false;
	}

}
