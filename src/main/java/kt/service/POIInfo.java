/*
 * Stores one point of interest's identifiers, codes, name, phone, address parts, distance and
 * coordinate, with a getter and setter for each field and no other logic. Every string starts null
 * and the distance starts at 0, so an unset field reads back as that default.
 */
package kt.service;

import beldatro.android.map.Coord;

public class POIInfo {
	private String idPoi = null;
	private String poiCode = null;
	private String poiCodeName = null;
	private String themeCode = null;
	private String name = null;
	private String tel = null;
	private String sido = null;
	private String sgg = null;
	private String dong = null;
	private String beonji = null;
	private String roadNm = null;
	private String bdNo = null;
	private String badm = null;
	private String hadm = null;
	private float distance = 0;
	/**
	 * Stays null until setPoiCoord; the getter returns the stored object itself, so every holder
	 * sees changes made to it.
	 */
	private Coord poiCoord = null;
	
	
	
	public String getBadm() {
		return badm;
	}



	public void setBadm(String badm) {
		this.badm = badm;
	}



	public String getBdNo() {
		return bdNo;
	}



	public void setBdNo(String bdNo) {
		this.bdNo = bdNo;
	}



	public String getBeonji() {
		return beonji;
	}



	public void setBeonji(String beonji) {
		this.beonji = beonji;
	}



	public Coord getPoiCoord() {
		return poiCoord;
	}



	/**
	 * Accepts null, which makes the coordinate unset again.
	 */
	public void setPoiCoord(Coord poiCoord) {
		this.poiCoord = poiCoord;
	}



	public String getDong() {
		return dong;
	}



	public void setDong(String dong) {
		this.dong = dong;
	}



	public float getDistance() {
		return distance;
	}



	/**
	 * Any float is kept as given; no range is checked here.
	 */
	public void setDistance(float distance) {
		this.distance = distance;
	}



	public String getHadm() {
		return hadm;
	}



	public void setHadm(String hadm) {
		this.hadm = hadm;
	}



	public String getIdPoi() {
		return idPoi;
	}



	public void setIdPoi(String idPoi) {
		this.idPoi = idPoi;
	}



	public String getName() {
		return name;
	}



	/**
	 * No trimming or empty check; an empty name is stored as given.
	 */
	public void setName(String name) {
		this.name = name;
	}



	public String getPoiCode() {
		return poiCode;
	}



	public void setPoiCode(String poiCode) {
		this.poiCode = poiCode;
	}



	public String getPoiCodeName() {
		return poiCodeName;
	}



	public void setPoiCodeName(String poiCodeName) {
		this.poiCodeName = poiCodeName;
	}



	public String getRoadNm() {
		return roadNm;
	}



	public void setRoadNm(String roadNm) {
		this.roadNm = roadNm;
	}



	public String getSido() {
		return sido;
	}



	public void setSido(String sido) {
		this.sido = sido;
	}



	public String getSgg() {
		return sgg;
	}



	public void setSgg(String sgg) {
		this.sgg = sgg;
	}



	public String getThemeCode() {
		return themeCode;
	}



	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}



	public String getTel() {
		return tel;
	}



	public void setTel(String tel) {
		this.tel = tel;
	}

}
