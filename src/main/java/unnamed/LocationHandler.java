/*
 * On each message it reads the current GPS fix, stores it in two preference files and chooses
 * whether to connect based on a coordinate box. Whichever branch runs, it reschedules the service
 * alarm with delaySec times mode and then sends message 2 to the service's messageHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Preparence;

public class LocationHandler extends Handler
{
    final O2OService service;
    
    public LocationHandler(O2OService service) {
        this.service = service;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        // The update runs only when a GPS object exists, a location is available and the service
        // message does not contain "NEW". Otherwise only the alarm is rescheduled, with whatever
        // mode is already set.
        if (service.gpsInfo != null && service.isGetLocation() && !service.message.contains("NEW")) {
            final Preparence pref = new Preparence(service.getApplicationContext(), "userposition", 0);
            final double deviceIntLatitude = service.gpsInfo.getLatitude();
            final double deviceIntLongitude = service.gpsInfo.getLongitude();
            Preparence pushnf = new Preparence(service.getApplicationContext(), "push_count", 0);
            // The previous position comes from the "push_count" preferences and defaults to "0",
            // so with nothing saved the distance is measured from 0,0. That distance is used only
            // in the log line below.
            service.lastLatitude = Double.parseDouble(pushnf.getPrefrenceData("latitude", "0"));
            service.lastLongitude = Double.parseDouble(pushnf.getPrefrenceData("longitude", "0"));
            final double distance = service.calDistance(service.lastLatitude, service.lastLongitude, deviceIntLatitude, deviceIntLongitude);
            // mode is set to 1 before it is saved as "multi_wait" and before it multiplies
            // delaySec. The alarm in this branch therefore uses delaySec unchanged, for example
            // 300 stays 300.
            service.mode = 1;
            service.showToastAndLog("distance" + (int)distance + "m  and time  = " + service.delaySec + " sec");
            pref.putPrefrenceData("multi_wait", service.mode);
            service.lastLatitude = deviceIntLatitude;
            service.lastLongitude = deviceIntLongitude;
            // Coordinates are stored only when both are positive. A 0,0 fix, or one with a
            // negative value, leaves service.latitude/longitude and both preference files
            // unchanged, while lastLatitude/lastLongitude have already been overwritten above.
            if (deviceIntLatitude > 0.0 && deviceIntLongitude > 0.0) {
                service.latitude = deviceIntLatitude;
                service.longitude = deviceIntLongitude;
                pushnf.putPrefrenceData("latitude", "" + service.latitude);
                pushnf.putPrefrenceData("longitude", "" + service.longitude);
                pref.putPrefrenceData("latitude", "" + service.latitude);
                pref.putPrefrenceData("longitude", "" + service.longitude);
            }
            // Only connect when the position lies inside the expected coordinate range
            if (deviceIntLatitude >= 30.0 && deviceIntLatitude <= 40.0 && deviceIntLongitude >= 120.0 && deviceIntLongitude <= 130.0) {
                service.ConnectOnoff(true, true, false);
            }
            else {
                Func.SaveLogFile("O2O", "[Wrong position !!!]" + ", // O2O_PUSH_COUNT = " + O2OService.getPushCount(service) + ", // O2O_PUSH_DATE = " + Func.getCurrentDate());
                service.showToastAndLog("wrong number // lat = " + deviceIntLatitude + ", // lon = " + deviceIntLongitude);
            }
            O2OService.setServiceAlarm(service, service.getApplicationContext(), service.delaySec * service.mode);
        }
        else {
            O2OService.setServiceAlarm(service, service.getApplicationContext(), service.delaySec * service.mode);
            service.showToastAndLog("gps object is null !! ");
        }
        // Message 2 is sent on both branches, always after the alarm has been set.
        service.messageHandler.sendEmptyMessage(2);
    }
}
