/*
 * Toggles a membership's selection when a row's accessory reports a tap, keeping the fragment's
 * selected IDs and names, the row check marks and the thumbnail strip in step. The bundle carries
 * the membership ID, its name and the row position. After the toggle the check-list adapter
 * redraws and the thumbnails are rebuilt from the selected IDs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddDirectFragmentNew;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class MembershipPackAddDirectAccessoryCallback implements Handler.Callback {

    final MocaMembershipPackAddDirectFragmentNew owner;

    public MembershipPackAddDirectAccessoryCallback(MocaMembershipPackAddDirectFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            String membId = data.getString("ID");
            String name = data.getString("NAME");
            int position = data.getInt("POSITION");

            Log.d(MocaMembershipPackAddDirectFragmentNew.getLogTag(owner), "[accessoryCallback]memb_id : " + membId);
            Log.d(MocaMembershipPackAddDirectFragmentNew.getLogTag(owner), "[accessoryCallback]name : " + name);
            Log.d(MocaMembershipPackAddDirectFragmentNew.getLogTag(owner), "[accessoryCallback]position : " + position);

            if (membId != null) {
                // The bean at the tapped position is changed in place and written back to the same
                // index before the adapter is notified.
                BasicListAdapterBean bean = (BasicListAdapterBean) MocaMembershipPackAddDirectFragmentNew.getDisplayList(owner).get(position);

                if (MocaMembershipPackAddDirectFragmentNew.isSelectedFrom(owner, membId)) {
                    MocaMembershipPackAddDirectFragmentNew.removeIdFrom(owner, membId);
                    MocaMembershipPackAddDirectFragmentNew.removeNameFrom(owner, name);
                    bean.setAccessoryType(AccessoryType.NONE);
                    MocaMembershipPackAddDirectFragmentNew.getDisplayList(owner).set(position, bean);
                } else {
                    // Only two memberships may be selected. With two chosen, tapping a third shows
                    // the alert and returns early, so neither the adapter nor the thumbnails are
                    // refreshed.
                    if (MocaMembershipPackAddDirectFragmentNew.getSelectedIds(owner).size() < 2) {
                        MocaMembershipPackAddDirectFragmentNew.addIdTo(owner, membId);
                        MocaMembershipPackAddDirectFragmentNew.addNameTo(owner, name);
                        bean.setAccessoryType(AccessoryType.CHECK);
                        MocaMembershipPackAddDirectFragmentNew.getDisplayList(owner).set(position, bean);
                    } else {
                        DialogUtil.alert(owner.getActivity(), owner.getResources().getString(R.string.membership_select_max_two));
                        return false;
                    }
                }
                MocaMembershipPackAddDirectFragmentNew.getCheckListAdapter(owner).notifyDataSetChanged();
            }

            // Reached after each successful toggle and also when the ID is null, so the thumbnails
            // follow the current selected-ID list.
            MocaMembershipPackAddDirectFragmentNew.updateThumbnailsFrom(owner, MocaMembershipPackAddDirectFragmentNew.getSelectedIds(owner));
        }
        return false;
    }
}
