/*
 * Works out which carrier the device uses and keeps the result. Each constant holds a list of
 * carrier-name or operator-code strings. detectCarrier reads the device's carrier name and network
 * operator code, then stores in the shared static CURRENT the first constant whose list contains
 * either value. getCurrent returns that stored value, which is UNKNOWN until a match is made.
 */
package com.vallatia.lib.common;

import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

 /**
 *
 * <PRE>
 * 통신사를 정의하는 클래스
 * </PRE>
 */

public enum Carrier {
    KT("olleh", "KT", "45008"),
    SKT("SKTelecom", "45005", "45011"),
    LGU("LG", "45006"),

    /**
     * UNKNOWN's list holds only an empty string, so an empty carrier name or operator code also
     * matches here.
     */
    UNKNOWN("");

    // 현재 디바이스 통신사 정보를 저장한다.
    private static Carrier CURRENT = UNKNOWN;

    // 통신사별 구별 가능한 상수값 입력한다.
    private final ArrayList<String> codes = new ArrayList<>();

    Carrier(String ... args) {
        Collections.addAll(codes, args);
    }

    /**
     * 현재 단말의 통신사를 검색하여 입력한다.
     */
    public static void detectCarrier() {
        final String carrierName = DeviceInfo.getCarrierName();
        final String carrierCode = DeviceInfo.getNetworkOperatorCode();
        CbsLog.debug("setCarrier() carrierName = " + carrierName + ", carrierCode = " + carrierCode);

        // Constants are scanned in declaration order, so the first constant whose list contains
        // the value wins.
        for (Carrier local :
                Carrier.class.getEnumConstants()) {
            for (String code :
                    local.codes) {
                if (carrierName.equals(code) || carrierCode.equals(code)) {
                    CURRENT = local;
                    CbsLog.debug("setCarrier() CARRIER = " + local);
                    // When nothing matches, the method returns without writing, and CURRENT keeps
                    // its previous value.
                    return;
                }
            }
        }
    }

    public static Carrier getCurrent() {
        return CURRENT;
    }
}
