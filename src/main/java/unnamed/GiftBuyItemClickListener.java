/*
 * Handles a tap on a gift certificate row in MocaMainCouponFragment. It first stores the row's id
 * in the fragment through setGiftId, then checks the customer id. A non-null id that getAesMsg
 * maps to "NEW" starts MocaActivity with FLAG 1 and finishes the fragment's activity. Otherwise it
 * starts MocaActivity with FLAG 18, the row's dummy code, a title picked from that code and the
 * fragment's giftBuyUrl, and then calls requestGiftAdd. Any exception is logged with its stack
 * trace.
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

public class GiftBuyItemClickListener implements AdapterView.OnItemClickListener
{
  
  final MocaMainCouponFragment fragment;

  public GiftBuyItemClickListener(MocaMainCouponFragment fragment)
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
      
      // The gift id is saved before the branch, so it is set even when the FLAG 1 screen is opened
      // instead.
      MocaMainCouponFragment.setGiftId(fragment, localBasicListAdapterBean.getId());
      
      // The null check comes first so getAesMsg is never called with a null customer id; a null id
      // goes straight to the purchase branch.
      if( (MocaMainCouponFragment.getConstants(fragment).CUST_ID != null) && AES256Cipher.getAesMsg(MocaMainCouponFragment.getConstants(fragment).CUST_ID).equals("NEW") )
      {
        Intent localIntent =new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        localIntent.putExtra("FLAG", 1);
        fragment.startActivity(localIntent);
        // finish closes the hosting activity right after the new one is started, so going back
        // does not return to this list.
        fragment.getActivity().finish();
      }
      else
      {
        Intent localIntent =new Intent(MocaMainCouponFragment.getHostActivity(fragment), MocaActivity.class);
        localIntent.putExtra("FLAG", 18);
        // DUMMY is sent even when it is null or a code outside "1" to "3".
        localIntent.putExtra("DUMMY", localBasicListAdapterBean.getDummy());
  
        // Dummy codes "1" to "3" choose the title; any other code, or a null dummy, leaves TITLE
        // unset.
        if ("1".equals(localBasicListAdapterBean.getDummy()))
        {
          localIntent.putExtra("TITLE", "롯데모바일상품권 구매하기");
        }
        else if ("2".equals(localBasicListAdapterBean.getDummy()))
        {
          localIntent.putExtra("TITLE", "현대모바일상품권 구매하기");
        }
        else if ("3".equals(localBasicListAdapterBean.getDummy()))
        {
          localIntent.putExtra("TITLE", "홈플러스모바일상품권 구매하기");
        }
        
        Log.d("MocaMainCouponFragment", "bean.getDummy() : " + localBasicListAdapterBean.getDummy());
  
        localIntent.putExtra("URL", MocaMainCouponFragment.getConstants(fragment).giftBuyUrl);
  
        MocaMainCouponFragment.getHostActivity(fragment).startActivity(localIntent);
        
        // requestGiftAdd runs only in this branch, after the purchase screen has been launched.
        MocaMainCouponFragment.requestGiftAdd(fragment);
      }
    }
    catch (Exception localException)
    {
      Log.e("MocaMainCouponFragment", "gift buy item click failed", localException);
    }
  }

}
