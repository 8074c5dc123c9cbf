/*
 * Stand-in for the receipt library's DRInterfaceService (com.dhinosys.receiptlinklib, not served
 * by any registry): the calls the receipt module makes, each one SOAP exchange (or two, when a
 * token is first turned into the customer id) through DRWebservice.
 */
package com.dhinosys.receiptlinklib;

import com.fendaro.ktclip.DRStringMsgInfo;

public class DRInterfaceService {

	private final DRWebservice webservice = new DRWebservice();

	/** The address of a UI page (RECEIPT_LIST, RECEIPT_VIEW, ..., TOKEN_API_URL) for this token. */
	public String GetUiPageInfo(String uiCode, String tokenValue) throws Exception {
		String url = webservice.GetUIPageUrlInfo(tokenValue, uiCode);
		if (url.trim().equals("")) {
			throw new Exception(String.format(DRStringMsgInfo.Err_Get_Page_Info, uiCode));
		}
		return url;
	}

	private String custId(String tokenValue) throws Exception {
		String custId = webservice.TokenToCustIDInfo(tokenValue);
		if (custId.trim().equals("")) {
			throw new Exception(DRStringMsgInfo.Err_Token_To_CustID);
		}
		return custId;
	}

	/** Sets a notice popup option (notiFlag "1" or "2") to useYn; the service answers 1 when stored. */
	public int SetNotiPopConfig(String tokenValue, String notiFlag, String useYn) throws Exception {
		return Integer.parseInt(webservice.SetNotiPopConfig(custId(tokenValue), notiFlag, useYn).trim());
	}

	/** The stored value of a notice popup option. */
	public int GetNotiPopConfig(String tokenValue, String notiFlag) throws Exception {
		return Integer.parseInt(webservice.GetNotiPopConfig(custId(tokenValue), notiFlag).trim());
	}

	/** Records that receipts (codes in receiptList) were shared through the app packageName. */
	public String SetReceiptSendInfo(String tokenValue, String packageName, String receiptList) throws Exception {
		return webservice.SetReceiptSendInfo(custId(tokenValue), packageName, receiptList);
	}

	/**
	 * Issues a receipt from one payment message (sSmsContent is AES256Crypto-encoded). The reply is
	 * "T" or "F" and the receipt's fields, separated by U+2020.
	 */
	public String SetCreateReceiptProc(String tokenValue, String repTel, String posApprTime, String atchData,
			String sSmsContent, String mbrNo, String cardCompCd, String cardNo, String cardBin, String posNo,
			String sdkVersion, String appCarrier) throws Exception {
		return webservice.SetCreateReceipt(
				new String[] { "sTokenValue", "sRepTel", "sPosApprTime", "sAtchData", "sSmsContent", "sMbrNo",
						"sCardCompCd", "sCardNo", "sCardBin", "sPosNo", "sSdkVersion", "sAppCarrier" },
				new String[] { tokenValue, repTel, posApprTime, atchData, sSmsContent, mbrNo, cardCompCd, cardNo,
						cardBin, posNo, sdkVersion, appCarrier });
	}
}
