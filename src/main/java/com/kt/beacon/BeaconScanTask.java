/*
 * Handles one BLE scan result on a background thread, from the device, rssi and raw scan record
 * given at construction. scanBeacon parses the record and matches its UUID against the configured
 * list. For one fixed UUID it rewrites major and minor, decrypting first when bit 15 is set.
 * Otherwise it falls back to AdvertisementParser for a second fixed UUID. Accepted beacons raise
 * the manager's beaconCount, set its newBeacon flag and update DataListBeacon, and enter and send
 * runnables are posted to the manager's callbackHandler; the result 0 then reaches publishResult
 * through onPostExecute.
 */
package com.kt.beacon;

import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.evrilio.decryption.DecryptionResult;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.parse.AdvertisementParser;
import com.kt.beacon.parse.RawBeaconParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;
import com.kt.beacon.utils.Utils;

import unnamed.BeaconEnterRunnable;
import unnamed.BeaconSendRunnable;

/**
 * ## BeaconScanTask Class
 * @Description Background에서 비콘을 스캔하는 Asynctask
 */
public class BeaconScanTask extends AsyncTask {
    /**
     * Manager whose context, decryption, handler and counters this task reads and writes; also
     * exposed through the static getManager.
     */
    final GIGABeaconManager manager;

    /**
     * Snapshot of a single scan callback's arguments; the task only reads these.
     */
    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;

    /**
     * doInBackground : 백그라운드에서 비콘을 스캔하여 결과를 publishResult()로 전달함
     * @method doInBackground
     * @postExecute(result) for Backgroud statement
     * @return int
     * @param Integer
     */
    @Override
    protected Object doInBackground(Object... params) {
        // scanBeacon returns 0 on its one return path, and that value becomes the result passed to
        // onPostExecute.
        return scanBeacon();

    }

