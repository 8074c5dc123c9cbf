/*
 * Overrides dispatchMessage instead of handleMessage, so every message, whatever its code, and
 * even a posted Runnable, skips normal dispatch and just starts the imported activity with FLAG 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;

public class AroundDetailMocaHandler extends Handler {
    final AroundDetailActivity activity;

    public AroundDetailMocaHandler( AroundDetailActivity aroundDetailActivity ) {
        super();
        activity = aroundDetailActivity;
    }

    @Override
    public void dispatchMessage( Message message ) {
        Intent repay = new Intent( activity.getActivity(), MocaActivity.class );
        repay.putExtra( "FLAG", 1 );
        activity.startActivity( repay );
    }
}
