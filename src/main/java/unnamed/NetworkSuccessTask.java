/*
 * Runnable that delivers result code 1, the success code every callback here checks for, to the
 * request's listener if one is set, together with the stored context.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.request.BaseRequest;

public class NetworkSuccessTask implements Runnable {
    final BaseRequest request;
    private final Context context;

    public NetworkSuccessTask(BaseRequest req, Context context) {
        request = req;
        this.context = context;
    }

    @Override
    public void run() {
        if (request.getListener() != null) {
            request.getListener().onResult2(context, 1, request);
        }
    }
}
