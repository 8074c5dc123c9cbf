package com.ixdedor.mobilecard.hce.common;

/**
 * 모바일 API 를 쓰는 파트너. 파트너 앱은 bindService 때 발급받은 서비스 코드(authkey)를 넘기고,
 * 그 코드가 맞는 파트너의 TRID 로 이후 요청이 처리된다.
 * 발급된 서비스 코드는 이 저장소에 없으므로 어떤 코드도 맞지 않는다(FAIL_NO_AUTH).
 */
public enum ApiPkgInfo {
	SPC("SPC", null),
	KT("KT", null),
	QPASS("QPASS", null),
	MISP("MISP", null),
	VP("VP", null);

	private final String mTrid;
	private final String mServiceCode;

	ApiPkgInfo(String trid, String serviceCode) {
		mTrid = trid;
		mServiceCode = serviceCode;
	}

	public String getTRID() {
		return mTrid;
	}

	public boolean isTRID(String trid) {
		return mTrid.equals(trid);
	}

	/** authKey 가 이 파트너의 서비스 코드이면 TRID, 아니면 "" */
	public String checkServiceCode(String authKey) {
		if (mServiceCode == null || authKey == null || !mServiceCode.equals(authKey)) {
			return "";
		}
		return mTrid;
	}
}
