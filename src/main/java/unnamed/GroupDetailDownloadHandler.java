package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.ToastUtil;

import java.util.ArrayList;
import com.kt.android.showtouch.R;

/**
 * Handles messages for the group detail fragment. Each case acts only while the fragment is
 * attached, an item is selected and flag is zero or more.
 */
public class GroupDetailDownloadHandler extends Handler {

    final MocaNewSearchExpandGroupDetailFragment fragment;

    public GroupDetailDownloadHandler(MocaNewSearchExpandGroupDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what) {
        // Message 10 is posted by GroupDetailSyncListener once the data sync completes.
        case 10: {
            String toastText;
            if(fragment.getActivity() != null) {
                if(fragment.selectedItem != null) {
                    if(fragment.flag >= 0) {
                        MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).updateMyFlag(fragment.flag, true);
                        MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).notifyDataSetChanged();
                        // The toast text is comp_nm, a space, card_nm, then a string resource
                        // appended with no separator.
                        toastText = (new StringBuilder(String.valueOf(fragment.selectedItem.comp_nm))).append(" ").append(fragment.selectedItem.card_nm).append(fragment.getString(R.string.registered_as_my_card_suffix)).toString();
                        // The selection is cleared after the text is built and before the toast,
                        // so later messages for this item do nothing.
                        fragment.selectedItem = null;
                        fragment.flag = -1;
                        ToastUtil.showToast(MocaNewSearchExpandGroupDetailFragment.contextOf(fragment), toastText);
                        // Re-enables the list, as the response listener does when the request
                        // fails.
                        MocaNewSearchExpandGroupDetailFragment.listViewOf(fragment).setEnabled(true);
                    }
                }
            }
        }
        break;

        case 11: {
            java.util.ArrayList<SyncMyCpnBean> sync_my_cpns;
            if(fragment.getActivity() != null) {
                if(fragment.selectedItem != null) {
                    if(fragment.flag >= 0) {
                        if(GlobalApps.sync_bean == null)
                            sync_my_cpns = null;
                        else
                            sync_my_cpns = GlobalApps.sync_bean.getMy_cpn();

                        // There is no break, so if several synced coupons share the id, the last
                        // one wins.
                        for(int i = 0; sync_my_cpns != null && i < sync_my_cpns.size(); i++) {
                            SyncMyCpnBean myCpn = sync_my_cpns.get(i);
                            if(myCpn != null && myCpn.getCpn_id() != null && fragment.selectedItem.cpn_id != null && myCpn.getCpn_id().equals(fragment.selectedItem.cpn_id)) {
                                fragment.selectedItem.isMy = "y";
                                fragment.selectedItem.cpn_my_info = myCpn;
                            }
                        }

                        // Runs whether or not a synced coupon matched.
                        fragment.LoadCpnInfo(fragment.selectedItem.cpn_id);
                    }
                }
            }
        }
        break;
        }
    }
}
