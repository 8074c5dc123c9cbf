/*
 * Static read-only helpers that query the Android context in AgentConfig for app, carrier, device,
 * cell and network details. Most return strings formatted for logging or requests. getAllInfo
 * joins them into one multi-line report. Several values are URL-encoded, and failures usually give
 * an empty string rather than an exception. The LTE helpers share getLTECellInfo, which picks the
 * first LTE cell the telephony service reports.
 */
package com.vallatia.lib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * 간편하게 단말 및 앱에 대한 정보를 가져오기 위한 클래스입니다.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getAllInfo() {

        // Builds one labelled line per value; the labels are padded so the colons line up.
        StringBuilder sb = new StringBuilder();

        // A single try wraps every append, so the first getter that throws ends the report. The
        // lines already appended are still returned.
        try {
            sb.append("    Carrier : ").append(getCarrierName()).append(" (").append(getNetworkOperatorCode()).append(")").append("\n");
            sb.append("   App Name : ").append(getAppName()).append("\n");
            sb.append("App Version : ").append(getAppVersion()).append("\n");
            sb.append(" OS Version : ").append(Build.VERSION.RELEASE).append("\n");
            sb.append("Device Name : ").append(getDeviceName()).append("\n");
            // Shows the raw ANDROID_ID followed by its numeric form from getLongDeviceId.
            sb.append("  Device ID : ").append(getDeviceId()).append("(").append(getLongDeviceId()).append(")").append("\n");
            sb.append("SDK Version : ").append(Build.VERSION.SDK_INT).append("\n");
            sb.append("   LTE Info : ").append(getLteInfo()).append("\n");
            sb.append("   Gsm Info : ").append(getGsmInfo()).append("\n");

        } catch (Exception e) {
            CbsLog.logException(e);
        }

        return sb.toString();
    }

    /**
     * 어플리케이션의 정보를 가져옵니다.
     *
     * @return <code>ApplicationInfo</code> 객체
     */
    public static ApplicationInfo getAppInfo() {
        return AgentConfig.context.getApplicationInfo();
    }

    /**
     * 통신사별 앱 이름을 가져옵니다.
     *
     * @return KT: 패키지명에서 마지막 세그먼트만 추출<br>SKT: 어플리케이션 패키지명<br>그 외: 빈 문자열
     */
    public static String getAppName() {
        String app_name = "";

        // The name format depends on the carrier. Any carrier other than KT or SKT gets "".
        switch (Carrier.getCurrent()) {
            case KT: {
                // For KT, a package "com.example.app" splits on dots into three parts, and only
                // "app" is kept.
                String[] split = AgentConfig.context.getPackageName().split("\\.");
                app_name = split[split.length - 1];
                break;
            }
            case SKT:
                app_name = AgentConfig.context.getPackageName();
                break;
            default:
                break;
        }

        return app_name;
    }

    /**
     * 설치된 앱의 버전정보를 가져옵니다.
     *
     * @return 에러 발생시 빈 값을 리턴
     */
    public static String getAppVersion() {
        String version = "";
        try {
            version = AgentConfig.context.getPackageManager()
                    .getPackageInfo(AgentConfig.context.getPackageName(), 0).versionName;
            // The version name is URL-encoded, so "1.2 beta" becomes "1.2+beta". On a lookup or
            // encoding error, "" is returned.
            version = URLEncoder.encode(version, "utf-8");
        } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
            CbsLog.logException(e);
            version = "";
        }
        return version;
    }

    /**
     * 단말기의 <code>BigInteger</code> 형태의 ID 값을 가져옵니다.
     *
     * @return <code>BigInteger</code> 형태의 ID 값
     */
    public static BigInteger getBigintDeviceId() {
        // Parses the ANDROID_ID string as hexadecimal.
        return new BigInteger(getDeviceId(), 16);
    }

    /**
     * 단말기의 통신사명을 리턴합니다.
     *
     * @return 단말기의 통신사명
     */
    public static String getCarrierName() {
        TelephonyManager telephonyManager = (TelephonyManager) AgentConfig.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Trims surrounding whitespace from the operator name shown by the network.
        return telephonyManager.getNetworkOperatorName().trim();
    }

    /**
     * yy.MM.dd HH:mm 형식으로 시스템의 현재 시간을 문자열로 가져옵니다.
     */
    public static String getCurrentTime() {
        return getCurrentTime("yy.MM.dd HH:mm");
    }

    /**
     * 지정된 패턴으로 시스템의 현재 시간을 문자열로 가져옵니다.
     *
     * @see SimpleDateFormat
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter is created on each call, using the default locale and the system clock.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 단말기 고유의 ID를 가져옵니다.
     *
     * @return 단말기 고유 ID
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AgentConfig.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 단말기 모델명을 가져옵니다.
     *
     * @return 단말기 모델명
     */
    public static String getDeviceName() {
        String device_model_name = "";
        try {
            // Encodes the model with UTF-8 URL encoding, so a model "A B" becomes "A+B". It stays
            // "" if encoding fails.
            device_model_name = URLEncoder.encode(Build.MODEL, "utf-8");
        } catch (UnsupportedEncodingException e) {
            CbsLog.logException(e);
        }

        return device_model_name;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getGsmInfo() {

        // Below API 19 a fixed message is returned instead of cell data.
        if (Build.VERSION.SDK_INT >= 19) {
            TelephonyManager tm = (TelephonyManager) AgentConfig.context.getSystemService(Context.TELEPHONY_SERVICE);
            Iterator<CellInfo> iterator = tm.getAllCellInfo().iterator();
            while (iterator.hasNext()) {
                CellInfo info = iterator.next();
                if (info instanceof CellInfoGsm) {
                    // Returns the text of the first GSM cell in the list. If no GSM cell is
                    // present, the method returns "".
                    return info.toString();
                }
            }
        } else {
            CbsLog.debug("getGsmInfo() : VERSION " + Build.VERSION.SDK_INT + " is not supported");
            return "Not supported SDK version.";
        }

        return "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getLTECellID() {
        CellIdentityLte info = getLTECellInfo();
        // Empty when no LTE cell is reported, otherwise the cell identity as decimal text.
        return info == null ? "" : String.valueOf(info.getCi());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static CellIdentityLte getLTECellInfo() {
        TelephonyManager tm = (TelephonyManager) AgentConfig.context.getSystemService(Context.TELEPHONY_SERVICE);

        CellIdentityLte identityLte = null;
        // Stops at the first LTE entry; later LTE cells are ignored. Returns null if there are
        // none.
        for (CellInfo info : tm.getAllCellInfo()) {
            if (info instanceof CellInfoLte) {
                identityLte = ((CellInfoLte) info).getCellIdentity();
                break;
            }
        }
        return identityLte;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getLTETac() {
        CellIdentityLte info = getLTECellInfo();
        // Same null handling as getLTECellID, but returns the tracking area code.
        return info == null ? "" : String.valueOf(info.getTac());
    }

    /**
     * 단말기의 long형태의 ID 값을 가져옵니다.
     *
     * @return long 형태의 ID 값
     */
    public static long getLongDeviceId() {
        // longValue keeps only the low 64 bits, and abs makes the result non-negative. For
        // example, "ffffffffffffffff" gives -1, which becomes 1.
        return Math.abs(getBigintDeviceId().longValue());
    }

    /**
     * 단말의 LTE 셀 정보를 문자열로 제공합니다.
     *
     * @return <code>CellInfoLte</code>의 정보
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getLteInfo() {
        // Same structure as getGsmInfo, but matches CellInfoLte entries.
        if (Build.VERSION.SDK_INT >= 19) {
            TelephonyManager tm = (TelephonyManager) AgentConfig.context.getSystemService(Context.TELEPHONY_SERVICE);

            Iterator<CellInfo> iterator = tm.getAllCellInfo().iterator();
            while (iterator.hasNext()) {
                CellInfo info = iterator.next();
                if (info instanceof CellInfoLte) {
                    return info.toString();
                }
            }
        } else {
            CbsLog.debug("getLteInfo() : VERSION " + Build.VERSION.SDK_INT + " is not supported");
            return "Not supported SDK version.";
        }

        return "";
    }

    /**
     * 단말기의 네트워크 사업자 코드를 리턴합니다.
     *
     * @return 네트워크 사업자 코드
     */
    public static String getNetworkOperatorCode() {
        TelephonyManager telephonyManager = (TelephonyManager) AgentConfig.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Trimmed numeric operator code of the current network.
        return telephonyManager.getNetworkOperator().trim();
    }

    /**
     * 네트워크 연결 가능 여부를 확인합니다.
     *
     * @return 네트워크 연결 가능 여부
     */
    public static boolean isNetworkConnectionAvailable() {

        ConnectivityManager cManager = (ConnectivityManager) AgentConfig.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // No active network is logged as a warning and counts as unavailable.
        if (networkInfo == null) {
            CbsLog.warn("사용 가능한 네트워크가 존재하지 않습니다.");
        } else {
            NetworkInfo.State network;
            network = networkInfo.getState();
            // A connection that is still being set up also counts as available.
            isAvailable = (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING);
        }

        return isAvailable;
    }
}
