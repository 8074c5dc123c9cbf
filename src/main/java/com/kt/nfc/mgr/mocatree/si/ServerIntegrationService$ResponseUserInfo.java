/*
 * Overrides the result and result-code accessors of UserInfo so that they read and write result2
 * and resultCode2 instead of whatever UserInfo stores.
 */
package com.kt.nfc.mgr.mocatree.si;

public class ServerIntegrationService$ResponseUserInfo extends UserInfo {

    private String result2;

    private String resultCode2;

    @Override
    public String getResult() {
        return result2;
    }


    @Override
    public void setResult(String result) {
        this.result2 = result;
    }


    @Override
    public String getResultCode() {
        return resultCode2;
    }


    @Override
    public void setResultCode(String resultCode) {
        this.resultCode2 = resultCode;
    }

}
