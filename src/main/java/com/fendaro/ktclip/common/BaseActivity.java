package com.fendaro.ktclip.common;

import android.app.Activity;
import android.webkit.CookieManager;

import com.dhinosys.receiptlinklib.DRWebservice;

import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;

import java.net.URL;

/**
 * 전자영수증 화면 공통 Activity
 * 로딩 다이얼로그와 웹뷰 쿠키(TOKEN_VALUE) 처리를 제공한다.
 */
public class BaseActivity extends Activity {

	// 웹뷰 로딩 다이얼로그 (웹뷰 클라이언트와 JScriptInterface 에서 함께 사용)
	public CustomProgressDialog customProgressDialog = null;

	/**
	 * URL에서 도메인(scheme://host[:port])을 구한다.
	 * 		@param url 페이지 URL
	 * 		@return 도메인, URL이 아니면 ""
	 */
	public String getDomainName(String url) {
		try {
			URL u = new URL(url.trim());
			if (u.getHost() == null || u.getHost().equals("")) return "";
			return u.getProtocol() + "://" + u.getHost() + (u.getPort() != -1 ? ":" + u.getPort() : "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 영수증 서버의 도메인인지 확인한다. 토큰(TOKEN_VALUE) 쿠키는 이 도메인에만 둔다.
	 * 		@param domain getDomainName 이 구한 도메인
	 */
	public boolean isReceiptDomain(String domain) {
		return domain.equals(getDomainName(DRWebservice.getServiceUrl(new DRWebservice())));
	}

	/**
	 * 도메인에 저장된 쿠키값을 구한다.
	 * 		@return 쿠키값, 없으면 ""
	 */
	public String getCookie(String domain, String name) {
		String cookies = CookieManager.getInstance().getCookie(domain);
		if (cookies == null) return "";
		for (String cookie : cookies.split(";")) {
			String[] pair = cookie.trim().split("=", 2);
			if (pair[0].equals(name)) return pair.length > 1 ? pair[1] : "";
		}
		return "";
	}

	/**
	 * 도메인에 쿠키를 저장한다.
	 */
	public void setCookie(String domain, String name, String value) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(domain, name + "=" + value);
		cookieManager.flush();
	}
}
