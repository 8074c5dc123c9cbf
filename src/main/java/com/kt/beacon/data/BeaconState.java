package com.kt.beacon.data;

/**
 * 비콘의 Range와 그 전이 상태를 함께 담는 클래스
 */
public class BeaconState {

    /**
     * Both fields are public and stay null after the no-argument constructor.
     */
    public DataBeacon.RANGE range;
    public RangeTransition status;

    public BeaconState() {
    }

    public BeaconState(DataBeacon.RANGE _range, RangeTransition _status) {
        range = _range;
        status = _status;
    }
}
