/*
 * Holds one position in one of two shapes. A GPS fix is copied from an Android Location, with
 * provider GPS and only coordinates and accuracy filled. A JSON answer is parsed with provider
 * KAILOS and also fills the building, floor and transition-area fields. The getters for those
 * fields throw KailosException for GPS locations, while coordinates and accuracy are readable in
 * both shapes. The no-argument constructor leaves provider null, so none of those getters throws
 * until a provider is set.
 */
package kr.ac.vallavo.isilab.kailos;

import android.location.Location;

import kr.ac.vallavo.isilab.kailos.internal.common.Validate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KailosLocation {
    /**
     * This flag tells a real accuracy of 0 apart from one that was never set. Accuracy is only
     * written through setAccuracy, which raises the flag.
     */
    private boolean accuracySet = false;
    private float accuracy = 0f;
    private String buildingId;
    private String buildingName;
    private String floorId;
    private Integer floorLevel;
    private double latitude;
    private double longitude;
    private LocationProvider provider;
    private String transitionAreaId;

    public KailosLocation() {
    }

    public KailosLocation(Location gpsLocation) {
        Validate.notNull(gpsLocation, "gpsLocation");
        this.provider = LocationProvider.GPS;
        this.longitude = gpsLocation.getLongitude();
        this.latitude = gpsLocation.getLatitude();
        setAccuracy(gpsLocation.getAccuracy());
    }

    public KailosLocation(String rawJson) throws JSONException {
        parseJson(rawJson);
    }

    public String getBuildingId() {
        if (this.provider == LocationProvider.GPS) {
            // The NullPointerException is attached only as the cause; the type actually thrown is
            // KailosException. The four getters below that read floor, transition-area or
            // building-name data apply the same GPS check.
            throw new KailosException("getBuildingId() method is not available if location provider is GPS", new NullPointerException());
        }
        return this.buildingId;
    }

    public void setBuildingId(String buildingId2) {
        this.buildingId = buildingId2;
    }

    public int getFloorLevel() {
        if (this.provider == LocationProvider.GPS) {
            throw new KailosException("getFloorLevel() method is not available if location provider is GPS", new NullPointerException());
        }
        // Unboxing throws NullPointerException when no level has been parsed or set, for example
        // on an instance built with the no-argument constructor.
        return this.floorLevel.intValue();
    }

    public void setFloorLevel(Integer floorLevel2) {
        this.floorLevel = floorLevel2;
    }

    public String getFloorId() {
        if (this.provider == LocationProvider.GPS) {
            throw new KailosException("getFloorId() method is not available if location provider is GPS", new NullPointerException());
        }
        return this.floorId;
    }

    public void setFloorId(String floorId2) {
        this.floorId = floorId2;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude2) {
        this.longitude = longitude2;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude2) {
        this.latitude = latitude2;
    }

    public String getTransitionAreaId() {
        if (this.provider == LocationProvider.GPS) {
            throw new KailosException("getTransitionAreaId() method is not available if location provider is GPS", new NullPointerException());
        }
        return this.transitionAreaId;
    }

    public void setTransitionAreaId(String transitionAreaId2) {
        this.transitionAreaId = transitionAreaId2;
    }

    public String getBuildingName() {
        if (this.provider == LocationProvider.GPS) {
            throw new KailosException("getBuildingName() method is not available if location provider is GPS", new NullPointerException());
        }
        return this.buildingName;
    }

    public void setBuildingName(String buildingName2) {
        this.buildingName = buildingName2;
    }

    public boolean hasAccuracy() {
        return this.accuracySet;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(float accuracy2) {
        this.accuracy = accuracy2;
        this.accuracySet = true;
    }

    public LocationProvider getProvider() {
        return this.provider;
    }

    public void setProvider(LocationProvider provider2) {
        this.provider = provider2;
    }

    /**
     * A GPS-built location returns false here unless setTransitionAreaId was called, because that
     * constructor never sets the id.
     */
    public boolean isInServiceBoundary() {
        return this.transitionAreaId != null;
    }

    private void parseJson(String kailosRawJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(kailosRawJson);
        // A missing or JSON-null "type" selects the short form. It reads only "bd" and "floorID"
        // and leaves buildingId and transitionAreaId null. Any other value selects the long form
        // with its four string fields. In both forms a missing key throws JSONException.
        if (jsonObject.isNull("type")) {
            this.buildingName = jsonObject.getString("bd");
            this.floorId = jsonObject.getString("floorID");
        } else {
            this.buildingName = jsonObject.getString("buildingName");
            this.floorId = jsonObject.getString("floorId");
            this.buildingId = jsonObject.getString("buildingId");
            this.transitionAreaId = jsonObject.getString("transitionAreaId");
        }
        // "level" is read as a string and then parsed, so "3" gives 3. A non-numeric string throws
        // NumberFormatException rather than JSONException.
        this.floorLevel = Integer.valueOf(Integer.parseInt(jsonObject.getString("level")));
        setAccuracy((float) jsonObject.getDouble("err"));
        // The pair is ordered longitude first: {"coordinate":[127.0, 37.5]} sets longitude 127.0
        // and latitude 37.5.
        JSONArray locationArray = jsonObject.getJSONObject("lnglat").getJSONArray("coordinate");
        this.longitude = locationArray.getDouble(0);
        this.latitude = locationArray.getDouble(1);
        this.provider = LocationProvider.KAILOS;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KailosLocation\n");
        builder.append("\n\tLoc: (" + this.longitude + ", " + this.latitude + ")");
        if (this.accuracySet) {
            builder.append("\n\tAccuracy: " + this.accuracy);
        }
        builder.append("\n\tBuilding Id: " + this.buildingId).append("\n\tBuilding Name: " + this.buildingName).append("\n\tFloor Id: " + this.floorId).append("\n\tFloor Level: " + this.floorLevel).append("\n\tTA Id: " + this.transitionAreaId);
        return builder.toString();
    }
}
