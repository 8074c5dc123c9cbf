/*
 * On click, opens the join manager's authentication dialog for one list item. The complete
 * listener created here forwards that item to the adapter's accessory handler, and the cancel
 * listener only logs. Nothing reaches the adapter until the dialog reports completion.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMobileCardAddListAdapter;
import com.kt.android.showtouch.manager.JoinFragmentManager;

public class MobileCardAddClickListener implements View.OnClickListener {
	final MocaMobileCardAddListAdapter adapter;
	private final BasicListAdapterBean bean;

	public MobileCardAddClickListener(final MocaMobileCardAddListAdapter adapter, final BasicListAdapterBean basicListAdapterBean)
	{
		this.adapter = adapter;
		this.bean = basicListAdapterBean;
	}

	@Override
	public void onClick(final View paramView)
	{
		// The manager is looked up from the adapter's activity on each click, and each click
		// builds new listeners bound to this listener's item.
		final JoinFragmentManager localJoinFragmentManager = JoinFragmentManager.getInstance(MocaMobileCardAddListAdapter.getActivity(this.adapter));
		final MobileCardAddAuthCompleteListener localMobileCardAddAuthCompleteListener = new MobileCardAddAuthCompleteListener(this, this.bean);
		final MobileCardAddAuthCancelListener localMobileCardAddAuthCancelListener = new MobileCardAddAuthCancelListener(this);
		localJoinFragmentManager.onShowDialog(localMobileCardAddAuthCompleteListener, localMobileCardAddAuthCancelListener);
	}
}
