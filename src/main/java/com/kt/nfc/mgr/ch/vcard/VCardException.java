package com.kt.nfc.mgr.ch.vcard;

/**
 * vCard 형식이 아니거나 읽을 수 없을 때.
 */
public class VCardException extends Exception {
	private static final long serialVersionUID = 1L;

	public VCardException(String message) {
		super(message);
	}

	public VCardException(String message, Throwable cause) {
		super(message, cause);
	}
}
