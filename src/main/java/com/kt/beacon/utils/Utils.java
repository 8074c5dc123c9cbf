/*
 * Collects helpers for device identity, Bluetooth, Wi-Fi, location, network, encoding and time,
 * all reached through one lazily created shared instance. Most methods use the Context only to
 * fetch a system service or the package manager and return at once. The identity hashes share one
 * path: a device id or MAC address goes through md5 twice, each pass rendered as hex by
 * bytesToHex, then lowercased. The only mutable state is the running flag, which runIfEnabled and
 * schedule read and clear before posting task on handler.
 */
package com.kt.beacon.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.kt.beacon.BeaconState;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataBeacon.RANGE;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.Callable;

import unnamed.DelayedFlagRunnable;
import unnamed.HangulAlnumInputFilter;
import unnamed.AlnumInputFilter;
import unnamed.HangulInputFilter;

public final class Utils {

    /**
     * getInstance creates this without locking, so the first call must come from a single thread
     * that has a Looper, because the handler field is built with new Handler().
     */
    private static Utils instance = null;
    /**
     * Starts true; schedule sets it false, and runIfEnabled skips its callable until something
     * sets it true again.
     */
    private boolean running = true;
    Handler handler = new Handler();

    Runnable task = new DelayedFlagRunnable(this);

