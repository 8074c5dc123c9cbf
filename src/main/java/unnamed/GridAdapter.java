package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;

/**
 * Adapter of the M-Tic detail grid. The fragment keeps the grid hidden on every tab and hands it
 * no items, so the grid has no cells.
 */
public class GridAdapter extends BaseAdapter {

	final MocaMticDetailFragment fragment;

	public GridAdapter(MocaMticDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
