/*
 * Data sync listener that, once sync completes, starts MocaActivity with FLAG 18 plus the URL and
 * name of the first luck_info entry in the activity's constants. get(0) needs at least one entry;
 * an empty list throws IndexOutOfBoundsException.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

public class LuckInfoSyncListener implements DataSyncManager.OnDataSyncListener
{
    final Loading2 loadingActivity;

    public LuckInfoSyncListener(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onComplete()
    {
        Log.d(Loading2.getTag(), "[getPushMsg][onComplete] type is LUCK");

        Intent intent = new Intent(Loading2.getContext(loadingActivity), (Class<?>) MocaActivity.class);
        intent.putExtra("FLAG",18);
        intent.putExtra("URL",Loading2.getConstants(loadingActivity).luck_info.get(0).getUrl());
        intent.putExtra("TITLE",Loading2.getConstants(loadingActivity).luck_info.get(0).getName());
        loadingActivity.startActivity(intent);
    }
}
