package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 카드서비스 웹 화면을 열 때 POST 하는 본문: 파트너/회원 정보, 카드 토큰과 화면 높이.
 */
public class BodyInfo {
	private String partnerCstNo;
	private String memberCardNo;
	private String tokenNo;
	private String cardGdsNo;
	private String issueNo;
	private String webHeight;

	public BodyInfo(String partnerCstNo, String memberCardNo, String tokenNo, String cardGdsNo, String issueNo,
			String webHeight) {
		this.partnerCstNo = partnerCstNo;
		this.memberCardNo = memberCardNo;
		this.tokenNo = tokenNo;
		this.cardGdsNo = cardGdsNo;
		this.issueNo = issueNo;
		this.webHeight = webHeight;
	}

	@Override
	public String toString() {
		return "partnerCstNo=" + partnerCstNo + "&memberCardNo=" + memberCardNo + "&tokenNo=" + tokenNo
				+ "&cardGdsNo=" + cardGdsNo + "&issueNo=" + issueNo + "&webHeight=" + webHeight;
	}
}
