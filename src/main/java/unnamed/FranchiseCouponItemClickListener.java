/*
 * Opens a tapped franchise coupon row from MocaMainFranchiseFragment in MocaActivity with FLAG 65.
 * The intent carries the row's title and id, plus the fragment's brand list under BRANDSEARCH, so
 * the opened screen receives the brand data the fragment holds. Failures are logged together with
 * the tapped position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.main.MocaMainFranchiseFragment;
import com.rcm.android.util.Log;

public class FranchiseCouponItemClickListener implements AdapterView.OnItemClickListener
{
  
  final MocaMainFranchiseFragment fragment;

  public FranchiseCouponItemClickListener(MocaMainFranchiseFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      Log.d("MocaMainFranchiseFragment", "couponListener : " + position);

      // There is no cast to Adapter here, but the item must still be a BasicListAdapterBean or the
      // cast throws into the catch.
      BasicListAdapterBean item = (BasicListAdapterBean)parent.getAdapter().getItem(position);
      
      Intent intent = new Intent(MocaMainFranchiseFragment.getHostActivity(fragment), MocaActivity.class);
      intent.putExtra("TITLE", item.getTitle());
      intent.putExtra("BRANDSEARCH", MocaMainFranchiseFragment.getBrandList(fragment));
      intent.putExtra("ID", item.getId());
      intent.putExtra("FLAG", 65);
      fragment.startActivity(intent);
    }
    catch (Exception e)
    {
      Log.d("MocaMainFranchiseFragment", "couponListener failed : " + position + " : " + e);
    }
  }

}
