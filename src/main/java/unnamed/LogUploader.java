/*
 * Builds a form-encoded log body from the given data, type and min value, runs it through
 * CryptoService, and posts the result as one message to a RemoteLogHandler on a new HandlerThread.
 * The handler does the upload. When it finishes, it stops the NetworkService with startId and
 * quits the thread, so the constructor sends at most one message.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Message;

import com.kt.nfc.mgr.scan.CryptoService;
import com.kt.nfc.mgr.scan.NetworkService;
import com.rcm.android.util.Log;

import java.net.URLEncoder;

/**
 * Encrypts a log entry and hands it to a worker thread that posts it to the log server.
 */
public class LogUploader
{
    final NetworkService networkService;
    HandlerThread workerThread;
    private RemoteLogHandler logHandler;

    public LogUploader(NetworkService networkService, int startId, byte[] uid, String data, String dataType, String min)
    {
        this.networkService = networkService;
        this.workerThread = new HandlerThread("LogWorkerThread");
        this.workerThread.start();
        // getLooper() needs the thread already started, so start() must come before the handler is
        // built.
        this.logHandler = new RemoteLogHandler(this, this.workerThread.getLooper(), startId);
        CryptoService cryptoService = new CryptoService();
        try
        {
            byte[] encryptedUid = cryptoService.encrypt(uid, null);
            byte[] minHash = cryptoService.getHash(min);
            StringBuffer body = new StringBuffer();
            body.append("dataType=" + URLEncoder.encode(dataType, "UTF-8"));
            body.append("&data=" + URLEncoder.encode(data, "UTF-8"));
            // The min value leaves only as the hex of its getHash result, never in raw form.
            body.append("&min=" + CryptoService.toHex(minHash));
            // The raw uid is the second argument here, while the uid itself went through encrypt
            // with null.
            byte[] encryptedBody = cryptoService.encrypt(body.toString().getBytes(), uid);
            Message message = new Message();
            // Hex output needs no URL encoding, so the body is plain "uid=<hex>&data=<hex>".
            message.obj = ("uid=" + CryptoService.toHex(encryptedUid) + "&data=" + CryptoService.toHex(encryptedBody));
            this.logHandler.sendMessage(message);
            return;
        }
        catch (Exception e)
        {
            // On any exception nothing is sent to the handler.
            Log.e("ollehtouchNFC", "", e);
        }
    }
}
