/*
 * Rejects outgoing HTTP requests on any thread whose AndroidHttpClient thread-local flag is
 * Boolean.TRUE by throwing a RuntimeException; a null or false flag lets the request through.
 */
package unnamed;

import com.nortadex.echosdk.net.AndroidHttpClient;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public final class NoHttpInterceptor implements HttpRequestInterceptor {

    
    public NoHttpInterceptor() {}

    @Override
    public final void process(final HttpRequest httpRequest, final HttpContext httpcontext) {
        if (Boolean.TRUE.equals(AndroidHttpClient.getThreadLocal().get())) {
            throw new RuntimeException("This thread forbids HTTP requests");
        }

        return;
    }
}
