/*
 * Positive-button handler for deleting a membership. When the bean's otherYn is "Y", it first
 * calls DeleteOtherMemb with the bean's id, then requests deletion of the membership through
 * requestDeleteMembStatic.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;

class MembershipConfirmHandler extends Handler {
   final MembershipEditDeleteHandler parent;
   private final MembershipListBean bean;
   
   MembershipConfirmHandler(MembershipEditDeleteHandler parent, MembershipListBean bean)
   {
      super();
      this.parent = parent;
      this.bean = bean;
   }
   
   @Override
   public void handleMessage(Message msg) {
      
      // 다른 통신사 멤버십인 경우에 삭제
      if (null!=bean.getOtherYn() && bean.getOtherYn().toUpperCase().equals("Y")) {
         parent.fragment.DeleteOtherMemb(bean.getId());
      }
      
      MocaMembershipEditFragment.requestDeleteMembStatic(parent.fragment, bean.getId());
   }
}
