/*
 * Holds one branch location, keeping its coordinates both as the strings gpsX and gpsY and as the
 * doubles latitude and longitude. The constructors turn null strings into empty ones and parse the
 * coordinates. setGpsX, setGpsY, setLatitude and setLongitude keep each string and its double in
 * step, while the other setters store values as given.
 */
package com.kt.android.showtouch.db.bean;

import com.rcm.android.util.Log;

public class BranchListBean {

	private int dbId;
	private String index;
	private String class_c;
	private String gpsX;
	private String gpsY;
	private String name;
	private String info;
	private String affCode;
	private String membId;
	
	private String addr;
	private String tel;
	
	private double latitude;
	private double longitude;
	
	/**
	 * Every string field ends as an empty string, and dbId and both coordinates end as 0.
	 */
	public BranchListBean() {
		this(0, null, null, null, null, null, null, null, null, null, null);
	}
	
	/**
	 * The arguments come in a different order from the full constructor: memb_id goes to membId
	 * and name to name. No coordinates are given, so latitude and longitude are 0.
	 */
	public BranchListBean(String memb_id, String name, String addr, String tel) {
		this(0, null, null, null, null, null, name, null, memb_id, addr, tel);
	}
	
	/**
	 * affCode comes before class_c in this parameter list. A non-numeric gpsX or gpsY throws
	 * NumberFormatException out of the constructor.
	 */
	public BranchListBean(int dbId, String index, String affCode, String class_c, String gpsX,
			String gpsY, String name, String info, String membId, String addr, String tel) {
		this.dbId = dbId;
		this.index = (index == null ? "" : index);
		
		this.affCode = (affCode == null ? "" : affCode);
		this.class_c = (class_c == null ? "" : class_c);
		this.gpsX = (gpsX == null ? "" : gpsX);
		this.gpsY = (gpsY == null ? "" : gpsY);
		this.name = (name == null ? "" : name);
		this.info = (info == null ? "" : info);
		this.membId = (membId == null ? "" : membId);

		this.addr = ( addr == null ? "" : addr);
		this.tel = ( tel == null ? "" : tel);
		
		// Empty text means no coordinate and gives 0. Otherwise parsing goes through float, so
		// "37.123456789" keeps only about seven significant digits.
		if (this.gpsX == null || this.gpsX.length() == 0) {
			latitude = 0;
		} else {
			latitude = Float.parseFloat(this.gpsX);
		}
		
		if (this.gpsY == null || this.gpsY.length() == 0) {
			longitude = 0;
		} else {
			longitude = Float.parseFloat(this.gpsY);
		}
		
		// Logs every field at info level on each construction, including calls made through the
		// shorter constructors.
		Log.i("BranchListBean", "[" + this.dbId + "][" + this.index + "][" + this.affCode + "][" + this.class_c + "]s_gps_x[" + this.gpsX + "]s_gps_y[" + this.gpsY + "][" + this.name + "][" + this.info + "][" + this.membId + "][" + this.addr + "][" + this.tel + "]");
	}
	
	public int getDbID() {
		return dbId;
	}
	
	public void setDbID(int dbId) {
		this.dbId = dbId;
	}
	
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	
	public String getAffCode() {
		return affCode;
	}
	public void setAffCode(String affCode) {
		this.affCode = affCode;
	}
	public String getClass_c() {
		return class_c;
	}
	public void setClass_c(String class_c) {
		this.class_c = class_c;
	}
	public String getGpsX() {
		return gpsX;
	}
	/**
	 * Unlike the constructor, this setter keeps a null as null in gpsX, while latitude becomes 0.
	 */
	public void setGpsX(String gpsX) {
		this.gpsX = gpsX;
		if (this.gpsX == null || this.gpsX.length() == 0) {
			latitude = 0;
		} else {
			latitude = Float.parseFloat(this.gpsX);
		}
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	/**
	 * Writes the string back through a float. setLatitude(0) therefore makes gpsX "0.0" rather
	 * than empty, and extra double precision is dropped from the string.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
		gpsX = Float.toString((float)this.latitude);
	}
	
	public String getGpsY() {
		return gpsY;
	}
	public void setGpsY(String gpsY) {
		this.gpsY = gpsY;
		if (this.gpsY == null || this.gpsY.length() == 0) {
			longitude = 0;
		} else {
			longitude = Float.parseFloat(this.gpsY);
		}
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	/**
	 * Same float round trip as setLatitude, applied to gpsY.
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
		gpsY = Float.toString((float)this.longitude);
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	} 
	public String getMembId() {
		return membId;
	}
	public void setMembId(String membId) {
		this.membId = membId;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
}
