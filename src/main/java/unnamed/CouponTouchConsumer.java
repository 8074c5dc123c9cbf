/*
 * Returning true from onTouch marks each touch as handled, so the view's own touch and click
 * handling never receives it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.adapter_new.CouponLocationListAdapter;

public class CouponTouchConsumer implements View.OnTouchListener {

    final CouponLocationListAdapter adapter;

    public CouponTouchConsumer(CouponLocationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
