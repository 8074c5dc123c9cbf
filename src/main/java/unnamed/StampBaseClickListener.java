/*
 * Handles clicks on the stamp list fragment's sort controls. Some view ids show or hide the sort
 * menu. The distance and name ids set the sort type, empty the current list and ask the fragment
 * to reload with that type. The nearby-stamp version re-sorts locally instead. Other ids are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.StampBaseListFragment;

public class StampBaseClickListener implements View.OnClickListener {
    final StampBaseListFragment fragment;

    public StampBaseClickListener(StampBaseListFragment stampBaseListFragment) {
        this.fragment = stampBaseListFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            // The sort button hides the menu. The value layout and its divider show it.
            case R.id.btn_sort /* 2131493530 */:
                StampBaseListFragment.getSortMenu(this.fragment).setVisibility(View.GONE);
                return;
            case R.id.layout_sort_value /* 2131493557 */:
            case R.id.sort_divider1 /* 2131493558 */:
            case R.id.single_store_sort_text:
                StampBaseListFragment.getSortMenu(this.fragment).setVisibility(View.VISIBLE);
                return;
            case R.id.sort_distance_close /* 2131493529 */:
            case R.id.single_store_distance_text:
            case R.id.single_store_distance_icon:
                StampBaseListFragment.doApplySortType(this.fragment, StampBaseListFragment.SORT_TYPE.DISTANCE);
                // The list is cleared and the adapter notified before the reload, so the old order
                // is not shown while new data is fetched.
                StampBaseListFragment.getStampItems(this.fragment).clear();
                StampBaseListFragment.getStampAdapter(this.fragment).notifyDataSetChanged();
                // Passes the fragment's sort_type field as it stands after doApplySortType has
                // run.
                this.fragment.loadRefresh(this.fragment.sort_type);
                return;
            case R.id.sort_name_close /* 2131493633 */:
            case R.id.single_store_name_text:
            case R.id.single_store_name_icon:
                StampBaseListFragment.doApplySortType(this.fragment, StampBaseListFragment.SORT_TYPE.NAME);
                StampBaseListFragment.getStampItems(this.fragment).clear();
                StampBaseListFragment.getStampAdapter(this.fragment).notifyDataSetChanged();
                this.fragment.loadRefresh(this.fragment.sort_type);
                return;
            default:
                return;
        }
    }
}
