/*
 * Opens a tapped membership row from MocaMainCouponFragment in MocaActivity with FLAG 23, passing
 * the row's id and name. Unlike the brand and coupon listeners, it makes no customer id check, so
 * every successful tap opens the detail screen. Exceptions, such as an item that is not a
 * BasicListAdapterBean, are caught and logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.rcm.android.util.Log;

public class MembershipItemClickListener implements AdapterView.OnItemClickListener
{
  
  final MocaMainCouponFragment fragment;

  public MembershipItemClickListener(MocaMainCouponFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {

    try
    {
      Log.d("MocaMainCouponFragment", "membListener : " + position);
      BasicListAdapterBean localBasicListAdapterBean = (BasicListAdapterBean)((Adapter)parent.getAdapter()).getItem(position);

      Log.d("MocaMainCouponFragment", localBasicListAdapterBean.getId());
      Intent localIntent = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
      localIntent.putExtra("ID", localBasicListAdapterBean.getId());
      localIntent.putExtra("TITLE", localBasicListAdapterBean.getName());
      localIntent.putExtra("FLAG", 23);
      // The launch goes through the fragment rather than the host activity, as in the non-NEW
      // branches of the other coupon listeners.
      fragment.startActivity(localIntent);
    }
    catch (Exception localException)
    {
      Log.d("MocaMainCouponFragment", "membListener failed : " + localException);
    }
  }

}
