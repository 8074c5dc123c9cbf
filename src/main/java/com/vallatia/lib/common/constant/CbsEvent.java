/*
 * Each constant stores an action suffix, and getActionName adds the "CBSEvent." prefix to it.
 */
package com.vallatia.lib.common.constant;

/**
 *
 * <PRE>
 * CBS Agent 명시적 인텐트의 액션 이름을 정의한다.
 * </PRE>
 */
public enum CbsEvent {
    PILOT("Pilot"),
    WAIT_NOTI("WaitNoti"),
    REMOVE_MSG("RemoveMsg"),
    WAKE_UP("WakeUp"),
    RETRY_RECEIVE_CBS("TryReceiveCBS"),
    RE_PUSH_MSG("RepushMessage"),

    UNKNOWN("");

    private final String value;

    CbsEvent(String value) {
        this.value = value;
    }

    public String getActionName() {
        return "CBSEvent." + this.value;
    }

    /**
     * The full action name is matched, so "CBSEvent.WakeUp" gives WAKE_UP. A bare "WakeUp" or any
     * unknown name falls through to UNKNOWN.
     */
    public static CbsEvent fromValue(String actionName) {
        CbsEvent[] events = CbsEvent.class.getEnumConstants();
        for(CbsEvent event : events) {
            if(actionName.equals(event.getActionName())) {
                return event;
            }
        }
        return UNKNOWN;
    }
}
