/*
 * Debounces clicks that open the card-company popup by comparing clicks in pairs. The first click
 * stamps the elapsed-realtime clock and posts BenefitCalendarCardCompanyPopupTask after 100 ms.
 * The next click clears the stamp. If that next click comes under 100 ms later, it sets
 * clickAccepted false and disables the banner pager instead of posting.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class CardCompanyClickDebouncer implements View.OnClickListener {
    final MocaBenefitCalendarFragment fragment;
    boolean clickAccepted;
    private long lastClickTime;
    private final int debounceMillis;

    private CardCompanyClickDebouncer(MocaBenefitCalendarFragment fragment) {
        this.fragment = fragment;
        this.clickAccepted = true;
        this.lastClickTime = 0;
        this.debounceMillis = 100;
    }

    public CardCompanyClickDebouncer(MocaBenefitCalendarFragment fragment, CardCompanyClickDebouncer unused) {
        this(fragment);
    }

    public void disableClickedView() {
        MocaBenefitCalendarFragment.getBannerPager(this.fragment).setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored, because the task is posted through it.
        if (view != null) {
            synchronized (this) {
                // A second click within 100 ms cancels the pending one
                if (this.lastClickTime == 0) {
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    this.clickAccepted = true;
                } else {
                    long elapsed = SystemClock.elapsedRealtime() - this.lastClickTime;
                    // The stamp is cleared on every second click. For clicks at 0, 60 and 80 ms,
                    // the click at 60 ms is dropped, and the click at 80 ms starts a new pair with
                    // clickAccepted true again.
                    this.lastClickTime = 0;
                    if (elapsed < 100) {
                        this.clickAccepted = false;
                        disableClickedView();
                        return;
                    }
                }
                view.postDelayed(new BenefitCalendarCardCompanyPopupTask(this), 100);
            }
        }
    }
}
