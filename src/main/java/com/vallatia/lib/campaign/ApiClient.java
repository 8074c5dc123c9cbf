/*
 * Sends campaign requests to a carrier-specific gateway over HTTP POST and turns the replies into
 * response objects. The two public request methods bind the whole process to a cellular network,
 * build the request JSON, call postRequest, and then unbind again. postRequest checks
 * connectivity, opens the connection, writes the body with one delayed retry, and reads the reply;
 * every failure inside it collapses to an empty string. The cellular binding is process-wide
 * state, so each bindCellularNetwork call must be paired with unbindNetwork.
 */
package com.vallatia.lib.campaign;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.widget.Toast;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignPrefs;
import com.vallatia.lib.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient
{
    public static final String SUCCESS_CODE = "SUCCESS";

    /**
     * Only static methods; no instances.
     */
    private ApiClient() {}

    /**
     * Returns null when the gateway sends no body. If the sleep is interrupted or the body fails
     * to parse, the exception propagates after unbindNetwork runs.
     */
    public static CellIdResponse requestCellId(final CellIdRequest request) throws InterruptedException, JSONException
    {
        bindCellularNetwork();

        CellIdResponse cellIdResponse = null;
        try
        {
        // Spreads requests from different devices over up to five seconds. For a non-negative
        // device ID of 123456789 the delay is 123456789 % 5000 = 1789 ms, and the wake lock lasts
        // 2789 ms, so the CPU stays awake for the sleep plus one second.
        long delay = (DeviceInfo.getLongDeviceId() % 5000);
        acquireWakeLock(1000 + delay);
        CbsLog.debug("Wait request cell ID : " + delay + "(ms)");
        //Delay
        Thread.sleep(delay);
        // postRequest returns "" for every transport failure, so a failed request also ends in a
        // null result.
        String responseBody = postRequest("chkCellId.do", request.buildJson().toString());

        if (!responseBody.isEmpty())
        {
            cellIdResponse = new CellIdResponse(responseBody);
        }

        }
        finally
        {
            unbindNetwork();
        }
        return cellIdResponse;
    }

    /**
     * Builds an ad URL request for the campaign stored under campKey and returns the parsed reply,
     * or null on an empty reply or on any exception, which is logged and swallowed.
     */
    public static AdUrlResponse requestAdUrl(final String campKey)
    {
        bindCellularNetwork();
        AdUrlResponse adUrlResponse = null;

        try
        {
            CampaignPrefs prefs = new CampaignPrefs();

            JSONObject campaignPrefs = prefs.getJsonObject(campKey);
            String receivedCellId = campaignPrefs.getString("receiveCellID");
            CbsLog.debug("requestAdUrl cell ID====" + receivedCellId);

            // An empty stored cell ID falls back to the device's current LTE cell ID.
            if (receivedCellId == null || "".equals(receivedCellId))
            {
                receivedCellId = DeviceInfo.getLTECellID();
            }

            AdUrlRequest reqAdUrl = new AdUrlRequest();
            reqAdUrl.setAppId(DeviceInfo.getAppName());
            reqAdUrl.setCampKey(campKey);
            reqAdUrl.setAppVersion(DeviceInfo.getAppVersion());
            reqAdUrl.setCellId(receivedCellId);
            reqAdUrl.setDisplayDate(DeviceInfo.getCurrentTime());
            reqAdUrl.setModel(DeviceInfo.getDeviceName());

            String responseBody = postRequest("chkAdUrl.do", reqAdUrl.buildJson().toString());

            if (!responseBody.isEmpty())
            {
                adUrlResponse = new AdUrlResponse(responseBody);
            }
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
        }

        // Runs after the catch, so the binding is released whether or not the request threw an
        // exception.
        unbindNetwork();

        return adUrlResponse;
    }

    /**
     * Returns the response body, or "" when there is no connected network, the connection cannot
     * be opened, the body cannot be written on either attempt, or reading fails.
     */
    private static String postRequest(final String url, final String params)
    {
        ConnectivityManager cm =
                (ConnectivityManager) AgentConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String result = "";

        if (activeNetwork != null && activeNetwork.isConnected())
        {
            // permitAll lifts StrictMode's ban on network access for this thread, so the blocking
            // calls below can run even on the main thread.
            if (Build.VERSION.SDK_INT > 9)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            URL connectionURL = buildUrl(url);
            HttpURLConnection BPECertConnection = openConnection(connectionURL);
            CbsLog.info("[REQ_GW] " + connectionURL + " : " + params);
            // A null URL from buildUrl makes openConnection fail inside its catch and return null,
            // which ends here with "".
            if (BPECertConnection == null)
            {
                return result;
            }

            // On a first write failure the screen is woken with an interactive wake lock, the
            // thread waits 5 s, and the same connection is tried once more; a second failure
            // disconnects and gives up.
            if (!writeBody(BPECertConnection, params))
            {
                acquireInteractiveWakeLock();
                try
                {
                    Thread.sleep(5000);
                }
                catch (InterruptedException e)
                {
                    CbsLog.logException(e);
                }
                CbsLog.info("retry...");

                if (!writeBody(BPECertConnection, params))
                {
                    BPECertConnection.disconnect();
                    CbsLog.info("request fail...");
                    return result;
                }
            }

            result = readResponse(BPECertConnection);
        }
        else
        {
            // With no connected network, a short toast is shown and "" is returned.
            Toast.makeText(AgentConfig.context, "인터넷을 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    /**
     * Reads the whole body line by line and joins the lines without separators, so line breaks in
     * the reply are dropped. The connection is always disconnected in finally, and any error,
     * including an error status that makes getInputStream throw, yields "".
     */
    private static String readResponse(HttpURLConnection BPECertConnection)
    {
        StringBuilder responseBody = new StringBuilder();
        try
        {
            // Content length is -1 when the server does not send it; use the default buffer then
            int contentLength = BPECertConnection.getContentLength();
            BufferedReader bufferedReader = contentLength > 0
                    ? new BufferedReader(new InputStreamReader(BPECertConnection.getInputStream()), contentLength)
                    : new BufferedReader(new InputStreamReader(BPECertConnection.getInputStream()));
            while (true)
            {
                String str = bufferedReader.readLine();
                if (str == null)
                    break;

                responseBody.append(str);
            }

            bufferedReader.close();

            CbsLog.info("[RES_GW] " + responseBody.toString());
        }
        catch (Exception e)
        {
            CbsLog.logThrowable(e);
            return "";
        }
        finally
        {
            BPECertConnection.disconnect();
        }

        return responseBody.toString();
    }

    /**
     * Writes params in the platform default charset, which on Android is UTF-8 and matches the
     * Content-Type header. Returns false instead of throwing on a timeout or other IOException, so
     * postRequest can retry.
     */
    private static boolean writeBody(final HttpURLConnection connection, final String params)
    {
        boolean isSuccess = false;

        try
        {
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(params.getBytes());
            outputStream.flush();
            outputStream.close();

            isSuccess = true;
        }
        catch (SocketTimeoutException e)
        {
            CbsLog.error("[SOCKET_TIMEOUT]" + connection.getURL() + ", param : " + params);
            CbsLog.logThrowable(e);
        }
        catch (IOException e)
        {
            CbsLog.logThrowable(e);
        }

        return isSuccess;
    }

    /**
     * Appends the endpoint name to the current carrier's gateway base URL, e.g. base +
     * "chkAdUrl.do". If no base URL is mapped, the string starts with "null", URL construction
     * fails, and null is returned.
     */
    private static URL buildUrl(String url)
    {
        URL connectionURL = null;

        try
        {
            final String urlAddr = AgentConfig.GATEWAY_URLS.get(Carrier.getCurrent());
            connectionURL = new URL(urlAddr + url);
        }
        catch (Exception e)
        {
            CbsLog.logException(e);
        }
        return connectionURL;
    }

    /**
     * Configures a POST that both sends and reads a JSON body, with 5 s connect and read timeouts;
     * null is returned if the URL is null or opening fails.
     */
    private static HttpURLConnection openConnection(final URL url)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        }
        catch(Exception e)
        {
            CbsLog.logThrowable(e);
        }

        return connection;
    }

    /**
     * Picks the first network with internet capability over cellular transport and binds the whole
     * process to it, so later sockets on any thread use cellular even when Wi-Fi is active. If
     * none is found, sel stays null, and binding to null clears any binding instead.
     */
    private static void bindCellularNetwork()
    {
        ConnectivityManager cm =
                (ConnectivityManager) AgentConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        CbsLog.debug("current active network : " + cm.getActiveNetworkInfo());

        if (Build.VERSION.SDK_INT >= 21)
        {
            Network[] networks = cm.getAllNetworks();
            Network sel = null;

            for (Network n : networks)
            {
                NetworkCapabilities nc = cm.getNetworkCapabilities(n);

                if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                {
                    sel = n;
                    break;
                }
            }

            boolean isSuccess;

            // API 23 added the instance method; API 21 and 22 use the static one.
            if (Build.VERSION.SDK_INT >= 23)
            {
                isSuccess = cm.bindProcessToNetwork(sel);
            }
            else
            {
                isSuccess = ConnectivityManager.setProcessDefaultNetwork(sel);
            }

            CbsLog.debug("set TRANSPORT to cellular : " + isSuccess);
        }
        else
        {
            // for < LOLLIPOP
            cm.setNetworkPreference(ConnectivityManager.TYPE_MOBILE);
        }
    }

    /**
     * Reverses bindCellularNetwork by clearing the process binding; before API 21 it sets the
     * preference to Wi-Fi rather than restoring an earlier value.
     */
    private static void unbindNetwork()
    {
        ConnectivityManager cm =
                (ConnectivityManager) AgentConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= 23)
        {
            cm.bindProcessToNetwork(null);
        }
        else if (Build.VERSION.SDK_INT >= 21)
        {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
        else
        {
            cm.setNetworkPreference(ConnectivityManager.TYPE_WIFI);
        }

        CbsLog.debug("reset TRANSPORT");
    }

    /**
     * Turns the screen on at full brightness for at most 20 s. The lock is not released explicitly
     * and ends by timeout, and ON_AFTER_RELEASE keeps the screen on a little longer afterwards.
     */
    public static void acquireInteractiveWakeLock()
    {
        PowerManager powerManager = (PowerManager) AgentConfig.context.getSystemService(Context.POWER_SERVICE);
        CbsLog.debug("[ Interactive Check ]" + powerManager.isScreenOn());
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "[CBS_AGENT]");
        wakeLock.acquire(20000);
    }

    /**
     * Keeps the CPU running with the screen off until the timeout ends the lock.
     */
    private static void acquireWakeLock(final long timeoutMillis)
    {
        PowerManager powerManager = (PowerManager) AgentConfig.context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "[CBS_AGENT]");
        wakeLock.acquire(timeoutMillis);
        CbsLog.debug("Wake : " + timeoutMillis + "(ms)");
    }

    /**
     * Posts the survey and discards the reply; unlike the two request methods, it does not bind
     * the cellular network first.
     */
    public static void sendPilotSurvey(PilotSurveyRequest pilotSurveyRequest)
    {
        postRequest("pilotSurvey.do", pilotSurveyRequest.buildJson().toString());
    }


}
