/*
 * An AsyncTask that sends one BaseRequest as an HTTP POST on a background thread. It hands the
 * response stream to the request's own parseResponse, together with the stored Context and
 * Handler. The constructor checks connectivity, and with no network the task cancels itself so
 * that executeRequest skips the call and returns the request untouched. Headers, timeouts and body
 * all come from the request. Each call builds a fresh client and shuts down its connection manager
 * afterwards. onPostExecute logs the parser's text.
 */
package com.kt.beacon.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NetworkTask extends AsyncTask<BaseRequest, Integer, BaseRequest> {

	public static final int RESULT_FAILURE = 0;

	public static final int RESULT_SUCCESS = 1;

	private Context context;

	private Handler handler;

	/**
	 * Starts false. The constructor passes the field to its own setter, so it stays false until
	 * setCanRetry is called.
	 */
	private boolean canRetry;

	private boolean networkAvailable = true;

	public NetworkTask(Context context, Handler handler) {

		networkAvailable = Utils.getInstance().isNetworkConnected(context);

		setContext(context);
		setHandler(handler);
		setCanRetry(canRetry);

		// Clearing networkAvailable here is what makes executeRequest skip the HTTP work.
		if (networkAvailable == false) {
			cancel(true);
			onFailure(RESULT_FAILURE);
		}

	}

	/**
	 * The switch has only a default branch, so any errorType ends with no effect.
	 */
	private void onFailure(int errorType) {

		switch (errorType) {

		default:
			break;
		}
	}

	protected BaseRequest executeRequest(BaseRequest... params) {
		// Only the first request is sent. An empty params array throws
		// ArrayIndexOutOfBoundsException.
		BaseRequest request = params[0];

		if (networkAvailable) {
			HttpClient client = null;
			try {
				client = createClient();

				final HttpPost post = new HttpPost(request.getUrlString());

				int headerCount = request.getHeaders().size();
				if (headerCount > 0) {
					for (int n = 0; n < headerCount; n++) {
						KeyValue pair = request.getHeaders().get(n);
						// setHeader replaces an earlier header of the same name, so the last
						// duplicate in the list wins.
						post.setHeader(pair.getKey(), pair.getValue());
					}
				}

				final HttpParams httpParams = client.getParams();

				// Both timeouts come from the request and are set on the client's params before
				// execute, so they apply to this single call.
				HttpConnectionParams.setConnectionTimeout(httpParams,
						request.getConnectTimeout(getContext()));
				HttpConnectionParams.setSoTimeout(httpParams,
						request.getReadTimeout(getContext()));

				// Without a non-empty body, the POST is sent with no entity.
				if (request.getBody() != null && !request.getBody().equals("")) {
					post.setEntity(new StringEntity(request.getBody(), request
							.getEncoding()));
				}

				HttpResponse response = client.execute(post);

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					final HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream inputStream = entity.getContent();

						try {
							request.parseResponse(getContext(), inputStream,
									getHandler());
						} finally {
							// Closes the stream even when parseResponse throws.
							inputStream.close();
						}
					}
				} else {
					// Any non-200 status calls parseResponse with a null stream, so parseResponse
					// must handle null input.
					request.parseResponse(getContext(), null, getHandler());
				}

			} catch (Exception e) {

				// Cancelling here makes AsyncTask call onCancelled(result) instead of
				// onPostExecute once this method returns.
				cancel(true);
				onFailure(RESULT_SUCCESS);
				e.printStackTrace();
			} finally {
				if (client != null) {
					// Releases this call's connections. A client is never reused between calls.
					client.getConnectionManager().shutdown();
				}
			}

		}

		return request;
	}

	/**
	 * A synchronous helper separate from the AsyncTask flow. It sets only the connect timeout,
	 * taken from InfoPreference. It returns null if anything throws, and the caller owns any
	 * response returned.
	 */
	public HttpResponse postJson(String url, String charset, String jsonString) {
		HttpClient httpClient = new DefaultHttpClient();

		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
				InfoPreference.getNetworkTimeout(getContext()));

		HttpResponse response = null;
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("Content-Type", "application/json");
			post.setEntity(new StringEntity(jsonString, charset));
			response = httpClient.execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Builds a client that uses HTTP/1.1 and UTF-8, with plain http on port 80 and https on port
	 * 443 behind a thread-safe connection manager. If that setup throws, it falls back to a
	 * default client.
	 */
	public HttpClient createClient() {

		DefaultHttpClient result;

		try {

			final BasicHttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

			// Registers the "http" and "https" protocol schemes.
			final SchemeRegistry supportedSchemes = new SchemeRegistry();
			supportedSchemes.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			supportedSchemes.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			final ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					httpParams, supportedSchemes);
			result = new DefaultHttpClient(ccm, httpParams);
		} catch (Exception e) {
			result = new DefaultHttpClient();
		}

		return result;
	}

	@Override
	protected void onCancelled() {
		// Marks the network as unavailable, so any later executeRequest on this task skips the
		// HTTP call.
		networkAvailable = false;
		super.onCancelled();
	}

	@Override
	protected BaseRequest doInBackground(BaseRequest... params) {

		return executeRequest(params);
	}

	@Override
	protected void onCancelled(BaseRequest result) {
		// This hook and the notify and log methods below are protected, so a subclass can override
		// them and change what happens on cancel, completion and progress.
		notifyCancelled(result);
	}

	protected void notifyCancelled(BaseRequest result) {
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(BaseRequest result) {
		logResult(result);
	}

	protected void logResult(BaseRequest result) {

		super.onPostExecute(result);

		// The result is the request object returned from doInBackground, so its parser reflects
		// whatever parseResponse stored.
		if (result.getParser().toString() != null) {
			LogBeacon.e("###result###\n" + result.getParser().toString());
		} else {
			LogBeacon.e("###result### is null.");
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		notifyProgress(values);
	}

	protected void notifyProgress(Integer... values) {

		super.onProgressUpdate(values);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public boolean isCanRetry() {
		return canRetry;
	}

	public void setCanRetry(boolean canRetry) {
		this.canRetry = canRetry;
	}

}
