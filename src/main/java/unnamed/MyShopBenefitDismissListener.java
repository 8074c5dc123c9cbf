package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.rcm.android.util.Log;

class MyShopBenefitDismissListener implements DialogInterface.OnDismissListener {
   final MyShopClickListener owner;

   MyShopBenefitDismissListener(MyShopClickListener owner) {
      this.owner = owner;
   }

   /**
    * The cast requires a MocaPopupMyBenefitDialog. Only isDelete triggers the reload, and
    * mMyShopRefresh is set before Init() runs.
    */
   public void onDismiss(DialogInterface dialog) {
      if(((MocaPopupMyBenefitDialog)dialog).isDelete) {
         Log.d(AroundFragment.getLogTag(), "[bookmark][MyShopClickListener] ondismiss isdelete true");
         this.owner.fragment.mMyShopRefresh = true;
         this.owner.fragment.Init();
      }

   }
}
