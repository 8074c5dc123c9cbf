/*
 * Stand-in for the receipt library's CardCompClass (com.dhinosys.receiptlinklib, not served by
 * any registry): a card company found from the sender number of a payment message.
 */
package com.dhinosys.receiptlinklib;

public class CardCompClass {

	private String phoneNumber = "";
	private String cardCompanyName = "";
	private String cardSmsChk = "N";

	public void SetPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String GetPhoneNumber() {
		return phoneNumber;
	}

	public void SetCardCompanyName(String cardCompanyName) {
		this.cardCompanyName = cardCompanyName;
	}

	public String GetCardCompanyName() {
		return cardCompanyName;
	}

	/** "Y" when the company sends payment messages that make receipts. */
	public void SetCardSmsChk(String cardSmsChk) {
		this.cardSmsChk = cardSmsChk;
	}

	public boolean GetCardSmsChk() {
		return "Y".equalsIgnoreCase(cardSmsChk);
	}
}
