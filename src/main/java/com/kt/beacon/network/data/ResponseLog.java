package com.kt.beacon.network.data;

/**
 * 테스트 단말 등록(/v3/device/testid) 응답. 헤더만 있으며 TestRegistrationListener 가
 * BeaconHeader 로 읽는다.
 */
public class ResponseLog extends BeaconHeader {
}
