/*
 * Opens the named menu through Sam.getInstance with fixed arguments, logging any failure instead
 * of letting it reach the running thread.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.rcm.sam.Sam;

public class SamMenuTask implements Runnable {
    private final Context context;
    private final String menuName;

    public SamMenuTask(Context context, String menuName) {
        this.context = context;
        this.menuName = menuName;
    }

    @Override
    public void run() {
        try {
            Sam.getInstance(context, "YOUR_SAM_APP_ID", "0.5.00.61", "1", "38004", false).openMenu(menuName);
        } catch (Exception e) {
            Log.e("SAM적용오류1", String.valueOf(e.getMessage()), e);
        }
    }
}
