/*
 * Holds one pair of strings. There are no setters, so a pair stays as built, and the no-argument
 * form uses empty strings.
 */
package com.kt.beacon.network.data;

/**
 * 	String type의 key, value 쌍을 관리하는 클래스
 *
 */
public class KeyValue{
    private String key;
    private String value;

    public KeyValue(){
        key = "";
        value = "";
    }
    public KeyValue(String _key, String _v){
        this.key = _key;
        this.value = _v;
    }

    public String getKey(){ return key; }
    public String getValue(){ return value; }
}
