/*
 * Passes a tapped row's StampItemBean and its position to the fragment's onItemClicked. It looks
 * the item up in the fragment's stamp list by position, so that list must match the adapter's row
 * order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.StampBaseListFragment;

public class StampBaseItemClickListener implements AdapterView.OnItemClickListener {
    final StampBaseListFragment fragment;

    public StampBaseItemClickListener(StampBaseListFragment stampBaseListFragment) {
        this.fragment = stampBaseListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.onItemClicked((StampItemBean) StampBaseListFragment.getStampItems(this.fragment).get(position), position);
    }
}
