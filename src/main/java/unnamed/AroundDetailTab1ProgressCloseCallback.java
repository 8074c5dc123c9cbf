package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;

public class AroundDetailTab1ProgressCloseCallback implements Handler.Callback {
    final AroundDetailTab1Fragment fragment;

    public AroundDetailTab1ProgressCloseCallback( AroundDetailTab1Fragment mAroundDetailTab1Fragment ) {
        fragment = mAroundDetailTab1Fragment;
    }

    @Override
    public boolean handleMessage( Message msg ) {
        DialogUtil.closeProgress();
        // Returning false lets the handler's own handleMessage still run after the progress dialog
        // closes.
        return false;

    }
}
