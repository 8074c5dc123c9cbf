/*
 * Handles a tap on a brand list row shown by MocaMainCouponFragment by starting MocaActivity. When
 * AES256Cipher.getAesMsg returns "NEW" for the fragment's customer id, it starts MocaActivity from
 * the host activity with FLAG 1 and ignores the row. Otherwise it reads the tapped
 * BasicListAdapterBean from the list's adapter and passes its id and name with FLAG 20. Any
 * exception thrown along the way is caught and only logged, so the tap ends quietly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class BrandItemClickListener implements AdapterView.OnItemClickListener
{
  
  final MocaMainCouponFragment fragment;

  public BrandItemClickListener(MocaMainCouponFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // The customer id check runs before the row is read, so in the NEW branch the tapped
      // position plays no part.
      if(AES256Cipher.getAesMsg(MocaMainCouponFragment.getAppConstants(fragment).CUST_ID).equals("NEW"))
      {
        Intent intentRigth = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        intentRigth.putExtra("FLAG", 1);
        MocaMainCouponFragment.getHostActivity(fragment).startActivity(intentRigth);
      }
      else
      {
        Log.d("MocaMainCouponFragment", "brandListener : " + position);
  
        // The adapter's items must be BasicListAdapterBean; any other type throws
        // ClassCastException, which the catch below logs.
        BasicListAdapterBean bean = (BasicListAdapterBean)((Adapter)parent.getAdapter()).getItem(position);
  
        Log.d("MocaMainCouponFragment", bean.getId());
  
        Intent intent = new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        intent.putExtra("ID", bean.getId());
        intent.putExtra("TITLE", bean.getName());
        intent.putExtra("FLAG", 20);
        fragment.startActivity(intent);
      }
    }
    catch(Exception e) 
    {
      Log.d("MocaMainCouponFragment", "brandListener failed : " + e);
    }
  }

}
