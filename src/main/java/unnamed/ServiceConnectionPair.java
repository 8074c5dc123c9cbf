/*
 * Holds a service ComponentName together with its IBinder in two final, package-visible fields.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public class ServiceConnectionPair {
    final ComponentName name;
    final IBinder binder;

    public ServiceConnectionPair(ComponentName name, IBinder binder) {
        this.name = name;
        this.binder = binder;
    }
}
