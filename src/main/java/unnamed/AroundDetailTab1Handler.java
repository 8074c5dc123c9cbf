/*
 * Maps two message codes to actions on the tab fragment: code 0 calls invokeRequestAgreePhone on
 * it, and code 99 forwards code 10 to the fragment's resultHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;

public class AroundDetailTab1Handler extends Handler {
    final AroundDetailTab1Fragment fragment;

    public AroundDetailTab1Handler( AroundDetailTab1Fragment actParam  ) {
        super();
        fragment = actParam;
    }

    @Override
    public void dispatchMessage( Message msg ) {
        switch ( msg.what) {
            case 0:
                AroundDetailTab1Fragment.invokeRequestAgreePhone( fragment );
                break;
            case 99:
                fragment.resultHandler.sendEmptyMessage(10);
                break;
        }
    }
}
