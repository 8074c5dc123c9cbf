package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 카드서비스 웹 화면을 열 때 POST 하는 공통 헤더: TRID 와 API 구분.
 */
public class HeaderInfo {
	private String trid;
	private String apiType;

	public HeaderInfo(String trid, String apiType) {
		this.trid = trid;
		this.apiType = apiType;
	}

	@Override
	public String toString() {
		return "trid=" + trid + "&apiType=" + apiType;
	}
}
