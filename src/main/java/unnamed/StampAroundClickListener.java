package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;

/**
 * Handles the sort controls of the nearby stamp list. Sorting happens in place on the data already
 * loaded.
 */
public class StampAroundClickListener implements View.OnClickListener {
    final StampAroundFragment fragment;

    public StampAroundClickListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            // The sort button hides the sort menu (8 is GONE). The value layout and its divider
            // show it (0 is VISIBLE).
            case R.id.btn_sort /* R.id.id_7f0c029a */:
                StampAroundFragment.getSortMenu(this.fragment).setVisibility(View.GONE);
                return;
            case R.id.layout_sort_value /* R.id.id_7f0c02b5 */:
            case R.id.sort_divider1 /* R.id.id_7f0c02b6 */:
            case R.id.single_store_sort_text:
                StampAroundFragment.getSortMenu(this.fragment).setVisibility(View.VISIBLE);
                return;
            case R.id.sort_distance_close /* R.id.id_7f0c0299 */:
            case R.id.single_store_distance_text:
            case R.id.single_store_distance_icon:
                // The sort type is set first, then the list is sorted, then the adapter is
                // refreshed, so the list is drawn in the new order. Choosing a sort does not
                // change whether the menu is visible.
                StampAroundFragment.doApplySortType(this.fragment, StampAroundSortType.DISTANCE);
                StampAroundFragment.doSortStamps(this.fragment);
                StampAroundFragment.doUpdateAdapter(this.fragment);
                return;
            case R.id.sort_name_close /* R.id.id_7f0c0301 */:
            case R.id.single_store_name_text:
            case R.id.single_store_name_icon:
                StampAroundFragment.doApplySortType(this.fragment, StampAroundSortType.NAME);
                StampAroundFragment.doSortStamps(this.fragment);
                StampAroundFragment.doUpdateAdapter(this.fragment);
                return;
            default:
                return;
        }
    }
}
