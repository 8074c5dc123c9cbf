/*
 * Switches Loading2's main screen to the coupon tab when its broadcast arrives. It sets the coupon
 * title, restyles the action bar buttons, marks tab 2 as selected and tabs 1, 3 and 4 as
 * unselected, and then places a coupon fragment in the container.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainCouponFragment;
import com.rcm.android.util.Log;

public class CouponTabReceiver extends BroadcastReceiver {
    final Loading2 activity;

    public CouponTabReceiver(Loading2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(Loading2.getTag(), "[tabCouponReceiver]" + "[" + "onReceive" + "]");

        // Each tab has an icon and a label. The _f drawable with tab_label_selected marks the
        // active tab, and _n with tab_label_unselected marks the others. All four tabs are set so
        // that no stale highlight is left from the previous tab.
        Loading2.getTitleText(activity).setText(activity.getResources().getString(R.string.main_tab_title_coupon));
        Loading2.getStartButton(activity).setBackgroundResource(R.drawable.moca_button_actionbar_search);
        Loading2.getEventNoticeButton(activity).setBackgroundResource(R.drawable.moca_button_actionbar_news);
        Loading2.getTab1Icon(activity).setBackgroundResource(R.drawable.menu_ico_01_n);
        Loading2.getTab1Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));
        Loading2.getTab2Icon(activity).setBackgroundResource(R.drawable.menu_ico_02_f);
        Loading2.getTab2Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_selected));
        Loading2.getTab3Icon(activity).setBackgroundResource(R.drawable.menu_ico_03_n);
        Loading2.getTab3Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));
        Loading2.getTab4Icon(activity).setBackgroundResource(R.drawable.menu_ico_04_n);
        Loading2.getTab4Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));

        // resetInstance is called before newInstance; keep that order, since newInstance supplies
        // the fragment placed below.
        MocaMainCouponFragment.resetInstance();

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, MocaMainCouponFragment.newInstance());
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, where commit would throw. If the activity is later restored, this change may be
        // lost.
        transaction.commitAllowingStateLoss();
    }
}
