/*
 * Handles a delete request for one row of the membership edit list. It takes the row position from
 * the message and opens the local multi-barcode database to find the user's multi-barcode entries
 * that reference that item. From these it rebuilds the fragment's pack-id and delete-id lists,
 * then closes the database. It then shows a confirm dialog whose text depends on the item type and
 * on whether any entries were found. The positive choice goes to MembershipConfirmHandler for
 * memberships and to MembershipEditRemoveHandler for all other items, each holding this handler
 * and the same bean.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MembershipEditDeleteHandler extends Handler {
   final MocaMembershipEditFragment fragment;
   
   public MembershipEditDeleteHandler(MocaMembershipEditFragment fragment)
   {
      // The no-argument constructor binds to the creating thread's Looper, so the database lookups
      // and dialog creation below run on that thread.
      super();
      this.fragment = fragment;
   }
   
   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      
      // POSITION defaults to 0, so a message without it acts on the first row. The value must be
      // below the bean list's size, or get throws.
      int pos = msg.getData().getInt("POSITION", 0);
      MembershipListBean bean = (MembershipListBean) MocaMembershipEditFragment.getBeanList(fragment).get(pos);
      
      // 합포장 바코드 여부 검색.
      MultiBarcodeDbAdapter mdba = new MultiBarcodeDbAdapter(fragment.getActivity());
      mdba.open();
      ArrayList<MultiBarcodeItemBean> item = mdba.getMultiItem();
      Log.d("MocaMainMembershipEditFragment", "item size : " + item.size());
      // Both lists are replaced with new empty ones on every request, so ids from an earlier
      // delete never reach this request's dialog.
      MocaMembershipEditFragment.setPackIdList(fragment, new ArrayList<String>());
      MocaMembershipEditFragment.setDeleteIdList(fragment, new ArrayList<String>());
      // item.get(i).getRef_id() 멤버쉽 아이디
      // item.get(i).getMulti_id() 합포장 아이디
      for (int i = 0; i < item.size(); i++) {
         if (item.get(i).getRef_id().equals(bean.getId()) && 
               !MocaMembershipEditFragment.getPackIdList(fragment).contains(item.get(i).getMulti_id())) {
            // 해당 멤버쉽 아이디 가진 후보 중에 사용자 합포장 바코드가 있는지 여부 판단
            if (mdba.getMultiBarcode(item.get(i).getMulti_id()) != null &&
                  mdba.getMultiBarcode(item.get(i).getMulti_id()).getMy_yn().equals("Y")) {
               MocaMembershipEditFragment.getPackIdList(fragment).add(item.get(i).getMulti_id());
               Log.d("MocaMainMembershipEditFragment", "add packid .getMulti_id() : " + item.get(i).getMulti_id());
            }
         }
      }
      // 사용자 합포장 삭제 후보 찾기
      ArrayList<MultiBarcodeBean> multiBean = mdba.getMyMultiBarcodeList();
      Log.d("MocaMainMembershipEditFragment", "multiBean size : " + multiBean.size());
      for (int i = 0; i < multiBean.size(); i++) {
         Log.d("MocaMainMembershipEditFragment",
               "userPackId  .multiBean.get(i).getMembership_id_top() : " + multiBean.get(i).getMembership_id_top());
         Log.d("MocaMainMembershipEditFragment",
               "userPackId  . multiBean.get(i).getMembership_id_bottom() : " + multiBean.get(i).getMembership_id_bottom());
         Log.d("MocaMainMembershipEditFragment", "userPackId  . bean.getId() : " + bean.getId());
         
         if (multiBean.get(i).getMembership_id_top().equals(bean.getId()) || multiBean.get(i).getMembership_id_bottom().equals(bean.getId())) {
            if (!MocaMembershipEditFragment.getDeleteIdList(fragment).contains(multiBean.get(i).getMulti_id())) {
               MocaMembershipEditFragment.getDeleteIdList(fragment).add(multiBean.get(i).getMulti_id());
               Log.d("MocaMainMembershipEditFragment", "userPackId  .getMulti_id() : " + multiBean.get(i).getMulti_id());                              
            }
         }
      }
      
      // The database is closed after both queries and before the dialog, so it is not held open
      // while the user decides.
      mdba.close();
      
      Log.d("MocaMainMembershipEditFragment", "packId size : " + MocaMembershipEditFragment.getPackIdList(fragment).size());
      String title = fragment.getResources().getString(R.string.dlg_title_confirm_del);
      String message = null;
      Handler confirmHandler = null;
      // A null type falls into the non-membership branch.
      if (bean.getType() != null &&
            bean.getType().equals(MembershipListBean.Type.MEMBERSHIP)) { // 멤버쉽
         // 합포장 멤버쉽 삭제 alert
         if (MocaMembershipEditFragment.getPackIdList(fragment).size() > 0 || MocaMembershipEditFragment.getDeleteIdList(fragment).size() > 0) {
            message = new StringBuilder(String.valueOf(bean.getTitle()))
                     .append(fragment.getResources().getString(R.string.msg_confirm_del_membership_end))
                     .append("\n")
                     .append(fragment.getResources().getString(R.string.msg_confirm_memb_del_multi))
                     .toString();
         }
         else {
            message = new StringBuilder(String.valueOf(bean.getTitle()))
                     .append(fragment.getResources().getString(R.string.msg_confirm_del_membership_end))
                     .append("\n")
                     .append(fragment.getResources().getString(R.string.msg_confirm_memb_del))
                     .toString();
         }
         // The confirm handler captures this bean now, so the positive button acts on it even if
         // the list is reordered before it is pressed.
         confirmHandler = new MembershipConfirmHandler(this, bean);
         DialogUtil.confirm(fragment.getActivity(),title, message, confirmHandler, null);
      }
      else { // 쿠폰/기타
         message = new StringBuilder(String.valueOf(bean.getTitle()))
            .append(fragment.getResources().getString(R.string.msg_confirm_coupon_del_1))
            .append("\n")
            .append(fragment.getResources().getString(R.string.msg_confirm_coupon_del_2))
            .toString();         
         // Items that are not memberships confirm through MembershipEditRemoveHandler, which checks
         // the local multi-barcode table first.
         confirmHandler = new MembershipEditRemoveHandler(this, bean);
         // The same title is used as in the membership branch; only the message text and the
         // confirm handler differ.
         DialogUtil.confirm(fragment.getActivity(), title, message, confirmHandler, null);
      }
   }
}
