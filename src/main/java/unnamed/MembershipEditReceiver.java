/*
 * Switches Loading2 to the membership edit screen. It sets the membership title and action bar
 * buttons, and marks tab 1 as selected and the other three as unselected. It then places an edit
 * fragment in the container, hides the guide layout and shows the guide container.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.rcm.android.util.Log;

public class MembershipEditReceiver extends BroadcastReceiver {
    final Loading2 activity;

    public MembershipEditReceiver(Loading2 loading2) {
        this.activity = loading2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(Loading2.getTag(), "editReceiver");

        Loading2.getTitleText(activity).setText(activity.getResources().getString(R.string.main_tab_title_membership));
        Loading2.getStartButton(activity).setBackgroundResource(R.drawable.moca_button_actionbar_search);
        Loading2.getEventNoticeButton(activity).setBackgroundResource(R.drawable.moca_button_actionbar_news);
        // Tab 1 gets the _f icon and the selected color, the same as MembershipTabReceiver sets,
        // so the tab bar looks identical on both membership screens.
        Loading2.getTab1Icon(activity).setBackgroundResource(R.drawable.menu_ico_01_f);
        Loading2.getTab1Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_selected));
        Loading2.getTab2Icon(activity).setBackgroundResource(R.drawable.menu_ico_02_n);
        Loading2.getTab2Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));
        Loading2.getTab3Icon(activity).setBackgroundResource(R.drawable.menu_ico_03_n);
        Loading2.getTab3Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));
        Loading2.getTab4Icon(activity).setBackgroundResource(R.drawable.menu_ico_04_n);
        Loading2.getTab4Label(activity).setTextColor(activity.getResources().getColor(R.color.tab_label_unselected));

        // Unlike the coupon and membership tab receivers, no resetInstance call comes before
        // newInstance here.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, MocaMainMembershipEditFragment.newInstance());
        // The commit runs asynchronously, so the fragment may not be attached yet when the
        // visibility changes below take effect.
        transaction.commitAllowingStateLoss();

        // GONE also removes the guide layout from the layout pass, unlike INVISIBLE. The guide
        // container is shown in its place.
        Loading2.getGuideLayout(activity).setVisibility(View.GONE);
        Loading2.getGuideContainer(activity).setVisibility(View.VISIBLE);
    }
}
