package unnamed;

import com.kt.android.showtouch.adapter_new.LocationChildListData;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;

import java.util.Comparator;

/**
 * Raw Comparator that orders LocationChildListData by getName using String.compareTo. Order is
 * case-sensitive by character code, e.g. "Busan" sorts before "Seoul" and "Z" before "a". Other
 * types throw ClassCastException, and a null name on the first argument throws
 * NullPointerException.
 */
public class LocationChildNameComparator implements Comparator
{
    final MocaCouponPopupLocation popup;

    @Override
    public int compare (Object o1, Object o2)
    {
        return compareByName ((LocationChildListData) o1, (LocationChildListData) o2);
    }

    LocationChildNameComparator (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    public int compareByName (LocationChildListData first, LocationChildListData second)
    {
        return first.getName ().compareTo (second.getName ());
    }
}
