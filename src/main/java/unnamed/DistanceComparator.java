/*
 * Orders stamp items by their distance strings, parsed as doubles, to sort the nearby-stamp list
 * in StampAroundFragment. The fragment is held only to supply the log tag.
 */
package unnamed;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.rcm.android.util.Log;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Object> {
    final StampAroundFragment fragment;

    private DistanceComparator(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    /**
     * Delegates to the private constructor, and only the fragment is stored.
     */
    public DistanceComparator(StampAroundFragment stampAroundFragment, DistanceComparator distanceComparator) {
        this(stampAroundFragment);
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object o2) {
        String str1 = ((StampItemBean) obj).getDistance();
        String str2 = ((StampItemBean) o2).getDistance();
        int returnValue = 0;
        // If either distance is null, a warning is logged and the pair compares equal (0).
        if (str1 == null || str2 == null) {
            Log.w(StampAroundFragment.getLogTag(this.fragment), "DistanceCompare. value is null.");
        } else {
            try {
                // For example, "3.9" against "1.2" gives a positive result.
                returnValue = Double.compare(Double.parseDouble(str1), Double.parseDouble(str2));
            } catch (Exception e) {
                // An unparsable string such as "abc" ends up here and leaves returnValue at 0, so
                // the pair counts as equal.
                Log.e(StampAroundFragment.getLogTag(this.fragment), "[DistanceCompare][compare] Exception " + e);
            }
        }
        return returnValue;
    }
}
