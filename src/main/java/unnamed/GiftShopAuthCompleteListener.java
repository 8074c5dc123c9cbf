/*
 * Waits for the auth popup from JoinFragmentManager to complete, then opens MocaActivity with FLAG
 * 250 from MocaMainGiftiShopCouponFragment. Because it uses startActivityForResult with request
 * code 999, the result comes back to that fragment, where the code 999 identifies it.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopCouponFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.rcm.android.util.Log;

public class GiftShopAuthCompleteListener implements OnAuthPopupCompleteListener
{
  final MocaMainGiftiShopCouponFragment fragment;

  public GiftShopAuthCompleteListener(MocaMainGiftiShopCouponFragment fragment)
  {
    super();
  
    this.fragment = fragment;
  }

  @Override
  public void onAuthPopupComplete()
  {
    Log.d(MocaMainGiftiShopCouponFragment.getTag(fragment), "[onClick][onAuthPopupComplete] startActivityForResult MOCA_GIFTSHOW_RESULT_CODE");
    
    Intent localIntent = new Intent(fragment.getActivity(), MocaActivity.class);
    localIntent.putExtra("FLAG", 250);
    
    fragment.startActivityForResult(localIntent,999);
  }
}
