/*
 * Orders point rows by the comma-stripped integer in desc1. The values are read swapped and the
 * tests are reversed, so smaller numbers sort first.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.menu.MocaManagePointFragment;

import java.util.Comparator;

public class PointDesc1DescComparator implements Comparator<Object> {

	final MocaManagePointFragment fragment;

	public PointDesc1DescComparator(final MocaManagePointFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Example: obj1 "1,200" and obj2 "300" give value1 300 and value2 1200. Since 300 > 1200
		// is false and 300 < 1200 is true, it returns 1 and obj2 comes first. Unparseable text
		// throws NumberFormatException.
		int value1 = Integer.parseInt(((BasicListAdapterBean) obj2).getDesc1().replace(",", ""));
		int value2 = Integer.parseInt(((BasicListAdapterBean) obj1).getDesc1().replace(",", ""));

		if (value1 > value2)
			return -1;
		else if (value1 < value2)
			return 1;
		return 0;
	}
}
