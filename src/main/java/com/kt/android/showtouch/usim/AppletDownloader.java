/*
 * Runs an applet download on a worker thread when the shared USIM state is one of five codes. For
 * two of those codes it also reads coupon and membership data first and writes coupon data back
 * afterwards. start reads UsimStateInfo.usimState and may call loadUsimData, which fills the
 * cached lists from UsimManager.usim. It then launches AppletDownloadThread with an
 * AppletUpgradeInstallHandler built from the stored Context and optional Handler, and finally
 * calls saveUsimData. The static getContext accessor lets other types read the private context.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.usim.handler.AppletUpgradeInstallHandler;
import com.kt.wallet.Membership;

import java.util.List;

import unnamed.AppletDownloadThread;

public class AppletDownloader {
    private final String tag = "AppletDownloader";
    /**
     * Recomputed on each start call: true only for states 5002 and 5003. It then gates both the
     * load before the thread launch and the write after it.
     */
    private boolean needsRestore;
    private Handler handler;

    public AppletDownloader(Context context) {
        super();
        this.context = context;
        // With no Handler, start builds the install handler from the Context alone.
        this.handler = null;
    }

    public AppletDownloader(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        // Any other state value makes start do nothing at all.
        if (UsimStateInfo.usimState == 5001L
                || UsimStateInfo.usimState == 5002L
                || UsimStateInfo.usimState == 5003L
                || UsimStateInfo.usimState == 5004L
                || UsimStateInfo.usimState == 5005L) {

            needsRestore = UsimStateInfo.usimState == 5002L
                    || UsimStateInfo.usimState == 5003L;

            if (needsRestore) {
                loadUsimData();
            }

            if (handler != null) {
                new AppletDownloadThread(this, new AppletUpgradeInstallHandler(context, handler)).start();
            } else {
                new AppletDownloadThread(this, new AppletUpgradeInstallHandler(context)).start();
            }

            if (needsRestore) {
                saveUsimData();
            }
        }
    }

    private void loadUsimData() {
        // Each list is read only while it is still null, so a second start on the same instance
        // keeps the first snapshot.
        if (binaryCoupon == null) {
            binaryCoupon = UsimManager.usim.getBinaryCoupon();
        }
        if (memberships == null) {
            memberships = UsimManager.usim.getMembershipList();
        }
    }

    private void saveUsimData() {
        // Coupons go back to the card only if loadUsimData obtained a non-null list.
        if (binaryCoupon != null) {
            UsimManager.usim.writeCoupon(binaryCoupon);
        }
        if (memberships != null) {
            for (Membership member : memberships) {
            }
        }
    }

    public static Context getContext(AppletDownloader instance) {
        return instance.context;
    }

    private Context context;
    /**
     * Package-private so code in the same package can reach the cached lists. Both stay null until
     * loadUsimData runs.
     */
    List<byte[]> binaryCoupon;
    List<Membership> memberships;
}
