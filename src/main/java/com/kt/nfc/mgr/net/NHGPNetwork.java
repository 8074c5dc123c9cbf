/*
 * Client for a framed TCP message protocol, whose public methods do no network work themselves.
 * connect, disconnect, send and taginfo each post a message to a handler on a private
 * HandlerThread; the handler calls the protected do-methods on that thread and reports outcomes to
 * the listener. Sending builds the request from this object's endpoint fields, writes header then
 * XML body, and can then read one framed reply for NHGPResponse to parse. Tag info downloads
 * content XML, reads template details from it, loads or downloads an XSL template, and writes the
 * transformed HTML to the cache directory. All do-methods share one socket, which is reset to null
 * on disconnect.
 */
package com.kt.nfc.mgr.net;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.scan.CryptoService;
import com.rcm.android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.BufferOverflowException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NHGPNetwork {

    /**
     * Set only by the Context constructor, and needed for the cache directory in doTagInfo and
     * loadTemplate; an instance built from host and port alone has it null.
     */
    private Context context;

    private NHGPNetwork$NHGPNetworkHandler handler;

    private HandlerThread handlerThread;

    private TelephonyManager telephonyManager;

    private CryptoService cryptoService;

    protected String host;

    protected int port;

    /**
     * The connection shared by all do-methods; null before connecting and after doDisconnect.
     */
    protected Socket sock;

    protected String errMsg;

    /**
     * Handler message codes; connect, disconnect, send and taginfo post these same values as
     * literals.
     */
    public static final int NHGP_CONNECT = 10;

    public static final int NHGP_DISCONNECT = 20;

    public static final int NHGP_SEND = 110;

    public static final int NHGP_TAGINFO = 1110;

    public static final int TIMEOUT = 10000;

    protected int connectionTimeout = 5;

    protected int connectionTimeCount = 0;

    protected int transactionTimeout = 1;

    protected int transactionTimeCount = 0;

    protected int networkType;

    protected String networkTypeStr;

    protected String model;

    /**
     * Hashed phone number, sent as the IN attribute of every request; it stays null if hashing
     * fails, and the request then writes an empty attribute.
     */
    protected String in;

    /**
     * Package-visible so the handler can read it; while it is null, every outcome is dropped
     * silently.
     */
    NHGPListener listener;

    public NHGPNetwork(Context context) {
        // Host and port come from system properties, with built-in fallbacks. The chained
        // constructor starts the handler thread before the context is stored.
        this(System.getProperty("kt.nfchub.host", "nfchub.example"), Integer.getInteger("kt.nfchub.port", 9001));
        this.context = context;
        initPhoneNumber();
    }

    public NHGPNetwork(String host, int port) {
        this.host = host;
        this.port = port;

        // The thread must be started before getLooper, which returns null for a thread that has
        // not started; every queued operation then runs on this one thread.
        handlerThread = new HandlerThread("NHGPNetworkThread");
        handlerThread.start();
        // This network is passed as both the target of the do-calls and the sender reported to the
        // listener.
        handler = new NHGPNetwork$NHGPNetworkHandler(this, this, handlerThread.getLooper());
    }

    private void initPhoneNumber() {
        try {
            // Only the two listed checked exceptions are caught; in that case the phone number is
            // left null.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            cryptoService = new CryptoService();
            setPhoneNumber(cryptoService.getHashHub(telephonyManager.getLine1Number()));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.in = phoneNumber;
    }

    public void setPhoneModel(String model) {
        this.model = model;
    }

    public void setConnectionTimeout(int timeout) {
        // Clamps into 3..30, so 1 becomes 3 and 45 becomes 30.
        connectionTimeout = Math.min(Math.max(timeout, 3), 30);
    }

    public void setTransactionTimeout(int timeout) {
        // Clamps into 1..30, so 0 becomes 1 and 40 becomes 30.
        this.transactionTimeout = Math.min(Math.max(timeout, 1), 30);
    }

    public void setListener(NHGPListener listener) {
        this.listener = listener;
    }

    public void connect() {
        // 10 equals NHGP_CONNECT, so the handler routes this to doConnect; the other posting
        // methods likewise use their constant's value.
        Message message = handler.obtainMessage(10);
        handler.sendMessage(message);
    }

    public void disconnect() {
        Message message = handler.obtainMessage(20);
        handler.sendMessage(message);
    }

    public void send(NHGPMessage msg, boolean response) {
        // arg1 is 1 when a reply is wanted; the message rides in obj and is cast to NHGPRequest by
        // the handler.
        Message message = handler.obtainMessage(110, response ? 1 : 0, 0, msg);
        handler.sendMessage(message);
    }

    public void taginfo(MCodeData mCodeData) {
        String serviceType = mCodeData.serviceType;
        String url = mCodeData.url;
        // Checked on the calling thread, so an unsuitable tag throws here and never reaches the
        // listener; only this one service type with a URL is queued.
        if (url != null && "C2U+ktmcs:pb".equals(serviceType)) {

            Message message = handler.obtainMessage(1110, mCodeData);
            handler.sendMessage(message);

        } else {
            throw new IllegalStateException("URL is null or serviceType is not 'C2U+ktmcs:pb'.");
        }
    }

    public void destroy() {
        destroy(false);
    }

    /**
     * destroy<br>
     * Destroy the nhgp network
     *
     * @param waitForFinish whether to wait for the handler thread to finish
     */
    public void destroy(boolean waitForFinish) {
        Log.d("ollehtouchNFC", "destroy() invoked");
        // quit stops the looper without running messages still queued, and the socket is then
        // closed from the calling thread. With waitForFinish the caller blocks until the handler
        // thread ends, which includes any operation already running, such as a blocking read.
        handlerThread.quit();
        doDisconnect();
        if (waitForFinish) {
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                Log.e("ollehtouchNFC", "", e);
            }
        }
    }

    protected void doReconnect() throws IOException {
        // Opens a new socket only when none exists or the current one never connected.
        if (sock == null || !sock.isConnected()) {
            doConnect();
        }
    }

    protected void doConnect() throws IOException {
        try {
            // The Socket constructor resolves the host and connects, blocking the handler thread
            // until it succeeds or fails.
            sock = new Socket(host, port);
        } catch (Exception e) {
            Log.e("ollehtouchNFC", "NHGP_CONNECT Error", e);
            // Closes and clears any earlier socket before rethrowing, so after a failed connect
            // sock is null and isConnected returns false.
            doDisconnect();
            throw e;
        }
    }

    protected void doDisconnect() {
        try {
            if (sock != null) {
                // Close failures are logged and swallowed, and the caller gets no exception from
                // here.
                sock.close();
                sock = null;
                Log.d("ollehtouchNFC", "Disconnected from NFCHub");
            }
        } catch (Exception e) {
            Log.e("ollehtouchNFC", "NHGP_DISCONNECT Error", e);
        }
    }

    /**
     * Send to byte[] data.
     *
     * @param bytes the byte data.
     * @throws IOException IO Exception occurred.
     */
    protected void doSend(byte[] bytes) throws IOException {
        // Writes nothing and reports no error when not connected.
        if (sock != null) {
            OutputStream os = sock.getOutputStream();
            os.write(bytes);
        }
    }

    protected void doSend(NHGPRequest request) throws IOException {
        if (sock != null) {
            OutputStream os = sock.getOutputStream();
            // The header and XML are built from this network's endpoint fields first, so the
            // length in header bytes 28-31 matches the body written right after it.
            request.createMessage(this);
            os.write(request.getHeader());
            os.write(request.getXmlBytes());
            Log.d("ollehtouchNFC", "Data sent to NFCHub");
        }
    }

    /**
     * doReceive<br>
     * Received message.<br>
     *
     * @throws Exception exception that occurred while processing
     */
    protected NHGPResponse doReceive() throws Exception {
        NHGPResponse response = null;

        if (sock != null) {
            InputStream in = sock.getInputStream();

            // A 524,288-byte buffer; a reply that fills it raises BufferOverflowException.
            byte[] buffer = new byte[2048 * 256];
            int endoffset = 0;
            int readbytes = 0;

            // Keeps reading until the buffer holds the 32-byte header plus the body length it
            // declares, or the stream ends; each read appends after the bytes already buffered.
            while (readbytes >= 0 && !NHGPResponse.messageDone(buffer, 0, endoffset)) {
                readbytes = in.read(buffer, endoffset, buffer.length - endoffset);
                endoffset += readbytes;
                if (endoffset >= buffer.length)
                    throw new BufferOverflowException();
            }

            // A stream end before a full frame yields null instead of a parsed reply.
            if (readbytes != -1) {
                response = NHGPResponse.parse(buffer, 0, endoffset);
            }
        }

        return response;
    }

    public boolean isConnected() {
        // True only while a socket exists and has connected; a peer closing its side is not
        // detected here.
        return sock != null && sock.isConnected();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getNetworkType() {
        return networkType;
    }

    /**
     * doTagInfo<br>
     * Work to parse the URL info from data by using Content template.<br>
     *
     * @param mCodeData MCodeData
     * @throws NHGPException              exception that occurred while processing
     * @throws IOException                IO exception was raised
     * @throws TransformerException       There was a problem transform time
     * @throws XmlPullParserException     There was a problem time parsing XML
     */
    public void doTagInfo(MCodeData mCodeData) throws NHGPException, IOException, TransformerException,
            XmlPullParserException {
        HeaderInfo headerInfo = mCodeData.getHeader();
        // The optional header map goes with the content download; null means no extra request
        // headers.
        Map<String, String> header = headerInfo == null ? null : headerInfo.getHeaderMap();
        String contents = Util.wgetText(mCodeData.url, header);

        if (contents != null) {
            // Fills tempId, tempUrl, title and texts on mCodeData, and throws when the template id
            // or URL is missing, before any template is loaded.
            parseTemplatePart(mCodeData, contents);
            String xsl = loadTemplate(mCodeData);
            // A null template leaves dataUrl unchanged, and no file is written.
            if (xsl != null) {
                TransformerFactory factory = TransformerFactory.newInstance();
                // Secure processing asks the JAXP transformer to enforce its processing limits on
                // the stylesheet and input.
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                Transformer transformer = factory.newTransformer(new StreamSource(new StringReader(xsl)));
                Source src = new StreamSource(new StringReader(contents));
                StringWriter outputStr = new StringWriter();
                Result result = new StreamResult(outputStr);
                transformer.transform(src, result);
                // The HTML result is saved as data.html in the cache subfolder, and dataUrl is
                // then pointed at that file.
                File baseDir = new File(context.getCacheDir(), "ollehtouchNFC");
                Util.saveFile(outputStr.toString(), baseDir.getPath(), "data.html");
                mCodeData.dataUrl = "file://" + baseDir.getPath() + "/data.html";
            }
        }
    }

    /**
     * parseTemplatePart<br>
     * Reads the template id and URL, the title, the texts and the image data from the content XML.<br>
     *
     * @param mcd      MCodeData
     * @param contents String
     * @throws IOException            IO Exception occurrence
     * @throws NHGPException          exception that occurred while processing
     * @throws XmlPullParserException There was a problem time parsing XML
     */
    protected void parseTemplatePart(MCodeData mcd, String contents) throws NHGPException, IOException,
            XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(contents));

        // Parser state: textParse tells whether the open text element is the title or a named
        // text; dataParse and imageInside tell whether the open data element sits inside an image.
        String attrId = null;
        String attrValue = null;

        String textId = null;
        String textValue = null;

        String dataId = null;
        String dataValue = null;
        boolean imageInside = false;

        final int textNone = 0;
        final int textZero = 1;
        final int textText = 2;
        int textParse = textNone;

        final int dataNone = 0;
        final int dataText = 1;
        int dataParse = dataNone;

        int eventType;
        while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    /* <info id="tempId_inf" value="{template id}"/> */
                    /* <info id="tempUrl_inf" value="{template URL}"/> */
                    if ("info".equals(xpp.getName())) {
                        attrId = xpp.getAttributeValue(null, "id");
                        attrValue = xpp.getAttributeValue(null, "value");
                        // Only these two info ids are used; other info elements are ignored, and a
                        // repeated id overwrites the earlier value.
                        if ("tempId_inf".equals(attrId)) {
                            mcd.tempId = attrValue;
                        } else if ("tempUrl_inf".equals(attrId)) {
                            mcd.tempUrl = attrValue;
                        }
                    }
                    /* <text id="{name}">{property}</text> */
                    else if ("text".equals(xpp.getName())) {
                        attrId = xpp.getAttributeValue(null, "id");
                        if ("title_txt".equals(attrId)) {
                            // The title element's text becomes mcd.title right away; other text
                            // elements are stored under their id only when the element closes.
                            textParse = textZero;
                        } else {
                            textParse = textText;
                            textId = attrId;
                        }
                    }
                    /* <image><data>{image}<data></image> */
                    else if ("image".equals(xpp.getName())) {
                        imageInside = true;
                    } else if ("data".equals(xpp.getName())) {
                        if (imageInside) {
                            // Image data is always stored under this one fixed text key.
                            dataId = "android_ollehmarket_shortcut_img";
                            dataParse = dataText;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("text".equals(xpp.getName())) {
                        if (textParse == textText) {
                            // Stores the last text event seen in the element; an element with no
                            // text stores a null value for its id.
                            mcd.addText(textId, textValue);
                            textId = null;
                            textValue = null;
                        }
                        textParse = textNone;
                    } else if ("data".equals(xpp.getName())) {
                        if (imageInside && dataParse == dataText) {
                            mcd.addText(dataId, dataValue);
                            dataId = null;
                            dataValue = null;
                        }
                        dataParse = dataNone;
                    } else if ("image".equals(xpp.getName())) {
                        imageInside = false;
                    }
                    break;
                case XmlPullParser.TEXT:
                case XmlPullParser.CDSECT:
                    if (textParse == textZero) {
                        mcd.title = xpp.getText();
                        // Only the first text event of the title is taken; resetting the state
                        // makes later text in the same element be ignored.
                        textParse = textNone;
                    }
                    if (textParse == textText) {
                        textValue = xpp.getText();
                    }
                    if (dataParse == dataText && imageInside) {
                        dataValue = xpp.getText();
                    }
                    break;
                default:
                    break;
            }
        }

        // Market app template without a title: use the app name text
        if ("tpExeANDrd".equals(mcd.tempId) && mcd.title == null) {
            mcd.title = mcd.getText("android_ollehmarket_app_name");
        }

        // loadTemplate needs both values, so a title alone is not enough.
        if (mcd.tempId == null || mcd.tempUrl == null) {
            throw new NHGPException("Cannot get template info");
        }
    }

    /**
     * loadTemplate<br>
     * Loads the XSL template from the app's own cache directory, downloading and saving it from the template URL when missing.<br>
     *
     * @param mcd MCodeData
     * @return contents XSL contents
     * @throws IOException IO Exception occurrence
     */
    protected String loadTemplate(MCodeData mcd) throws IOException {
        // The template id becomes the file name, so id abc gives abc.xsl in the cache subfolder.
        String fileName = mcd.tempId + ".xsl";
        File baseDir = new File(context.getCacheDir(), "ollehtouchNFC");
        File templateFile = new File(baseDir, fileName);
        // Rejects ids that resolve outside the cache subfolder, such as ../x, by comparing
        // canonical paths. The trailing separator stops a sibling folder whose name merely starts
        // with the same text from passing.
        if (!templateFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid template id: " + mcd.tempId);
        }
        String resolver = templateFile.getPath();

        String contents = Util.readTextFile(resolver);
        // A missing or empty cached copy triggers a download from tempUrl, which is then saved for
        // later calls with the same id.
        if (contents == null || contents.length() == 0) {
            contents = Util.wgetText(mcd.tempUrl);
            Util.saveFile(contents, baseDir.getPath(), fileName);
        }
        return contents;
    }

/**
 * Callbacks run on the handler thread, not on the thread that posted the operation; each operation
 * reports through either its success method or its error method.
 */
public static interface NHGPListener {
    public void connected(NHGPNetwork network);

    public void connectError(NHGPNetwork network, Exception exception);

    public void disconnected(NHGPNetwork network);

    public void disconnectError(NHGPNetwork network, Exception exception);

    public void sent(NHGPNetwork network, NHGPRequest request);

    public void sendError(NHGPNetwork network, NHGPMessage request, Exception exception);

    public void receiveError(NHGPNetwork network, Exception exception);

    public void received(NHGPNetwork network, NHGPResponse response);

    public void tagInfo(NHGPNetwork network, MCodeData mcodeData);

    public void tagInfoError(NHGPNetwork network, MCodeData mcodeData, Exception exception);
}
}
