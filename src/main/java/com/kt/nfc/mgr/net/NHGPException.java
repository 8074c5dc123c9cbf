/*
 * A checked exception carrying a message and an optional code. The one-argument constructor leaves
 * the code null.
 */
package com.kt.nfc.mgr.net;

public class NHGPException extends Exception {
    private static final long serialVersionUID = 7057290099932590188L;
    private String code;

    public NHGPException(String code, String message) {
        super(message);
        this.code = code;
    }

    public NHGPException(String message) {
        super(message);
    }

    public String getCode() {
        return this.code;
    }

}
