/*
 * Forwards a click to the adapter's optional button listener.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.adapter_new.CouponLocationListAdapter;

public class CouponButtonClickListener implements View.OnClickListener {

    final CouponLocationListAdapter adapter;
    private final int position;
    private final int index;

    public CouponButtonClickListener(CouponLocationListAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Fires only when a listener is set. The item is read from mItems at click time, so it
        // reflects the list then, not at construction.
        if(CouponLocationListAdapter.getOnButtonClickListener(adapter) != null)
            CouponLocationListAdapter.getOnButtonClickListener(adapter).onButtonClick(adapter.mItems.get(position), index);
    }
}
