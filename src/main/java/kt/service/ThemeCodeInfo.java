/*
 * A plain holder for a theme code entry: code, id, level, name, a show flag and a description.
 * Every value is kept as a String.
 */
package kt.service;

public class ThemeCodeInfo {
	String thCd = null;
	String thId = null;
	String level = null;
	String thNm = null;
	/**
	 * The show flag is stored as text exactly as given; no value is parsed or checked here.
	 */
	String isShow = null;
	String des = null;

	public String getThCd() {
		return thCd;
	}

	public void setThCd(String thCd) {
		this.thCd = thCd;
	}

	public String getThId() {
		return thId;
	}

	public void setThId(String thId) {
		this.thId = thId;
	}

	/**
	 * The level is also kept as text, so any numeric comparison must convert it first.
	 */
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getThNm() {
		return thNm;
	}

	public void setThNm(String thNm) {
		this.thNm = thNm;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