    /**
     * onPostExecute(result)
     * @method onPostExecute
     * @return void
     * @param Integer
     */
    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns scanBeacon's Integer.
        publishResult((Integer)result);
    }

    /**
     * getManager
     * @method getManager
     * @return GIGABeaconManager
     * @param BeaconScanTask
     */
    public static GIGABeaconManager getManager(BeaconScanTask beaconScanTask) {
        return beaconScanTask.manager;
    }

    /**
     * BeaconScanTask
     * @method BeaconScanTask
     * @return Constructor
     * @param GIGABeaconManager, BluetoothDevice, Integer, byte[]
     */
    public BeaconScanTask(GIGABeaconManager manager, BluetoothDevice device, Integer rssi, byte[] scanRecord) {
        this.manager = manager;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * onPreExecute
     * @method onPreExecute
     * @return void
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * scanBeacon : 스캔 결과를 파싱하여 등록된 비콘이면 enter 처리를 하는 메소드
     * @method scanBeacon
     * @return Integer
     * @param Integer
     */
    protected Integer scanBeacon(Integer... params) {
        LogBeacon.i("doInBackground :"+ GIGABeaconManager.skipScan);
        // All four conditions must hold (scanning started, skipScan off, event preference "1",
        // non-null device); otherwise nothing is processed and 0 is returned.
        if(manager.scanStarted && !GIGABeaconManager.skipScan
                && InfoPreference.getISEvent(manager.getContext()).equals("1") && device!=null) {

            DataBeacon beacon = new RawBeaconParser(device, rssi, scanRecord).parseBeacon();
            int major = beacon.getMajor();
            int minor = beacon.getMinor();

            LogBeacon.e(">>>>>"+beacon.getFullLog());
            boolean beaconState= false;
            // Stops at the first UUID equal to the parsed one; each break leaves beaconState as
            // already set.
            for(int i=0; i<Preference.getSettings_beacon_uuid_list(manager.context).size(); i++){
                if (Preference.getSettings_beacon_uuid_list(manager.context).get(i).equals(beacon.getUuid())){

                    if(Preference.getSettings_beacon_uuid_list(manager.context).get(i).equals("A7C3E0510DAB4ED0BA31D583B35CCD61")){
                        // GIGA beacon event
                        LogBeacon.e("GIGA beacon scan !!");
                        // A service-flag beacon breaks out with beaconState false, so it still
                        // goes through the smart beacon fallback below.
                        if(!isServiceBeacon(major)){
                            break;
                        }
                        // Bit 15 (0x8000) selects decryption, e.g. major 0x9001 has it set while
                        // 0x1001 does not.
                        if((major&(1<<15))==(1<<15)){
                            DecryptionResult decryptionResult = manager.decryption.decryption(major, minor);
                            // Any result code other than 2000 is treated as a failure: event "001"
                            // is reported and the match is dropped with beaconState false.
                            if(decryptionResult.getDecryption()!=2000){
                                // 복호화 에러
                                LogBeacon.e("복호화 에러>>>>>");
                                ServerRequester.getInstance().requestBeaconEvent(manager.context, "001");
                                break;
                            }
                            // maskMajor keeps bits 4–7, and packBeaconIds places the low 4 bits of
                            // major above the 16-bit minor: major 0x23, minor 0x0102 gives major
                            // 0x20 and minor 0x30102.
                            major = manager.maskMajor(decryptionResult.getMajor());
                            minor = manager.packBeaconIds(decryptionResult.getMajor(), decryptionResult.getMinor());
                            beacon.setMajor(major);
                            beacon.setMinor(minor);
                        }else{
                            //false flag beacon
                            major = manager.maskMajor(beacon.getMajor());
                            // Reads beacon.getMajor() again because the local major has already
                            // been masked and the unmasked value is needed for packing.
                            minor = manager.packBeaconIds(beacon.getMajor(), beacon.getMinor());
                            beacon.setMajor(major);
                            beacon.setMinor(minor);

                        }
                    }
                    // scan filter 사용 여부
                    if(BeaconState.rssiThreashold == 0 ) { //units are negative
                        // A threshold of 0 disables rssi filtering.
                        beaconState = true;
                    }else if(beacon.getRssi() < Math.abs(BeaconState.rssiThreashold)){
                        beaconState = true;
                    }
                    break;
                }
            }
            //Smart beacon scan
            if(!beaconState) {
                LogBeacon.e("Smart beacon scan ready");
                // Reached only when no accepted UUID match; this parser may return null.
                DataBeacon beacon2 = new AdvertisementParser(device, rssi, scanRecord).parseBeacon();
                if (beacon2 != null) {
                    if (beacon2.getUuid().equals("E115824FC71349C6896005BD2C90D73D")) { //  // Smart beacon 고정 value
                        LogBeacon.e("Smart beacon scan !!");
                        // Only uuid, major and minor are copied, so the rssi checked below is the
                        // one from the raw parse.
                        beacon.setUuid(beacon2.getUuid());
                        beacon.setMajor(beacon2.getMajor());
                        beacon.setMinor(beacon2.getMinor());
                        if (BeaconState.rssiThreashold != 0) {
                            if (beacon.getRssi() < Math.abs(BeaconState.rssiThreashold)) {
                                beaconState = true;
                            }
                        }else{
                            beaconState = true;
                        }
                    }
                }
            }

            if(manager.getListener() != null) {
                // Reports 1 for an accepted beacon and 0 otherwise.
                manager.getListener().onStateChanged(beaconState ? 1:0);
            }

            if(manager.getListener() != null) {
                // Code 3 is sent on every pass that gets past the guard, whether or not a beacon
                // was accepted.
                manager.getListener().onError(3);
            }

            // 비콘이 스캔된 경우 enter 처리를 한다.
            if(beaconState) {
                manager.beaconCount =  GIGABeaconManager.getBeaconCount(manager) + 1;

                manager.newBeacon = true;
                // Runs before updateLimit, so newBeacon reflects whether this beacon was already
                // listed before this scan.
                for(int k=0; k<DataListBeacon.getInstance(manager.getContext()).size(); k++) {
                    DataBeacon temp = DataListBeacon.getInstance(manager.getContext()).get(k);
                    if(Utils.getInstance().isSameBeacon(temp, beacon)) {
                        manager.newBeacon = false;
                        break;
                    }
                }


                // 비콘 데이터에 대한 콜백 처리
                manager.callbackHandler.post(new BeaconEnterRunnable(this,beacon));

                // Beacon 데이터 관리를 위한 entity update
                DataListBeacon.getInstance(manager.getContext()).updateLimit(beacon);

                // 전송이력이 없는 데이터는 전송
                manager.callbackHandler.post(new BeaconSendRunnable(this,beacon));
            }

            // leave 상태 검색
            if(!manager.isLeaveCheckEnabled() ) {
                // When leave checking is enabled the manager's scanStop runs checkLeave instead,
                // so it is called here only when disabled.
                manager.checkLeave();
            }

        }
        return 0;
    }

    /**
     * publishResult
     * @method publishResult
     * @return void
     */
    protected void publishResult(Integer i) {
        // Forwards to AsyncTask's own onPostExecute, bypassing this class's override.
        super.onPostExecute(i);
    }

    /**
     * onCancelled
     * @method onCancelled
     * @return void
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Returns false when bit 12 (0x1000) is set: major 0x1005 gives false, 0x0005 gives true.
     */
    private boolean isServiceBeacon(int major){
        boolean result = true;
        if((major&(1<<12))==(1<<12)){  //service flag bit
            LogBeacon.e("service flag bit is not service ");
            return false;
        }
        return result;
    }

}
