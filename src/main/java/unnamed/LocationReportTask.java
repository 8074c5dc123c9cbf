/*
 * Builds a list of name/value pairs describing the device, SDK, touch event, mobile network cell
 * and current position, and hands it to EchossManager.sendLog for the "/log/SL0010.action" path.
 * Everything is gathered when run executes, not at construction, so the static network and cell
 * fields of EchossManager are read with their values at that moment. Latitude and longitude come
 * from the shared EchossManager instance and fall back to 0.0 when both GPS and network providers
 * are off.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.nortadex.echosdk.EchossManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LocationReportTask implements Runnable {

    private EchossManager manager;

    private String touchType;

    private int inputDotCount;

    private boolean magicFingerYn;

    /**
     * Must hold at least 14 characters: characters 0 to 7 become tchDt and 8 to 13 become tchTm; a
     * shorter string makes run throw StringIndexOutOfBoundsException before anything is sent.
     */
    private String touchDateTime;

    private Context context;

    public LocationReportTask(final EchossManager echosssdk, final String tchTyp, final int inputDotCnt,
            final boolean isMagicFinger, final String printTime, final Context context) {
        this.manager = echosssdk;
        touchType = tchTyp;
        inputDotCount = inputDotCnt;
        magicFingerYn = isMagicFinger;
        touchDateTime = printTime;
        this.context = context;
    }

    @Override
    public final void run() {
        final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("svcCd", EchossManager.serviceCode));
        params.add(new BasicNameValuePair("equipNo", manager.getEquipNo()));
        params.add(new BasicNameValuePair("osTyp", "A"));
        params.add(new BasicNameValuePair("osVer", android.os.Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("modlNm", android.os.Build.MODEL));
        params.add(new BasicNameValuePair("sdkVer", EchossManager.getSdkVersion()));
        params.add(new BasicNameValuePair("tchTyp", touchType));
        params.add(new BasicNameValuePair("inputDotCnt", String.valueOf(inputDotCount)));
        // The boolean is sent as the letter "Y" or "N".
        params.add(new BasicNameValuePair("mgcFgrYn", magicFingerYn ? "Y" : "N"));
        params.add(new BasicNameValuePair("tchDt", touchDateTime.substring(0, 8)));
        params.add(new BasicNameValuePair("tchTm", touchDateTime.substring(8, 14)));
        params.add(new BasicNameValuePair("netTyp", EchossManager.networkType));
        params.add(new BasicNameValuePair("mcc", EchossManager.mobileCountryCode));
        params.add(new BasicNameValuePair("mnc", EchossManager.mobileNetworkCode));
        params.add(new BasicNameValuePair("lac", EchossManager.locationAreaCode));
        params.add(new BasicNameValuePair("cellId", EchossManager.cellId));
        params.add(new BasicNameValuePair("basestationId", EchossManager.baseStationId));
        params.add(new BasicNameValuePair("cdmaLati", EchossManager.baseStationLatitude));
        params.add(new BasicNameValuePair("cdmaLongti", EchossManager.baseStationLongitude));

        double lati = 0.0;
        double longti = 0.0;

        // The location service comes from EchossManager.getAppContext(), not from the task's own
        // context.
        final LocationManager localmanager = (LocationManager) EchossManager.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // Either provider being enabled is enough to read coordinates; only when both are disabled
        // do the 0.0 defaults go out, sent as the string "0.0".
        if (!localmanager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !localmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        } else {
            lati = EchossManager.getInstanceWithContext(EchossManager.getStoredContext()).getLatitude();
            longti = EchossManager.getInstanceWithContext(EchossManager.getStoredContext()).getLongitude();
        }

        params.add(new BasicNameValuePair("lati", String.valueOf(lati)));
        params.add(new BasicNameValuePair("longti", String.valueOf(longti)));

        // Sent with the context passed to the constructor, while the location lookup above went
        // through EchossManager's stored contexts.
        manager.sendLog(context, "/log/SL0010.action", params);
    }

}
