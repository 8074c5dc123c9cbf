package com.vallatia.lib.common;

/**
 <PRE>
 인텐트에 사용될 키값 및 인텐트 이름을 저장한다.
 </PRE>
 */
public class APPAlarm {
    // 메시지를 받았을 때 명시적으로 보내도록하는 인텐트 이름
    public static final String ACTION_ON_RECEIVE_MSG = "com.vallatia.lib.ACTION_ON_RECEVICE_MSG";

    // 메시지를 지웠을 때 명시적으로 보내도록하는 인텐트 이름
    public static final String ACTION_ON_REMOVE_MSG = "com.vallatia.lib.ACTION_ON_REMOVE_MSG";

    // 인텐트에 메시지 타입을 전달하기 위한 키값
    public static final String KEY_TYPE = "Type";

    // 인텐트에 메시지 정보를 전달하기 위한 키값
    public static final String KEY_KEY = "Key";

    // 인텐트에 메시지내용을 전달하기 위한 키값
    public static final String KEY_MESSAGE = "Message";

    // 인텐트에 메시지 이미지를 전달하기 위한 키값
    public static final String KEY_IMAGE_URL = "imgUrl";

    /**
     * Never instantiated. Receivers match on the string values, not the constant names, so senders
     * and receivers must use the same values.
     */
    private APPAlarm() {

    }
}
