/*
 * Opens MocaActivity with FLAG 36 when a franchise list row in MocaMainFranchiseFragment is
 * tapped, passing only the row's title and not its id. Errors are logged at error level with the
 * exception attached, unlike the debug-level logging in the coupon listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.rcm.android.util.Log;

public class FranchiseItemClickListener implements AdapterView.OnItemClickListener
{
  final MocaMainFranchiseFragment fragment;

  public FranchiseItemClickListener(MocaMainFranchiseFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // The log text says couponListener, so searching the logs for it matches both this listener
      // and FranchiseCouponItemClickListener.
      Log.d("MocaMainFranchiseFragment", "couponListener : " + position);

      BasicListAdapterBean localBasicListAdapterBean = (BasicListAdapterBean)((Adapter)parent.getAdapter()).getItem(position);

      Intent intent = new Intent(MocaMainFranchiseFragment.getHostActivity(fragment), MocaActivity.class);
      intent.putExtra("TITLE", localBasicListAdapterBean.getTitle());
      intent.putExtra("FLAG", 36);
      fragment.startActivity(intent);
    }
    catch (Exception localException)
    {
      Log.e("MocaMainFranchiseFragment", "couponListener failed : " + position, localException);
    }
  }

}
