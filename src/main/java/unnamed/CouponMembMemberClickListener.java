/*
 * Handles a tap on a membership member item by starting MocaActivity with FLAG 23. The intent
 * carries the item's id and its name as the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.rcm.android.util.Log;

public class CouponMembMemberClickListener implements AdapterView.OnItemClickListener {
	final CouponMembFragment fragment;

	public CouponMembMemberClickListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Log.d("CouponBrandFragment", "membListener : " + position);
			// The item is read from the parent's adapter at the tapped position, so the adapter's
			// items must be BasicListAdapterBean.
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent
					.getAdapter()).getItem(position);
			Log.d("CouponBrandFragment", bean.getId());

			Intent i = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);

			i.putExtra("ID", bean.getId());
			i.putExtra("TITLE", bean.getName());
			i.putExtra("FLAG", 23);
			// The activity is started from the fragment, while the intent's context comes from
			// fetchActivity.
			fragment.startActivity(i);
		} catch (Exception e) {
			// error
		}
	}

}
