/*
 * Holds the display data for one grid cell as a serializable value object with no behaviour beyond
 * field access. Callers fill it through setters and read it back through getters, and nothing is
 * derived or validated, so each getter returns exactly what its setter last stored.
 */
package com.kt.android.showtouch.adapter.bean;

import java.io.Serializable;

public class BasicGridBean implements Serializable
{
	/**
	 * Keeping this value fixed lets earlier serialized instances still deserialize after
	 * compatible field changes; changing it makes them unreadable.
	 */
	private static final long serialVersionUID = 2947196205325950605L;
	
	private int cpnCount;
	
	private String imgHost;
	private String imgUrl;
	private String name;
	private String chgDay;
	private int resourceId;
	private int background;
	/**
	 * Null, not NONE, until setCheck is called, so readers must handle null.
	 */
	private Check check;
	
	public enum Check
	{
		NONE, CHECK
	}

	public int getCpnCount() {
		return cpnCount;
	}
	public void setCpnCount(int cpnCount) {
		this.cpnCount = cpnCount;
	}
	public String getImgHost() {
		return imgHost;
	}
	public void setImgHost(String imgHost) {
		this.imgHost = imgHost;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChgDay() {
		return chgDay;
	}
	public void setChgDay(String chgDay) {
		this.chgDay = chgDay;
	}
	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	public int getBackground() {
		return background;
	}
	public void setBackground(int background) {
		this.background = background;
	}
	public Check getCheck() {
		return check;
	}
	public void setCheck(Check check) {
		this.check = check;
	}
	
	
}
