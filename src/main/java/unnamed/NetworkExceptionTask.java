/*
 * Runnable that reports result code 2 for a request to its listener, if one is set.
 * GcmRegistrationCallback treats 2 as its explicit failure case.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.request.BaseRequest;

public class NetworkExceptionTask implements Runnable {
    final BaseRequest request;
    private final Context context;

    public NetworkExceptionTask(BaseRequest req, Context context) {
        request = req;
        this.context = context;
    }

    @Override
    public void run() {
        if (request.getListener() != null) {
            request.getListener().onResult2(context, 2, request);
        }
    }
}
