package kr.ac.vallavo.isilab.kailos.internal.positioning;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosRequest;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosResponse;

/**
 * Sends one KailosRequest and hands the reply to the listener on the main thread. With the
 * session on, KailosSdk's cookie manager keeps the server session between requests.
 */
public class KailosRequestAsyncTask extends AsyncTask<KailosRequest, Void, KailosResponse> {

    public interface Listener {
        void onCompleted(KailosResponse response);
    }

    private static final int TIMEOUT_MS = 10000;

    private final Listener listener;

    public KailosRequestAsyncTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected KailosResponse doInBackground(KailosRequest... requests) {
        KailosRequest request = requests[0];
        HttpURLConnection connection = null;
        // 설정 "kt.kailos.host" (예: http://127.0.0.1:8094) 가 있으면 서버 주소를 그 주소로 바꾼다.
        String host = System.getProperty("kt.kailos.host");
        String url = (host == null || host.length() == 0) ? request.getUrl() : request.getUrl().replaceFirst("^https?://[^/]+", host);
        try {
            URI uri = new URI(url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(request.getMethod());
            if (request.isSessionEnabled()) {
                List<HttpCookie> cookies = KailosSdk.getCookieManager().getCookieStore().get(uri);
                StringBuilder cookie = new StringBuilder();
                for (HttpCookie c : cookies) {
                    if (cookie.length() > 0) cookie.append("; ");
                    cookie.append(c.getName()).append('=').append(c.getValue());
                }
                if (cookie.length() > 0) {
                    connection.setRequestProperty("Cookie", cookie.toString());
                }
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(request.getBody().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (request.isSessionEnabled()) {
                Map<String, List<String>> headers = connection.getHeaderFields();
                KailosSdk.getCookieManager().put(uri, headers);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return new KailosResponse(request, null, new KailosException("HTTP " + code + " from " + request.getUrl()));
            }
            return new KailosResponse(request, readAll(connection.getInputStream()), null);
        } catch (Exception e) {
            return new KailosResponse(request, null, new KailosException("Fail to request " + request.getUrl(), e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(KailosResponse response) {
        if (listener != null) {
            listener.onCompleted(response);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
