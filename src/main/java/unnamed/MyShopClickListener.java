/*
 * Click handler for a my-shop view. When the network is available it opens a
 * MocaPopupMyBenefitDialog for the shop given by the view's tag, with a
 * MyShopBenefitDismissListener as its dismiss listener; otherwise it shows a short not-connected
 * alert.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class MyShopClickListener implements View.OnClickListener {
   final AroundFragment fragment;

   public MyShopClickListener(AroundFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      if(this.fragment.mApps.isNetWork()) {
         // The tag must be a String, or the cast throws ClassCastException.
         String tag = (String)view.getTag();
         Log.d(AroundFragment.getLogTag(), "[bookmark][MyShopClickListener]str = " + tag);
         MocaPopupMyBenefitDialog dialog = new MocaPopupMyBenefitDialog(this.fragment.getActivity(), tag, this.fragment.mImageLoader);
         dialog.setOnDismissListener(new MyShopBenefitDismissListener(this));
         dialog.show();
      } else {
         DialogUtil.alert(this.fragment.getActivity(), R.string.network_not_connected_short);
      }

   }
}
