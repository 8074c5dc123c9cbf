/*
 * Debounces taps on the fragment's shop list in pairs. The first tap stamps the time and posts
 * ShopItemClickTask for the tapped position after 100 ms. The second tap clears the stamp. A
 * second tap under 100 ms later sets clickAccepted false and disables the shop list, so the
 * pending task skips its work. A second tap at 100 ms or more posts its own task.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class ItemClickDebouncer implements AdapterView.OnItemClickListener {
    final MocaBenefitCalendarFragment fragment;
    boolean clickAccepted;
    private long lastClickTime;
    private final int debounceMillis;

    private ItemClickDebouncer(MocaBenefitCalendarFragment fragment) {
        this.fragment = fragment;
        this.clickAccepted = true;
        this.lastClickTime = 0;
        this.debounceMillis = 100;
    }

    public ItemClickDebouncer(MocaBenefitCalendarFragment fragment, ItemClickDebouncer unused) {
        this(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        synchronized(this) {
            // A second click within 100 ms cancels the pending one
            if (this.lastClickTime == 0) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                this.clickAccepted = true;
            } else {
                long elapsed = SystemClock.elapsedRealtime() - this.lastClickTime;
                // For taps at 0, 40 and 300 ms, the tap at 40 ms is dropped. The tap at 300 ms
                // starts a new pair and sets clickAccepted back to true.
                this.lastClickTime = 0;
                if (elapsed < 100) {
                    this.clickAccepted = false;
                    disableListView(arg0, arg1, arg2, arg3);
                    return;
                }                
            }
            arg1.postDelayed(new ShopItemClickTask(this, arg2), 100);
        }
    }

    /**
     * The arguments are unused, and only the shop list is disabled.
     */
    public void disableListView(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        MocaBenefitCalendarFragment.getShopList(this.fragment).setEnabled(false);
    }
}
