package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 결제 결과를 웹(resStartPayment)으로 넘기는 JSON: 성공이면 금액/일시/국가/통화, 실패면 실패코드.
 */
public class PayInfo {
	private String type;
	private String amount;
	private String date;
	private String countryCode;
	private String currentCode;
	private String failCode;

	public void setType(String type) {
		this.type = type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrentCode(String currentCode) {
		this.currentCode = currentCode;
	}

	public void setFailCode(String failCode) {
		this.failCode = failCode;
	}
}
