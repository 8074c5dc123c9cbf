package kr.ac.vallavo.isilab.kailos.internal;

import kr.ac.vallavo.isilab.kailos.KailosLocation;
import kr.ac.vallavo.isilab.kailos.LocationResultType;

/**
 * Holds a result type together with its location, both stored as given. Either may be null.
 */
public class ResultSet {

    private LocationResultType locationResultType;
    private KailosLocation kailosLocation;

    public ResultSet(LocationResultType locationResultType, KailosLocation kailosLocation) {
        this.locationResultType = locationResultType;
        this.kailosLocation = kailosLocation;
    }

    public LocationResultType getLocationResultType() {
        return locationResultType;
    }

    public KailosLocation getKailosLocation() {
        return kailosLocation;
    }

    @Override
    public String toString() {
        return "ResultSet{" +
                "resultType=" + locationResultType +
                ", kailosLocation=" + kailosLocation +
                '}';
    }
}
