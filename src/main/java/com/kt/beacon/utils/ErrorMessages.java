/*
 * Maps error codes to message text: the static getErrorMessage returns a fixed message for "001"
 * and an empty string for any other code, null included.
 */
package com.kt.beacon.utils;

public class ErrorMessages  {

    private static ErrorMessages instance = null;

    public ErrorMessages() {
    }

    public static ErrorMessages getInstance() {
        if (instance == null) {
        	instance = new ErrorMessages();
        }

        return instance;
    } 
    
    public static String getErrorMessage(String code) {
        String msg = "";
        if("001".equals(code)) {
            msg = "복호화에러";
        }
        return msg;
    }
    
}
