/*
 * Runnable that calls EchossManager.requestInit with the manager given at construction, on
 * whichever thread executes it.
 */
package unnamed;

import com.nortadex.echosdk.EchossManager;

public final class ManagerTask implements Runnable {
    
    private EchossManager manager;

    
    public ManagerTask(EchossManager echosssdk) {
        manager = echosssdk;
    }

    @Override
    public final void run() {
        EchossManager.requestInit(manager);
    }
}
