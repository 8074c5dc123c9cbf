package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.fragment.search.MocaSearchCouponDetailFragment;
import com.rcm.android.util.Log;

public class SearchCouponDetailItemClickListener implements AdapterView.OnItemClickListener {

	final MocaSearchCouponDetailFragment fragment;

	public SearchCouponDetailItemClickListener(MocaSearchCouponDetailFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			Log.d("", "dev couponListener2 : " + position);

			final Adapter basicListAdapter = (Adapter) parent.getAdapter();
			BasicListAdapterBean item = (BasicListAdapterBean) basicListAdapter.getItem(position);
			CpnDbAdapter chkDb = new CpnDbAdapter(fragment.getActivity());
			chkDb.open();	
			CpnListBean cpnListBean = chkDb.getById(item.getId());
			chkDb.close();

			// 내보관함 체크
			if(cpnListBean != null && cpnListBean.getMy_yn() != null && cpnListBean.getMy_yn().equals("Y")) {

				Intent i = new Intent(MocaSearchCouponDetailFragment.getActivityContext(fragment), MocaActivity.class);
				i.putExtra("ID", item.getId());
				i.putExtra("TITLE", item.getName());
				i.putExtra("FLAG", 21); // 내쿠폰
				fragment.startActivity(i);

			} else {

				Intent i = new Intent(MocaSearchCouponDetailFragment.getActivityContext(fragment), MocaActivity.class);
				i.putExtra("ID", item.getId());
				i.putExtra("TITLE", item.getName());
				i.putExtra("FLAG", 22);
				fragment.startActivity(i);

			}
		}
		catch(Exception ex){

		}
	}
}
