package com.kt.beacon;

import java.util.ArrayList;

/**
 * SDK 실행 설정 (정적). SettingsManager 가 서버 값 또는 저장된 값으로 채운다.
 * 기본값은 SettingsManager 의 기본값과 같다.
 */
public class BeaconState {
	// 서비스 시간 "HHmm"
	public static String activeStart = "0600";
	public static String activeEnd = "2359";

	// 서비스범위(RSSI), 양수로 저장되고 음수 RSSI 와 절대값으로 비교된다
	public static int rssiThreashold = 85;

	// 스캔 윈도우 / 슬립 시간(ms)
	public static long gpsIntervalMs = 3000L;
	public static long gpsTimeoutMs = 3000L;

	// 비콘 요청 재확인 시간(ms), GIGABeaconManager 가 스캔 윈도우로부터 정한다
	public static long networkIntervalMs = 2000L;
	public static long networkTimeoutMs = 2000L;

	// 이탈 판단 횟수
	public static int retryCount = 3;

	// Level 3 재시도 횟수 / 최대 슬립(ms) / 슬립 증가(ms)
	public static int scanSeconds = 10;
	public static long beaconTimeoutMs = 10000L;
	public static long batchSize = 200L;

	// 서비스 재시작 알람 주기(ms)
	public static long flushIntervalMs = 60000L;

	// GPS 세션 주기(ms)
	public static long sessionTimeoutMs = 15 * 60 * 1000L;

	// PNS 연동, BLE 엔진 사용
	public static boolean debugMode = false;
	public static boolean enabled = false;

	// 스캔 대상 UUID 목록
	public static ArrayList<String> pendingBeacons = new ArrayList<String>();
}
