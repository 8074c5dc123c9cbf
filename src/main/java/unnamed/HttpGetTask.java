/*
 * Performs a blocking HTTP GET and returns the body through one-element arrays shared with the
 * caller. finished[0] is cleared at the start and set in finally, so a caller on another thread
 * can wait on it, and response[0] then holds the text. A status other than 200 skips reading and
 * leaves response[0] as the empty string from the untouched buffer, and any exception also yields
 * an empty string.
 */
package unnamed;

import android.util.Log;

import com.fendaro.ktclip.common.HttpUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetTask implements Runnable {
    final HttpUtils httpUtils;
    private final boolean[] finished;
    private final String url;
    private final String[] response;

    public HttpGetTask(HttpUtils httpUtils, boolean[] finished, String url, String[] response) {
        this.httpUtils = httpUtils;
        this.finished = finished;
        this.url = url;
        this.response = response;
    }

    @Override
    public void run() {
        finished[0] = false;
        StringBuilder buffer = new StringBuilder();
        try {
            URL serverURL = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) serverURL.openConnection();
            if (urlConnection != null) {
                urlConnection.setConnectTimeout(10000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);
                if (urlConnection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String returnLine;
                    while ((returnLine = reader.readLine()) != null) {
                        // readLine strips line terminators, so a newline is added back after each
                        // line: a body of "a\nb" comes back as "a\nb\n", and a body with no final
                        // newline gains one.
                        buffer.append(returnLine + "\n");
                    }
                    reader.close();
                    urlConnection.disconnect();
                }
            }
            response[0] = buffer.toString();
        } catch (Exception e) {
            Log.e("HTTPGET실행오류", e.getMessage());
            e.printStackTrace();
            response[0] = "";
        } finally {
            finished[0] = true;
        }
    }
}
