package unnamed;

import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.util.GpsInfo;

public class CouponLocationResultListener implements GpsInfo.AsyncLocationListener
{
    final MocaCouponPopupLocation popup;

    public CouponLocationResultListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void LocationResult (Object o)
    {
        // The location result object is not read. The popup refreshes its own location instead.
        MocaCouponPopupLocation.refreshMyLocation (this.popup);
    }
}
