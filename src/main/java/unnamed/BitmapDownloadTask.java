/*
 * Downloads an image over HTTP and decodes it into a Bitmap, reporting back through one-element
 * arrays shared with the caller: result[0] receives the bitmap or null, and done[0] flips to true
 * once the attempt ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloadTask implements Runnable {
    private final boolean[] done;
    private final String url;
    private final Bitmap[] result;

    public BitmapDownloadTask(boolean[] done, String url, Bitmap[] result) {
        this.done = done;
        this.url = url;
        this.result = result;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            result[0] = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            result[0] = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Set last, in finally, so a caller polling this flag is released after a failure as
            // well as after success.
            done[0] = true;
        }
    }
}
