/*
 * Opens a coupon row tapped in MocaMainCouponFragment in MocaActivity, choosing the FLAG from the
 * coupon's stored record. It reads the tapped BasicListAdapterBean, opens CpnDbAdapter on the
 * fragment's activity, looks up the CpnListBean with the same id, and closes the adapter before
 * deciding. A customer id that getAesMsg maps to "NEW" sends FLAG 1 with no row data. Otherwise
 * FLAG 21 is used when the record's my_yn is "Y", and FLAG 22 when it is null or any other value.
 * Exceptions anywhere in the sequence are caught and logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponItemClickListener implements AdapterView.OnItemClickListener
{
 

  final MocaMainCouponFragment fragment;

  public CouponItemClickListener(MocaMainCouponFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      Log.d("MocaMainCouponFragment", "couponListener : " + position);
      BasicListAdapterBean localBasicListAdapterBean = (BasicListAdapterBean)((Adapter)parent.getAdapter()).getItem(position);
      
      Log.d("MocaMainCouponFragment", localBasicListAdapterBean.getId());
      
      CpnDbAdapter localCpnDbAdapter = new CpnDbAdapter(fragment.getActivity());
      // open must come before getById; the record is read up front so the adapter is closed again
      // before any activity starts.
      localCpnDbAdapter.open();
      CpnListBean localCpnListBean = localCpnDbAdapter.getById(localBasicListAdapterBean.getId());
      localCpnDbAdapter.close();
      if (AES256Cipher.getAesMsg(MocaMainCouponFragment.getAppConstants(fragment).CUST_ID).equals("NEW"))
      {
        Intent localIntent2 = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        localIntent2.putExtra("FLAG", 1);
        MocaMainCouponFragment.getHostActivity(fragment).startActivity(localIntent2);
      }
      else if ((localCpnListBean.getMy_yn() == null) || (!localCpnListBean.getMy_yn().equals("Y")))
      {
        Intent localIntent1 = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        localIntent1.putExtra("ID", localBasicListAdapterBean.getId());
        localIntent1.putExtra("TITLE", localBasicListAdapterBean.getName());
        localIntent1.putExtra("FLAG", 22);
        fragment.startActivity(localIntent1);
      }
      else
      {
        Intent localIntentLeft = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        localIntentLeft.putExtra("ID", localBasicListAdapterBean.getId());
        localIntentLeft.putExtra("TITLE", localBasicListAdapterBean.getName());
        localIntentLeft.putExtra("FLAG", 21);
        fragment.startActivity(localIntentLeft);
      }
    }
    catch (Exception localException)
    {
      Log.d("MocaMainCouponFragment", "couponListener failed : " + localException);
    }
  }

}
