/*
 * Reorders the activity's my-card list after a drag in a DragSortListView. It then refreshes the
 * adapter and marks the list as edited, which updates the positive button state.
 */
package unnamed;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public class MyCardDropListener implements DropListener {
	final MocaWidgetConfigActivity activity;

	public MyCardDropListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		if (from != to) {
			BasicListAdapterBean item = (BasicListAdapterBean) activity.mycardBeanList.get(from);
			BasicListAdapterBean toItem = (BasicListAdapterBean) activity.mycardBeanList.get(to);
			// The item moves only when the target row is in WIDGET_CHECKED mode. Removing it and
			// adding it at to turns [A,B,C] with from 0 and to 2 into [B,C,A]. The refresh and
			// edit flag run either way.
			if (toItem.getMode() == Mode.WIDGET_CHECKED) {
				activity.mycardBeanList.remove(item);
				activity.mycardBeanList.add(to, item);

			}
			activity.mycard_list_adapter.notifyDataSetChanged();
			activity.mIsEditList = true;
			activity.setPositiviButtonStatus(activity.mIsEditList);
		}
	}
}
