/*
 * Deletes the selected multi-barcode membership when any message arrives, whatever its what value.
 * Entries whose user_yn is "Y" are removed from the local database, and the membership list is
 * reloaded by a fresh task. Other entries are deleted through the fragment's API call. The
 * database adapter is opened before either branch and closed after it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;

class CardMembershipMultiBarcodeDeleteHandler extends Handler {
    final MembershipListHandler holder;

    CardMembershipMultiBarcodeDeleteHandler(MembershipListHandler holder){
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        MultiBarcodeDbAdapter multiBarcodeDB = new MultiBarcodeDbAdapter(holder.fragment.getActivity());
        multiBarcodeDB.open();

        // The record is looked up by the id of the item the fragment has marked as selected.
        MultiBarcodeBean bean = multiBarcodeDB.getMultiBarcode(CardMemberShipFragment.getSelectedListBean(holder.fragment).getId());

        if(bean.getUser_yn() != null && bean.getUser_yn().equals("Y")) {
            multiBarcodeDB.deleteMultiBarcode(CardMemberShipFragment.getSelectedListBean(holder.fragment).getId());

            // A running refresh task is cancelled and replaced, because an AsyncTask instance can
            // execute only once. With no task stored, nothing is reloaded.
            if(CardMemberShipFragment.getRefreshTask(holder.fragment) != null) {
                CardMemberShipFragment.getRefreshTask(holder.fragment).cancel(true);
                CardMemberShipFragment.setRefreshTask(holder.fragment, new MembershipListTask(holder.fragment, null));
                CardMemberShipFragment.getRefreshTask(holder.fragment).execute();
            }
        }else {
            holder.fragment.loadApiMultiBarDel(CardMemberShipFragment.getSelectedListBean(holder.fragment).getId());
        }
        multiBarcodeDB.close();
    }
}
