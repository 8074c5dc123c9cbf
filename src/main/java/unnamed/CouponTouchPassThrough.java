/*
 * Returning false from onTouch leaves every touch unhandled by this listener, so the view's own
 * onTouchEvent still processes it, including clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.adapter_new.CouponLocationListAdapter;

public class CouponTouchPassThrough implements View.OnTouchListener {

    final CouponLocationListAdapter adapter;

    public CouponTouchPassThrough(CouponLocationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
