package kr.ac.vallavo.isilab.kailos.internal.models;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

/**
 * One HTTP request to a Kailos server. The extra travels with the request so the reply can be
 * judged against the scans and GPS fix that produced it.
 */
public class KailosRequest {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private String url;
    private String method;
    private String body;
    private boolean sessionEnabled;
    private Extra extra;

    /**
     * Wi-Fi scans and GPS fix (null when none) sent with a location request.
     */
    public static class Extra {
        private final List<ScanResult> scans;
        private final Location gpsLocation;

        public Extra(List<ScanResult> scans, Location gpsLocation) {
            this.scans = scans;
            this.gpsLocation = gpsLocation;
        }

        public List<ScanResult> getScans() {
            return scans;
        }

        public boolean containGpsLocation() {
            return gpsLocation != null;
        }

        public Location getGpsLocation() {
            return gpsLocation;
        }
    }

    public static KailosRequest createPostRequest(String url, String payload, boolean sessionEnabled) {
        KailosRequest request = new KailosRequest();
        request.url = url;
        request.method = METHOD_POST;
        request.body = payload;
        request.sessionEnabled = sessionEnabled;
        return request;
    }

    public static KailosRequest createGetRequest(String url) {
        KailosRequest request = new KailosRequest();
        request.url = url;
        request.method = METHOD_GET;
        return request;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "KailosRequest{" + method + " " + url + (body == null ? "" : " body:" + body) + "}";
    }
}
