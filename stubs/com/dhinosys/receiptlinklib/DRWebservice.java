/*
 * Stand-in for the receipt library's DRWebservice (com.dhinosys.receiptlinklib, not served by
 * any registry): holds the SOAP service addresses, namespace and auth code, and runs the app's
 * SOAP tasks (unnamed/*Task) on a worker thread, waiting for their result. The service host is
 * "https://receipt.example" unless the system property "ktclip.receipt.server" points it at the
 * receipt stand-in server (com.dhinosys.receiptlinklib.server.ReceiptServer).
 */
package com.dhinosys.receiptlinklib;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.net.Proxy;

import unnamed.GetNotiPopConfigTask;
import unnamed.GetUiPageUrlInfoTask;
import unnamed.RequestApiKeyTask;
import unnamed.SetNotiPopConfigTask;
import unnamed.SetReceiptSendInfoTask;
import unnamed.TokenToCustIdTask;

public class DRWebservice {

	public static final String SERVER_PROPERTY = "ktclip.receipt.server";

	/** Result of one SOAP task: set by the task, read once bFinishd is true. */
	public static class ProcUtils {
		public volatile boolean bFinishd = false;
		public volatile String objRetVal = "";
	}

	private final String namespace = "http://receipt.example/";
	private final String serviceUrl;
	private final String receiptServiceUrl;
	private Proxy proxy = null;
	private String authCode = "";

	public DRWebservice() {
		String host = System.getProperty(SERVER_PROPERTY, "https://receipt.example");
		serviceUrl = host + "/DRService.asmx";
		receiptServiceUrl = host + "/DRReceipt.asmx";
	}

	public static String getNamespace(DRWebservice ws) {
		return ws.namespace;
	}

	public static String getAuthCode(DRWebservice ws) {
		return ws.authCode;
	}

	public static Proxy getProxy(DRWebservice ws) {
		return ws.proxy;
	}

	public static String getServiceUrl(DRWebservice ws) {
		return ws.serviceUrl;
	}

	public static String getReceiptServiceUrl(DRWebservice ws) {
		return ws.receiptServiceUrl;
	}

	/** Runs a task on its own thread and waits up to 30 s; "" when it did not finish. */
	private static String execute(Runnable task, ProcUtils procUtils) {
		Thread th = new Thread(task);
		th.start();
		try {
			th.join(30000);
		} catch (InterruptedException e) {
		}
		return procUtils.bFinishd && procUtils.objRetVal != null ? procUtils.objRetVal : "";
	}

	/** The auth code the other calls send, asked once from the service. */
	private void checkAuthCode() {
		if (authCode.equals("")) {
			ProcUtils p = new ProcUtils();
			authCode = execute(new RequestApiKeyTask(this, p), p).trim();
		}
	}

	public String GetUIPageUrlInfo(String idenKey, String uiCode) {
		checkAuthCode();
		ProcUtils p = new ProcUtils();
		return execute(new GetUiPageUrlInfoTask(this, p, idenKey, uiCode), p);
	}

	public String TokenToCustIDInfo(String tokenValue) {
		checkAuthCode();
		ProcUtils p = new ProcUtils();
		return execute(new TokenToCustIdTask(this, p, tokenValue), p);
	}

	public String GetNotiPopConfig(String customCode, String notiFlag) {
		checkAuthCode();
		ProcUtils p = new ProcUtils();
		return execute(new GetNotiPopConfigTask(this, p, customCode, notiFlag), p);
	}

	public String SetNotiPopConfig(String customCode, String notiFlag, String useYn) {
		checkAuthCode();
		ProcUtils p = new ProcUtils();
		return execute(new SetNotiPopConfigTask(this, p, customCode, notiFlag, useYn), p);
	}

	public String SetReceiptSendInfo(String customCode, String packageName, String receiptList) {
		checkAuthCode();
		ProcUtils p = new ProcUtils();
		return execute(new SetReceiptSendInfoTask(this, p, customCode, packageName, receiptList), p);
	}

	/**
	 * SetCreateReceipt: sends one payment message for a receipt; names and values are the
	 * method's parameters in order. Returns the reply, "" on any failure.
	 */
	public String SetCreateReceipt(String[] names, String[] values) throws Exception {
		checkAuthCode();
		SoapObject request = new SoapObject(namespace, "SetCreateReceipt");
		request.addProperty("sAuthCode", authCode);
		for (int i = 0; i < names.length; i++) {
			request.addProperty(names[i], values[i]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(proxy, receiptServiceUrl).call(namespace + "SetCreateReceipt", envelope);
		Object response = envelope.getResponse();
		if (response == null || response.toString().trim().toLowerCase().equals("anytype{}")) {
			return "";
		}
		return response.toString();
	}
}
