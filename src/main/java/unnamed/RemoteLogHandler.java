/*
 * Runs on the LogUploader's worker thread and sends each message's string as one HTTPS POST to the
 * fixed log URL, reading the response to its end. The connection uses CrmHostnameVerifier, which
 * accepts only the log host and then defers to the default verifier. Whatever the outcome, the
 * finally block stops the owning NetworkService with the saved start id and quits the worker
 * thread. The handler therefore serves a single message, and the thread ends after it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rcm.android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

class RemoteLogHandler
        extends Handler
{
    private int serviceStartId;
    final HostnameVerifier hostnameVerifier = new CrmHostnameVerifier(this);
    final LogUploader owner;

    public RemoteLogHandler(LogUploader owner, Looper looper, int startId)
    {
        super(looper);
        this.owner = owner;
        this.serviceStartId = startId;
    }

    private void initTls()
    {
        try
        {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: the server certificate must chain to a trusted CA
            sslContext.init(null, null, new SecureRandom());
            // Replaces the process-wide default socket factory, so every HttpsURLConnection opened
            // afterwards in the app uses this context, not only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            return;
        }
        catch (Exception e)
        {
            Log.e("ollehtouchNFC", "", e);
        }
    }

    public void handleMessage(Message paramMessage)
    {
        HttpsURLConnection connection = null;
        try
        {
            String body = (String)paramMessage.obj;
            StringBuilder response = new StringBuilder();
            URL url = new URL("https://logs.service.example/log");
            if (url.getProtocol().toLowerCase().equals("https"))
            {
                // initTls runs before openConnection so the new connection picks up the factory
                // just installed.
                initTls();
                connection = (HttpsURLConnection)url.openConnection();
                // Set on this connection only, so the host check applies here without altering the
                // global default verifier.
                connection.setHostnameVerifier(this.hostnameVerifier);
                if (connection != null)
                {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    writer.write(body);
                    writer.flush();
                    writer.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Reads the response line by line until end of stream; line breaks are dropped
                    // when appending.
                    for (;;)
                    {
                        String line = reader.readLine();
                        if (line == null)
                        {
                            reader.close();
                            connection.disconnect();
                            return;
                        }
                        response.append(line);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("ollehtouchNFC", "", e);
            return;
        } finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
            // Runs on success, on exception and on the early returns, so the service and thread
            // are released once any message is handled.
            this.owner.networkService.stopSelf(this.serviceStartId);
            this.owner.workerThread.quit();
        }
    }
}
