/*
 * Runs after data sync completes. It starts the checker, requests the operator name, clears the
 * first-start flag and fetches MocaConstants again. It then sets the banner, guest layout and
 * giftshow views by membership. Last, it passes the launching intent to getPushMsg and
 * callHandleIntent and refreshes the new indicator. When the APPTOAPP preference is true, the
 * intent is also passed to handleIntent.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class MainDataSyncListener implements DataSyncManager.OnDataSyncListener
{
    final Loading2 loadingActivity;

    public MainDataSyncListener(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onComplete()
    {
        loadingActivity.startChecker();
        loadingActivity.reqUserOperatorName();
        Loading2.isFirstStart = false;
        // Constants are fetched again here, before CUST_ID and giftshowAgree are read below.
        Loading2.setConstants(loadingActivity, MocaConstants.getInstance(Loading2.getContext(loadingActivity)));

        Log.d(Loading2.getTag(), "[loadDatasync] CUST_ID : " + Loading2.getConstants(loadingActivity).CUST_ID);
        if (JoinFragmentManager.getInstance(Loading2._instance).isFullMember())
        {
            Loading2.getBannerText(loadingActivity).setVisibility(View.VISIBLE);
            // Full members see the welcome banner with their synced user name, and the guest
            // layout is hidden.
            Loading2.getBannerText(loadingActivity).setText(String.valueOf(GlobalApps.sync_bean.getUser_name()) + "님 환영합니다");
            Loading2.getGuestLayout(loadingActivity).setVisibility(View.GONE);
            // The check ignores case: "Y" or "y" hides the giftshow text, while null or any other
            // value shows it.
            if (Loading2.getConstants(loadingActivity).giftshowAgree != null && Loading2.getConstants(loadingActivity).giftshowAgree.toLowerCase().equals("y"))
            {
                Loading2.getGiftshowText(loadingActivity).setVisibility(View.GONE);
            }
            else
            {
                Loading2.getGiftshowText(loadingActivity).setVisibility(View.VISIBLE);
            }
        }
        else if (!JoinFragmentManager.getInstance(Loading2._instance).isFullMember())
        {
            Loading2.getBannerText(loadingActivity).setVisibility(View.GONE);
            Loading2.getGuestLayout(loadingActivity).setVisibility(View.VISIBLE);
            Loading2.getGiftshowText(loadingActivity).setVisibility(View.VISIBLE);
        }
        // Push and intent handling run only after the views above are set up.
        loadingActivity.getPushMsg("[loadDatasync] dataSync complete", loadingActivity.getIntent());
        Loading2.callHandleIntent(loadingActivity, loadingActivity.getIntent());
        Loading2.refreshNewIndicator(loadingActivity);
        Log.d(Loading2.getTag(), "[loadDatasync][APPTOAPP][dataSync]getPrefBool = " + MocaSharedPreference.getInstance(loadingActivity).getPrefBool("APPTOAPP", false));
        Log.d(Loading2.getTag(), "[loadDatasync][APPTOAPP][dataSync]getBooleanExtra DATASYNC = " + loadingActivity.getIntent().getBooleanExtra("DATASYNC", false));

        // The APPTOAPP preference defaults to false, so handleIntent runs only when it was set to
        // true.
        if(MocaSharedPreference.getInstance(loadingActivity).getPrefBool("APPTOAPP",false))
        {
            Loading2.handleIntent(loadingActivity, loadingActivity.getIntent());
        }
    }

}
