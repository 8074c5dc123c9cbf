/*
 * On any message, resets the shared GlobalApps.current_card_tab to 0, selects fragment 0 and then
 * switches Loading2 to tab 4, in that order.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;

public class TabResetHandler extends Handler{
    final Loading2 loading;
    public TabResetHandler(Loading2 input) {
        loading = input;
    }
    @Override
    public void handleMessage(Message msg) {
        GlobalApps.current_card_tab = 0;
        loading.FragmentSelected(0);
        Loading2.selectTabFor(loading, 4);
    }
}
