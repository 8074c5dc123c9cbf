/*
 * Sends Wi-Fi scan results to the engine URL and turns the reply into a classified KailosLocation
 * for the listener. estimateLocation builds a JSON payload and wraps it in a POST request. It
 * attaches the scans and any GPS fix as an Extra and runs the request on a KailosRequestAsyncTask,
 * with this object as the task's listener. onCompleted then chooses a LocationResultType from
 * three inputs: whether a location came back, whether it has a transition-area id, and whether a
 * GPS fix was given. It consults TAManager when GPS boundary checks are on.
 */
package kr.ac.vallavo.isilab.kailos;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosRequest;
import kr.ac.vallavo.isilab.kailos.internal.models.KailosResponse;
import kr.ac.vallavo.isilab.kailos.internal.models.TransitionArea;
import kr.ac.vallavo.isilab.kailos.internal.positioning.KailosRequestAsyncTask;
import kr.ac.vallavo.isilab.kailos.internal.positioning.KailosRequestAsyncTask.Listener;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager;

import org.json.JSONException;

public class ViterbiServer extends PositioningAlgorithm implements Listener {
    private static final String LOG_TAG = ViterbiServer.class.getSimpleName();
    /**
     * Read when the response arrives, not when the request is sent, so changing it affects
     * requests already in flight.
     */
    private boolean gpsBoundaryEnabled = true;
    /**
     * Copied into each request when it is created, so a change affects only later requests.
     */
    private boolean sessionEnabled = true;

    @Override // kr.ac.vallavo.isilab.kailos.PositioningAlgorithm
    protected void estimateLocation(List<ScanResult> wifiScanResults) {
        estimateLocation(wifiScanResults, (Location) null);
    }

    @Override // kr.ac.vallavo.isilab.kailos.PositioningAlgorithm
    protected void estimateLocation(List<ScanResult> wifiScanResults, Location gpsLocation) {
        KailosRequest request = createRequest(buildPayload(wifiScanResults));
        request.setExtra(new KailosRequest.Extra(wifiScanResults, gpsLocation));
        sendRequest(request);
    }

    public boolean isInServiceBoundary(Location gpsLocation) {
        return TAManager.isInTA(gpsLocation.getLongitude(), gpsLocation.getLatitude());
    }

    public String getBuildingIdIfInServiceBoundary(Location gpsLocation) {
        TransitionArea transitionArea = TAManager.getTA(gpsLocation);
        if (transitionArea == null) {
            return null;
        }
        return transitionArea.getBuildingId();
    }

    public void enableSession(boolean sessionEnabled2) {
        this.sessionEnabled = sessionEnabled2;
    }

    public boolean isSessionEnabled() {
        return this.sessionEnabled;
    }

    public void enableGpsBoundary(boolean gpsEnabled) {
        this.gpsBoundaryEnabled = gpsEnabled;
    }

    public boolean isGpsBoundaryEnabled() {
        return this.gpsBoundaryEnabled;
    }

