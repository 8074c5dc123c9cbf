/*
 * Reorders the my-shop list held by the activity's adapter after a drag, then refreshes the
 * adapter and marks the list as edited.
 */
package unnamed;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.mobeta.android.dslv.DragSortListView.DropListener;

import java.util.ArrayList;

public class MyShopDropListener implements DropListener{
	final MocaWidgetConfigActivity activity;

	public MyShopDropListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		if (from != to) {
			ArrayList<Object> itemList = activity.myshop_list_adapter.getItemList();
			MyShopListBean item = (MyShopListBean)itemList.get(from);
			MyShopListBean toItem = (MyShopListBean)itemList.get(to);
			// Rows whose rcmd_yn is "Y" stay fixed. A move happens only when neither the dragged
			// row nor the target row has that value; otherwise the rows stay in place, but the
			// list is still flagged as edited.
			if (!toItem.rcmd_yn.equals("Y") && !item.rcmd_yn.equals("Y")) {
				itemList.remove(item);
				itemList.add(to, item);
			}

			activity.myshop_list_adapter.notifyDataSetChanged();
			activity.mIsEditList = true;
			activity.setPositiviButtonStatus(activity.mIsEditList);
		}
	}
}
