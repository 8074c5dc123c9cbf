package com.kt.beacon.beaconsdk;

/**
 * SDK UUID 키를 담고있는 클래스이다.
 */
public class PrefKeys {

	/**
	 * SDK UUID 키
	 */
	public static final String prefUuidKey = "KtbeaconUuid";
}