    public InputFilter firstFilter = new HangulAlnumInputFilter(this);
    public InputFilter secondFilter = new AlnumInputFilter(this);
    public InputFilter thirdFilter = new HangulInputFilter(this);

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }

        return instance;
    }

    /**
     * 비콘이 송신하는 txPower 대비 측정된 RSSI 비율로 기기와 비콘 사이의 거리를 추정한다.
     * rssi가 0이면 -1, 계산 결과가 무한대이면 0을 반환한다.
     */
    public double calculateAccuracy(int txPower, int rssi) {
        if (0 == rssi) {
            return -1.0;
        }

        // Ratio of measured RSSI to the calibrated txPower, both normally negative dBm, so a
        // weaker signal gives a ratio above 1; txPower 0 makes an infinity, which the checks below
        // turn into 0.
        double dist = rssi * 1d / txPower;

        // A negative ratio (signs differ) also lands here, and the even exponent 10 keeps the
        // result positive.
        if (dist < 1) {
            double result = Math.pow(dist, 10);
            if (!Double.isInfinite(result))
                return result;
        } else {
            // Curve for ratios of 1 and up: txPower -59 with rssi -59 gives ratio 1 and 0.89976 +
            // 0.111 = 1.01076; rssi -65 gives ratio about 1.10 and roughly 2.0.
            double result = 0.89976 * Math.pow(dist, 7.7095) + 0.111;
            if (!Double.isInfinite(result))
                return result;
        }

        return 0;
    }

    public Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // decodeStream consumes the body before finally disconnects; it yields null for data
            // that is not a decodable image, and an IOException also ends in the null below.
            return BitmapFactory.decodeStream(urlConnection.getInputStream());
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        return null;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network means not connected; one still connecting counts as connected.
        if (ni == null) {
            return false;
        } else
            return ni.isConnectedOrConnecting();
    }

    /**
     * assets 폴더의 파일을 문자열로 읽기
     */
    public String readAsset(Context context, String fileName) throws IOException {
        InputStream is;
        is = context.getAssets().open(fileName);

        // The buffer is sized by available() and filled by one read, then decoded with the
        // platform default charset.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        return new String(buffer);
    }

    public void logDisplayMetrics(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        StringBuilder msg = new StringBuilder();
        msg.append("//////////////////////////////////////////////\n");

        msg.append("widthPixels : " + metrics.widthPixels + "\n");
        msg.append("widthPixels : " + metrics.widthPixels + "\n");
        msg.append("heightPixels : " + metrics.heightPixels + "\n");

        Double density = Double.valueOf(160); // mdpi density
        // Pixel-to-dp factor against the 160 dpi baseline: at densityDpi 480 it is 1/3, so 1080 px
        // wide is 360 dp.
        Double dp = density / Double.valueOf(metrics.densityDpi);

        msg.append("widthDip : " + metrics.widthPixels * dp + "\n");
        msg.append("heightDip : " + metrics.heightPixels * dp + "\n");

        msg.append("Formula : value(dp) =" + dp + " * value(px)\n");
        msg.append("//////////////////////////////////////////////");
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public String encodeBase64(String msg) {
        // Uses the platform default charset; Base64.DEFAULT wraps at 76 characters and appends a
        // newline.
        return Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
    }

    public String decodeBase64(String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException.
        byte[] data = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        return new String(data);
    }

    public void schedule() {
        // Posts task only on a true-to-false flip of running, so calls while the flag is false add
        // no further delayed tasks.
        if (isRunning()) {
            setRunning(false);
            handler.postDelayed(task, 1000l);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Calls the callable only while running is true, ignores its return value, prints and swallows
     * any exception, then calls schedule, which clears the flag after a run so later calls skip
     * the callable until running is true again.
     */
    public void runIfEnabled(Callable<Boolean> callable) {
        if (isRunning()) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        schedule();
    }

    /**
     * Return manifest defined version name
     */
    public String getAppVersion(Context context) {
        // Stays null when the package manager cannot find this package.
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    public String getSimSerial(Context context) {
        TelephonyManager tf = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tf.getSimSerialNumber();
    }

    public  String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String presonalInfo = "0";

        // ANDROID_ID's int hash, sign-extended, fills the high 64 bits, so ids start with 00000000
        // or ffffffff; presonalInfo's hash 48 shifted by 16 is 0x300000, so every id ends in
        // -0000-000000300000.
        UUID uuid = new UUID(androidId.hashCode(), (long) presonalInfo.hashCode() << 16);
        String uuidStr = uuid.toString();
        LogBeacon.i("deviceId : " + uuidStr);
        return uuidStr;
    }
    
    public String getWifiMacAddress(Context context) {
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }       

    /**
     * MD5 해시값 추출
     */
    public  String md5(String val) {
        MessageDigest md;

        String MD5 = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(val.getBytes(), 0, val.length());
            // The 16-byte digest becomes 32 hex characters; MD5 stays null if the algorithm is
            // unavailable.
            MD5 = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return MD5;
    }

    public  String getDeviceIdHash(Context context) {
        String val = getDeviceId(context);
        String md5 = md5(val);
        // The second pass hashes the 32-character hex text of the first digest, not its raw bytes.
        md5 = md5(md5);
        md5 = md5.toLowerCase(Locale.getDefault());
        LogBeacon.e(">> MD5MD5 " + md5);
        return md5;
    }

    public  String getWifiMacHash(Context context) {
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        boolean state = wm.isWifiEnabled();
        // Wi-Fi is switched on only if it was off, and switched back off after hashing; an adapter
        // already on is left alone.
        if(!state) {
            wm.setWifiEnabled(true);
        }
        String val = getWifiMacAddress(context);
        String md5 = md5(val);
        md5 = md5(md5);
        if(!state) {
            wm.setWifiEnabled(false);
        }
        md5 = md5.toLowerCase(Locale.getDefault());
        return md5;
    }
    
    public  String getBluetoothMacHash(Context context) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // TURNING_ON counts as on, so only an adapter in another state is enabled here and
        // disabled again after the address is read; getDefaultAdapter returns null on devices
        // without Bluetooth.
        boolean state = (btAdapter.getState() == BluetoothAdapter.STATE_ON) || (btAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON);
        if(!state) {
            btAdapter.enable();
        }
        String val = btAdapter.getAddress();
        String md5 = md5(val);
        md5 = md5(md5);
        if(!state) {
            btAdapter.disable();
        }
        md5 = md5.toLowerCase(Locale.getDefault());
        return md5;
    }

    /**
     * 요청에 따라 Bluetooth를 켜거나 끄고, 어댑터의 결과 상태를 반환한다.
     */
    public boolean setBluetooth(boolean bOnOff) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
       boolean isEnabled = mBluetoothAdapter.isEnabled();
       if (bOnOff && !isEnabled) {
           isEnabled = mBluetoothAdapter.enable();
       }
       else if(!bOnOff && isEnabled) {
           // enable() and disable() report whether the change was started, not finished, so a
           // started switch-off returns false: the result is the requested state, not a re-read of
           // the adapter.
           isEnabled = !mBluetoothAdapter.disable();
       }
       return isEnabled;
}
    
    public boolean isBluetoothEnabled() {
        boolean isBtOn = false;
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        isBtOn = btAdapter.isEnabled();
        return isBtOn;
    }
    
    public  byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        // An odd length drops the last character ("abc" gives one byte 0xab); values above 7f wrap
        // on the cast, so "ff" is -1; a non-hex pair throws NumberFormatException.
        byte[] barray = new byte[hex.length() / 2];
        for (int i = 0; i < barray.length; i++) {
            barray[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return barray;
    }

    public  String bytesToHex(byte[] barray) {
        if (barray == null || barray.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(barray.length * 2);
        String hexNumber;
        for (int i = 0; i < barray.length; i++) {

            // Prefixing "0" and keeping the last two characters always gives two digits: 10 makes
            // "0a", and -1 masks to 255, makes "0ff" and keeps "ff".
            hexNumber = "0" + Integer.toHexString(0xff & barray[i]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }

    public String rangeToString(DataBeacon.RANGE range) {
        // Null or any other RANGE value yields the empty string.
        String string = "";

        if (range == RANGE.Immediately) {
            string = "Immediately";
        } else if (range == RANGE.Near) {
            string = "Near";
        } else if (range == RANGE.Far) {
            string = "Far";
        }

        return string;
    }

    public boolean isSameBeacon(DataBeacon bdSrc, DataBeacon bdDesc) {
        int sminor = bdSrc.getMinor();
        int smajor = bdSrc.getMajor();
        // Compares "minor_major" text; the separator keeps (1, 23) and (12, 3) apart, so this
        // equals comparing both ints.
        String ssmajor = new StringBuilder().append(sminor).append("_").append(smajor).toString();
        int dminor = bdDesc.getMinor();
        int dmajor = bdDesc.getMajor();
        String datamajor = new StringBuilder().append(dminor).append("_").append(dmajor).toString();
        return ssmajor.equals(datamajor);
    }

    public String formatTime(Long longtime) {
        // Fourteen digits from year to second in the default time zone; a null longtime throws on
        // unboxing.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date(longtime);
        return format.format(date);
    }

    public String getCurrentTimeString() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return format.format(date);
    }

    public ArrayList<String> tokenize(String message, String delim) {

        ArrayList<String> list = new ArrayList<String>();

        // delim is a set of characters and empty tokens are skipped: "a,,b" with "," gives [a, b].
        StringTokenizer st = new StringTokenizer(message, delim);

        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        return list;
    }
    
    public boolean enableBluetooth(Context context, int pRequestCode)
    {
        LogBeacon.i("Check the enabled Bluetooth");
        boolean enable = false;
        enable = checkbleBluetooth(context);
 
        // It requires the user to enable the Bluetooth.
        if(!enable)
        {
            LogBeacon.i("Bluetooth Enable Request");
            // Sent both when BLE is missing and when Bluetooth is off; context must be an
            // Activity, which gets the answer in onActivityResult with pRequestCode, while this
            // returns the earlier false.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity)context).startActivityForResult(enableIntent, pRequestCode);
        }
 
        return enable;
    }
    
    /**
     * BLE support is checked first, so a device without it returns false without querying the
     * adapter.
     */
    public boolean checkbleBluetooth(Context context)
    {
        // Check to see if the Bluetooth LE feature is available.
        if(!hasBleFeature(context))
        {
            return false;
        }
 
        // Check to see if the Bluetooth is turned on.
        if(!isBluetoothOn())
        {
            return false;
        }
 
        return true;
    }
    
    public boolean isBluetoothOn()
    {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }
    
    public boolean hasBleFeature(Context context)
    {
        LogBeacon.d("Check the Bluetooth support");
 
        // Check to see if the Bluetooth LE feature is available.
        boolean enable = false;
        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
        	LogBeacon.d("Bluetooth is available");
            enable = true;
        }
 
        return enable;
    }  
    
   public  boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Any exception, NameNotFoundException included, counts as not installed.
            pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (Exception e) {
            app_installed = false;
        }
        return app_installed;
    }

    public  ArrayList<String> filterInstalledPackages(Context context, ArrayList<String> list) {
        ArrayList<String> new_list = new ArrayList<String>();

        // Keeps input order and duplicates.
        for (int i = 0; i < list.size(); i++) {
            String packagename = list.get(i);
            if (isPackageInstalled(context, packagename)) {
                new_list.add(packagename);
            }
        }
        return new_list;
    }
    
    public  boolean checkGPS(Context context) {
        boolean enabled = false;
        // A SecurityException is printed and the provider reported disabled; checkNetworkProvider
        // does the same for the network provider.
        try {
            LocationManager mlocManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            enabled = mlocManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public  boolean checkNetworkProvider(Context context) {
        boolean enabled = false;
        try {
            LocationManager mlocManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            enabled = mlocManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return enabled;
    }  
    public  boolean isHomeOperatorNetwork(Context context) {
        boolean ret = false;

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperatorName = telephonyManager
                .getNetworkOperatorName();
        // Exact, case-sensitive match against one fixed operator name.
        if (networkOperatorName.equals("olleh"))
        {
            ret = true;
        }

        return ret;
    } 
    
    /**
     * 설정된 service 시간 체크
     */
    public boolean isServiceTime(Context context) {
        // UTC+9 기준 현재 시각
        long time = (8 + 1) * 3600000l + System.currentTimeMillis();
        // Adds 9 hours to epoch milliseconds and reads hour and minute from that, ignoring the
        // device time zone: 05:30 UTC becomes 14:30.
        long now = (time / 3600000l) % 24;
        long min = (time / 60000l) % 60;

        // Packs the time as HHMM, so 14:30 is 1430, the form activeStart and activeEnd are
        // compared in.
        long curTime = now * 100 + min;

        long startTime = Long.valueOf(BeaconState.activeStart);
        long finishTime = Long.valueOf(BeaconState.activeEnd);
        LogBeacon.i("curTime : " + curTime + ", startTime : " + startTime + ", finishTime : " + finishTime);
        // Both bounds are inclusive and need start ≤ end; a window crossing midnight, such as 2200
        // to 0600, never matches.
        if (startTime <= curTime && finishTime >= curTime) {
            return true;
        } else {
            // 현재 서비스 시간이 아니라는 메시지 노출
            LogBeacon.e("no service time!");
            LogBeacon.Toast(context, "서비스 시간이 아닙니다.");
            return false;
        }
    }
    
    public String getSimCountryIso(Context context) {
        TelephonyManager tf = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tf.getSimCountryIso();
    }    
    
    /**
     * 두 정수를 하나의 키로 합친다: a를 20비트 왼쪽으로 밀고 b를 더한다.
     */
    public int combineKey(int a, int b) {
        // (3, 5) gives 3145728 + 5 = 3145733; keys stay distinct for b in 0..1048575 and a in
        // 0..4095, where a from 2048 gives a negative key and higher bits of a are lost.
        return (a << 20) + b;
    }
}
