package unnamed;

import java.util.Comparator;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;

/**
 * Orders card rows by seq: widget cards in their bookmark order first, unchecked cards (the
 * largest seq) last. Equal seqs keep their list order.
 */
public class MyCardSortComparator implements Comparator<Object> {
	@Override
	public int compare(Object lhs, Object rhs) {
		int l = ((BasicListAdapterBean) lhs).getSeq();
		int r = ((BasicListAdapterBean) rhs).getSeq();
		return l < r ? -1 : (l == r ? 0 : 1);
	}
}
