/*
 * LoadingReceiver posts this runnable. It selects tab 4 and then fragment 0 on the receiver's
 * Loading2, the opposite order from TabResetHandler.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

class TabSwitchRunnable implements Runnable {
    final LoadingReceiver receiver;
    TabSwitchRunnable(LoadingReceiver input) {
        receiver = input;
    }
    @Override
    public void run() {
        Loading2.selectTabFor(receiver.loading, 4);
        receiver.loading.FragmentSelected(0);
    }
}
