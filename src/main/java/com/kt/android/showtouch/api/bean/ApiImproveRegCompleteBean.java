package com.kt.android.showtouch.api.bean;

/**
 * 개선 제안 등록 요청/응답
 */
public class ApiImproveRegCompleteBean {
	private String retcode;
	private String retmsg;
	private String category;
	private String contents;
	private String offer;
	private String title;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getOffer() {
		return offer;
	}

	public void setOffer(String offer) {
		this.offer = offer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
