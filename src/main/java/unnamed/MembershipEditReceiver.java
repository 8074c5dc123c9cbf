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

/**
 * Applies the same styling as MembershipTabReceiver, then shows the edit fragment. It skips
 * resetInstance and adds the two visibility changes below.
 */
public class MembershipEditReceiver extends BroadcastReceiver {
    final Loading2 activity;

    public MembershipEditReceiver(Loading2 loading2) {
        this.activity = loading2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(Loading2.getTag(), "editReceiver");

        Loading2.getTitleText(activity).setText(activity.getResources().getString(2131230808));
        Loading2.getStartButton(activity).setBackgroundResource(2130838464);
        Loading2.getEventNoticeButton(activity).setBackgroundResource(2130838461);
        Loading2.getTab1Icon(activity).setBackgroundResource(2130838390);
        Loading2.getTab1Label(activity).setTextColor(activity.getResources().getColor(2131165235));
        Loading2.getTab2Icon(activity).setBackgroundResource(2130838393);
        Loading2.getTab2Label(activity).setTextColor(activity.getResources().getColor(2131165236));
        Loading2.getTab3Icon(activity).setBackgroundResource(2130838395);
        Loading2.getTab3Label(activity).setTextColor(activity.getResources().getColor(2131165236));
        Loading2.getTab4Icon(activity).setBackgroundResource(2130838397);
        Loading2.getTab4Label(activity).setTextColor(activity.getResources().getColor(2131165236));

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, MocaMainMembershipEditFragment.newInstance());
        // Tolerates firing after state was saved, where commit() would throw. The change can then
        // be lost on restore.
        transaction.commitAllowingStateLoss();

        // These run at once, while the fragment replace above is applied asynchronously.
        Loading2.getGuideLayout(activity).setVisibility(View.GONE);
        Loading2.getGuideContainer(activity).setVisibility(View.VISIBLE);
    }
}
