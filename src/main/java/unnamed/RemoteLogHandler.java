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

/**
 * Runs on the LogUploader worker looper; posts one message body to the log server, then stops the
 * service and the thread.
 */
class RemoteLogHandler
        extends Handler
{
    private int serviceStartId;
    final HostnameVerifier hostnameVerifier = new CrmHostnameVerifier(this);
    final LogUploader owner;

    public RemoteLogHandler(LogUploader owner, Looper paramLooper, int startId)
    {
        super(paramLooper);
        this.owner = owner;
        this.serviceStartId = startId;
    }

    private void initTls()
    {
        try
        {
            SSLContext localSSLContext = SSLContext.getInstance("TLS");
            // Default trust managers: the server certificate must chain to a trusted CA
            localSSLContext.init(null, null, new SecureRandom());
            // Replaces the process-wide default socket factory, which affects every
            // HttpsURLConnection opened afterwards, not only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(localSSLContext.getSocketFactory());
            return;
        }
        catch (Exception localException)
        {
            Log.e("ollehtouchNFC", "", localException);
        }
    }

    public void handleMessage(Message paramMessage)
    {
        HttpsURLConnection localHttpsURLConnection = null;
        try
        {
            String body = (String)paramMessage.obj;
            StringBuilder localStringBuilder = new StringBuilder();
            URL localURL = new URL("https://logs.service.example/log");
            // With a non-https URL nothing is sent, yet the finally block still stops the service
            // and the thread.
            if (localURL.getProtocol().toLowerCase().equals("https"))
            {
                // initTls must run before openConnection, because a connection takes the default
                // socket factory when it is created.
                initTls();
                localHttpsURLConnection = (HttpsURLConnection)localURL.openConnection();
                localHttpsURLConnection.setHostnameVerifier(this.hostnameVerifier);
                if (localHttpsURLConnection != null)
                {
                    localHttpsURLConnection.setDoOutput(true);
                    localHttpsURLConnection.setRequestMethod("POST");
                    OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(localHttpsURLConnection.getOutputStream());
                    localOutputStreamWriter.write(body);
                    localOutputStreamWriter.flush();
                    localOutputStreamWriter.close();
                    // Reading until readLine returns null drains the response before disconnect.
                    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localHttpsURLConnection.getInputStream()));
                    for (;;)
                    {
                        String line = localBufferedReader.readLine();
                        if (line == null)
                        {
                            localBufferedReader.close();
                            localHttpsURLConnection.disconnect();
                            return;
                        }
                        localStringBuilder.append(line);
                    }
                }
            }
        }
        catch (Exception localException)
        {
            Log.e("ollehtouchNFC", "", localException);
            return;
        } finally
        {
            // Runs after success, failure or a skipped post, so each handler serves one message;
            // stopSelf(startId) is ignored if a newer start arrived.
            if (localHttpsURLConnection != null)
            {
                localHttpsURLConnection.disconnect();
            }
            this.owner.networkService.stopSelf(this.serviceStartId);
            this.owner.workerThread.quit();
        }
    }
}
