/*
 * Handles cancellation of a card write. It sends the localised mobileSDKwebView_write_cancel text
 * to the page through callBackInterface, closes progress, then releases the BC framework for
 * mContext. Returning false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.web.WebAppInterface;

public class ReleaseFrameworkCallback implements Handler.Callback {
    final WebAppInterface webAppInterface;

    public ReleaseFrameworkCallback(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public boolean handleMessage(Message msg) {
        webAppInterface.callBackInterface(webAppInterface.mContext.getString(R.string.mobileSDKwebView_write_cancel));

        webAppInterface.closeProgress();
        UsimManager.usim.releaseBCFramework(webAppInterface.mContext);
        return false;
    }
}
