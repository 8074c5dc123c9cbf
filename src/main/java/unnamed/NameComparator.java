/*
 * Orders stamp items by shop name for the name sort of the nearby-stamp list. It uses
 * String.compareTo, which is case-sensitive and compares UTF-16 code units. The fragment is held
 * only for its log tag.
 */
package unnamed;

import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.rcm.android.util.Log;

import java.util.Comparator;

public class NameComparator implements Comparator<Object> {
    final StampAroundFragment fragment;

    private NameComparator(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    public NameComparator(StampAroundFragment stampAroundFragment, NameComparator nameComparator) {
        this(stampAroundFragment);
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object o2) {
        String str1 = ((StampItemBean) obj).getShop_nm();
        String str2 = ((StampItemBean) o2).getShop_nm();
        // If either name is null, a warning is logged and the pair is treated as equal.
        if (str1 != null && str2 != null) {
            return str1.compareTo(str2);
        }
        Log.w(StampAroundFragment.getLogTag(this.fragment), "NameCompare. value is null.");
        return 0;
    }
}
