/*
 * Sorts point rows by name with String.compareTo, which is case-sensitive and compares UTF-16 code
 * units. A null name or an element that is not a BasicListAdapterBean throws.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.menu.MocaManagePointFragment;

import java.util.Comparator;

public class PointNameComparator implements Comparator<Object> {

	final MocaManagePointFragment fragment;

	public PointNameComparator(final MocaManagePointFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return ((BasicListAdapterBean) obj1).getName().compareTo(((BasicListAdapterBean) obj2).getName());
	}
}
