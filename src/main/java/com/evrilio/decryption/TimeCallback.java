/*
 * Single-method callback that hands a time value, passed as a Long, to its implementer.
 */
package com.evrilio.decryption;

public interface TimeCallback {
	void onTimeReceived(Long NtpTime);
}
