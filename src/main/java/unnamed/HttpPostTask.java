/*
 * Sends body[0] as a UTF-8 form POST and reads the reply, passing results through one-element
 * arrays shared with the caller. finished[0] is false while the request runs and true once it
 * ends. response[0] holds the reply lines joined without separators, or an empty string when
 * anything throws, which includes error statuses, since getInputStream throws for those.
 */
package unnamed;

import android.util.Log;

import com.fendaro.ktclip.common.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPostTask implements Runnable {
    final HttpUtils httpUtils;
    private final boolean[] finished;
    private final String url;
    private final StringBuffer[] body;
    private final String[] response;

    public HttpPostTask(HttpUtils httpUtils, boolean[] finished, String url, StringBuffer[] body, String[] response) {
        this.httpUtils = httpUtils;
        this.finished = finished;
        this.url = url;
        this.body = body;
        this.response = response;
    }

    @Override
    public void run() {
        finished[0] = false;
        HttpURLConnection urlConn = null;
        PrintWriter writer = null;
        BufferedReader reader = null;
        try {
            urlConn = (HttpURLConnection) new URL(url).openConnection();
            urlConn.setDefaultUseCaches(false);
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            OutputStreamWriter outStream = new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8");
            writer = new PrintWriter(outStream);
            // The text is written as is, so body[0] has to be form-encoded already, for example
            // "a=1&b=2".
            writer.write(body[0].toString());
            writer.flush();
            // Closing the writer closes the request stream, which ends the body before the
            // response is requested.
            writer.close();
            InputStreamReader inStream = new InputStreamReader(urlConn.getInputStream(), "UTF-8");
            reader = new BufferedReader(inStream);
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // No separator is added back, so a two-line reply "a" and "b" becomes "ab".
                buffer.append(line);
            }
            response[0] = buffer.toString();
            reader.close();
        } catch (Exception e) {
            Log.e("httpPostData에러[Exception]", String.valueOf(e.getMessage()));
            response[0] = "";
        } finally {
            // These closes release the streams when an exception skipped the earlier ones; closing
            // an already closed writer or reader has no further effect.
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
            finished[0] = true;
        }
    }
}
