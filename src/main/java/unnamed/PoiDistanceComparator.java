/*
 * Orders PoiItem objects by ascending distance, parsing the string form of each distance as a
 * double, so "120.5" sorts before "300".
 */
package unnamed;

import com.kt.android.showtouch.new_bean.PoiItem;

import java.util.Comparator;

public class PoiDistanceComparator implements Comparator
{
    @Override
    public int compare(Object arg0, Object arg1) {
        return comparePoi((PoiItem) arg0, (PoiItem) arg1);
    }

    public int comparePoi(final PoiItem poi1, final PoiItem poi2) {
        // A non-numeric distance throws NumberFormatException and a null distance throws
        // NullPointerException, so every item in a sorted list must carry a parsable distance.
        if (Double.parseDouble(poi1.distance.toString()) < Double.parseDouble(poi2.distance.toString())) {
            return -1;
        }
        if (Double.parseDouble(poi1.distance.toString()) > Double.parseDouble(poi2.distance.toString())) {
            return 1;
        }
        return 0;
    }
}
