/*
 * Plain holder for a Location and a list of Wi-Fi ScanResult entries, both public, mutable and
 * null until assigned, plus the ViterbiServerWithSelfSensing fixed at construction.
 */
package unnamed;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

import kr.ac.vallavo.isilab.kailos.ViterbiServerWithSelfSensing;

public class LocationHolder {

    public Location location;
    
    public List<ScanResult> scanResults;
    
    final ViterbiServerWithSelfSensing sensing;

    public LocationHolder(ViterbiServerWithSelfSensing svc) {

        this.sensing = svc;
    }

}
