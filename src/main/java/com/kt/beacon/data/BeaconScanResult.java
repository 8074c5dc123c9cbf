package com.kt.beacon.data;

import android.os.Parcel;

/**
 * Parcel 로 전달된 스캔 결과 비콘 (DataBeaconItemCreator 가 만든다).
 */
public class BeaconScanResult extends DataBeacon {
	public BeaconScanResult(Parcel source) {
		super(source);
	}
}
