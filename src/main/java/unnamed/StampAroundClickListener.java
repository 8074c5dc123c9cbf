/*
 * Handles clicks on the nearby-stamp screen's sort controls. Some view ids show or hide the sort
 * menu. Others choose distance or name sorting, then re-sort the fragment's current list in place
 * and refresh the adapter without a new request. Clicks from any other view are ignored.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;

public class StampAroundClickListener implements View.OnClickListener {
    final StampAroundFragment fragment;

    public StampAroundClickListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            // The sort button hides the sort menu. The value layout and its divider show it.
            case R.id.btn_sort /* 2131493530 */:
                StampAroundFragment.getSortMenu(this.fragment).setVisibility(View.GONE);
                return;
            case R.id.layout_sort_value /* 2131493557 */:
            case R.id.sort_divider1 /* 2131493558 */:
            case R.id.single_store_sort_text:
                StampAroundFragment.getSortMenu(this.fragment).setVisibility(View.VISIBLE);
                return;
            case R.id.sort_distance_close /* 2131493529 */:
            case R.id.single_store_distance_text:
            case R.id.single_store_distance_icon:
                // Order matters here. The sort type is applied first so doSortStamps uses it, and
                // the adapter is updated last so it shows the sorted list.
                StampAroundFragment.doApplySortType(this.fragment, StampAroundSortType.DISTANCE);
                StampAroundFragment.doSortStamps(this.fragment);
                StampAroundFragment.doUpdateAdapter(this.fragment);
                return;
            case R.id.sort_name_close /* 2131493633 */:
            case R.id.single_store_name_text:
            case R.id.single_store_name_icon:
                // Same sequence as the distance case, with NAME as the sort type.
                StampAroundFragment.doApplySortType(this.fragment, StampAroundSortType.NAME);
                StampAroundFragment.doSortStamps(this.fragment);
                StampAroundFragment.doUpdateAdapter(this.fragment);
                return;
            default:
                return;
        }
    }
}
