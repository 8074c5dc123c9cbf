/*
 * Wraps an inner HttpClient built over a thread-safe connection pool and forwards each HttpClient
 * method to it unchanged. createWithUserAgent is the only way to build one. It sets timeouts,
 * buffer size, redirect handling and the user agent, registers the plain and TLS schemes, and
 * hands the pool and params to the private constructor. The owner must call shutdownConnections
 * when done; NetworkThread does this in its finally block. A per-thread Boolean slot and one
 * interceptor are held statically and shared by all instances through their getters.
 */
package com.nortadex.echosdk.net;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

import unnamed.NoHttpInterceptor;
import unnamed.InnerHttpClient;

public final class AndroidHttpClient implements HttpClient {
    /**
     * Shared by every instance, but each thread sees only the value it set itself, and threads
     * that never set one read null.
     */
    private final static ThreadLocal<Boolean> booleanThreadLocal = new ThreadLocal<>();
    /**
     * Created once at class load and shared by all instances through getInterceptor.
     */
    private static final HttpRequestInterceptor interceptor = new NoHttpInterceptor();
    private final HttpClient client;

    public static ThreadLocal getThreadLocal()
    {
        return booleanThreadLocal;
    }

    public static HttpRequestInterceptor getInterceptor()
    {
        return interceptor;
    }

    /**
     * Each call builds a new client with its own connection pool, which the caller must later shut
     * down.
     */
    protected static AndroidHttpClient createWithUserAgent(final String str)
    {
        final HttpParams params = new BasicHttpParams();
        // Timeouts are in milliseconds. 20000 allows 20 seconds to connect and 20 seconds of read
        // silence. Turning stale checking off skips the per-request probe of pooled connections.
        // With redirects off, a 3xx response is returned as it is rather than followed.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, str);

        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only http on port 80 and https on port 443 are registered, so a URL with any other
        // scheme fails when its route is resolved.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new AndroidHttpClient(manager, params);
    }

    private AndroidHttpClient(ClientConnectionManager ccm, HttpParams params)
    {
        client = new InnerHttpClient(this, ccm, params);
    }

    /**
     * Closes the pool's connections. Requests made after this fail, so call it only once no
     * request is still running.
     */
    protected final void shutdownConnections()
    {
        getConnectionManager().shutdown();
    }

    @Override
    public final HttpParams getParams()
    {
        return client.getParams();
    }

    @Override
    public final ClientConnectionManager getConnectionManager()
    {
        return client.getConnectionManager();
    }

    @Override
    public final HttpResponse execute(HttpUriRequest httpUriRequest) throws IOException
    {
        return client.execute(httpUriRequest);
    }

    @Override
    public final HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext httpContext) throws IOException
    {
        return client.execute(httpUriRequest, httpContext);
    }

    @Override
    public final HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest) throws IOException
    {
        return client.execute(httpHost, httpRequest);
    }

    @Override
    public final HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws IOException
    {
        return client.execute(httpHost, httpRequest, httpContext);
    }

    @Override
    public final <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler) throws IOException
    {
        return client.execute(httpUriRequest, responseHandler);
    }

    @Override
    public final <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException
    {
        return client.execute(httpUriRequest, responseHandler, httpContext);
    }

    @Override
    public final <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler) throws IOException
    {
        return client.execute(httpHost, httpRequest, responseHandler);
    }

    @Override
    public final <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException
    {
        return client.execute(httpHost, httpRequest, responseHandler, httpContext);
    }
}
