/*
 * Positive-button handler for deleting a non-membership item. It looks up the item's id in the
 * local multi-barcode table. A row with user_yn "Y" is deleted locally, the screen is marked
 * edited, and the list is reloaded. Otherwise the deletion is sent to the server through
 * loadApiMultiBarDel. The database is opened and closed within this call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;

class MembershipEditRemoveHandler extends Handler {
   final MembershipEditDeleteHandler parent;
   private final MembershipListBean bean;
   
   MembershipEditRemoveHandler(MembershipEditDeleteHandler parent, MembershipListBean bean)
   {
      super();
      this.parent = parent;
      this.bean = bean;
   }
   
   @Override
   public void handleMessage(Message msg) {
      MultiBarcodeDbAdapter mdba = new MultiBarcodeDbAdapter(parent.fragment.getActivity());
      mdba.open();
      MultiBarcodeBean multiBean = mdba.getMultiBarcode(bean.getId());
      // The null check sends rows without a user_yn flag to the server path.
      if (multiBean.getUser_yn() != null &&
            multiBean.getUser_yn().equals("Y")) {
         mdba.deleteMultiBarcode(bean.getId());
         
         MocaMembershipEditFragment.setEditedFlag(parent.fragment, true); // 수정됨 표시
         MocaMembershipEditFragment.setButtonEnabled(parent.fragment, MocaMembershipEditFragment.isEdited(parent.fragment));
         
         // 서버 호출 없이 바로 화면 reload.
         if (MocaMembershipEditFragment.getListTask(parent.fragment) != null) {
            MocaMembershipEditFragment.getListTask(parent.fragment).cancel(true);
            MocaMembershipEditFragment.setListTask(parent.fragment, new MembershipEditLoadTask(parent.fragment, null));
            MocaMembershipEditFragment.getListTask(parent.fragment).execute();
         }
      }
      else {
         parent.fragment.loadApiMultiBarDel(bean.getId());
      }
      // The database is closed after either branch, including after the server request has been
      // started.
      mdba.close();
   }
}
