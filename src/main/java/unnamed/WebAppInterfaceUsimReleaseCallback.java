/*
 * For any message, answers the page before releasing the BC framework with the interface's
 * context, in that order. Returning false lets the Handler also run its own handleMessage
 * afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.web.WebAppInterface;

/**
 * 로딩창을 닫고 callBackInterface("11")을 호출한 뒤<br>
 * bc framework를 해제하는 콜백 리스너
 * 
 *
 */
public class WebAppInterfaceUsimReleaseCallback implements Handler.Callback {

    final WebAppInterface webInterface;

    public WebAppInterfaceUsimReleaseCallback(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.webInterface.closeProgress();
        this.webInterface.callBackInterface("11");
        UsimManager.usim.releaseBCFramework(this.webInterface.mContext);
        return false;
    }

}