    private void sendRequest(KailosRequest request) {
        Logger.log(LoggingBehavior.REQUESTS, LOG_TAG, request.toString());
        KailosRequestAsyncTask task = new KailosRequestAsyncTask(this);
        // From API 11, a plain execute() runs tasks one at a time; the thread pool lets several
        // requests run at once.
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        } else {
            task.execute(request);
        }
    }

    @NonNull
    private KailosRequest createRequest(String payload) {
        return KailosRequest.createPostRequest(KailosSdk.getKailosEngineUrl(), payload, this.sessionEnabled);
    }

    @NonNull
    private String buildPayload(List<ScanResult> wifiScanResults) {
        HashMap<String, String> data = new HashMap<>();
        if (wifiScanResults == null) {
            data.put("wifi", "[]");
        } else {
            data.put("wifi", buildWifiJson(wifiScanResults));
        }
        // gps is sent as an empty array and pressure as the string "0.0". The GPS fix, when given,
        // travels only in the request's Extra, where it is used to classify the reply.
        data.put("gps", "[]");
        data.put("pressure", "\"" + Float.toString(0.0f) + "\"");
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // HashMap iteration order is unspecified, so the key order in the JSON can vary. The
        // counter puts a comma after every entry but the last; with three keys, that is after the
        // first two.
        int i = 0;
        int size = data.size();
        for (String key : data.keySet()) {
            builder.append("\"" + key + "\":" + data.get(key));
            int i2 = i + 1;
            if (i != size - 1) {
                builder.append(",");
            }
            i = i2;
        }
        builder.append("}");
        return builder.toString();
    }

    private boolean isNullLocation(KailosLocation location) {
        return location == null;
    }

    @Override
    public void onCompleted(KailosResponse response) {
        KailosLocation location;
        Logger.log(LoggingBehavior.REQUESTS, LOG_TAG, response.toString());
        if (this.locationListener != null) {
            if (response.hasError()) {
                this.locationListener.onFail(response.getError());
                return;
            }
            KailosRequest.Extra extra = response.getRequest().getExtra();
            String responseBody = response.getResponseBody();
            try {
                // An empty body becomes a null location instead of being parsed.
                if (!responseBody.equals("")) {
                    location = new KailosLocation(responseBody);
                } else {
                    location = null;
                }
                // The two null-location branches must come first, because the later branches call
                // location.isInServiceBoundary().
                if (isNullLocation(location) && !extra.containGpsLocation()) {
                    this.locationListener.onReceivedLocation(LocationResultType.NOT_FOUND_LOCATION, null);
                } else if (isNullLocation(location) && extra.containGpsLocation()) {
                    Location gpsLocation = extra.getGpsLocation();
                    // With boundary checks on, the GPS fix decides: OUTDOOR when TAManager.getTA
                    // finds no area, IN_SERVICE_BOUNDARY when it finds one. With the checks off,
                    // this branch gives OUTDOOR. In every case the reported location is built from
                    // the GPS fix.
                    if (this.gpsBoundaryEnabled) {
                        if (TAManager.getTA(gpsLocation) == null) {
                            this.locationListener.onReceivedLocation(LocationResultType.OUTDOOR, new KailosLocation(gpsLocation));
                        } else {
                            this.locationListener.onReceivedLocation(LocationResultType.IN_SERVICE_BOUNDARY, new KailosLocation(gpsLocation));
                        }
                    } else {
                        this.locationListener.onReceivedLocation(LocationResultType.OUTDOOR, new KailosLocation(extra.getGpsLocation()));
                    }
                } else if (location.isInServiceBoundary() && !extra.containGpsLocation()) {
                    this.locationListener.onReceivedLocation(LocationResultType.IN_SERVICE_BOUNDARY, location);
                } else if (location.isInServiceBoundary() && extra.containGpsLocation()) {
                    // The server location is replaced by the GPS fix. With boundary checks off,
                    // the result stays IN_SERVICE_BOUNDARY.
                    Location gpsLocation2 = extra.getGpsLocation();
                    if (this.gpsBoundaryEnabled) {
                        if (TAManager.getTA(gpsLocation2) == null) {
                            this.locationListener.onReceivedLocation(LocationResultType.OUTDOOR, new KailosLocation(gpsLocation2));
                        } else {
                            this.locationListener.onReceivedLocation(LocationResultType.IN_SERVICE_BOUNDARY, new KailosLocation(gpsLocation2));
                        }
                    } else {
                        this.locationListener.onReceivedLocation(LocationResultType.IN_SERVICE_BOUNDARY, new KailosLocation(gpsLocation2));
                    }
                } else {
                    // A location without a transition-area id lands here whether or not a GPS fix
                    // was given. For example, a reply without "type" parses with a null
                    // transitionAreaId and is reported as IN_SERVICE_BUILDING.
                    this.locationListener.onReceivedLocation(LocationResultType.IN_SERVICE_BUILDING, location);
                }
            } catch (JSONException e) {
                // The parse failure leaves onCompleted as a KailosException instead of reaching
                // the listener's onFail.
                throw new KailosException("Fail to parse a response of kailosLocation to json");
            }
        }
    }

    private String buildWifiJson(List<ScanResult> wifiScanResults) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (int i = 0; i < wifiScanResults.size(); i++) {
            ScanResult scanResult = wifiScanResults.get(i);
            buffer.append("{");
            buffer.append("\"bssid\": \"" + scanResult.BSSID + "\",");
            // Each entry looks like {"bssid": "<BSSID>","rss": "-60"}, with the signal level sent
            // as a string. An empty list gives [].
            buffer.append("\"rss\": \"" + scanResult.level + "\"");
            buffer.append("}");
            if (i != wifiScanResults.size() - 1) {
                buffer.append(",");
            }
        }
        buffer.append("]");
        return buffer.toString();
    }
}
