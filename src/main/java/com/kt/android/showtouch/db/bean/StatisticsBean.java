/*
 * Holds four String fields, id, input, sort and time, behind getter and setter pairs; each starts
 * null and takes any text.
 */
package com.kt.android.showtouch.db.bean;

public class StatisticsBean {


	private String id;
	private String input;
	private String sort;
	/**
	 * time is text rather than a number or date type, so no parsing or range check happens here.
	 */
	private String time;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInput() {
		return input;
	}
	public void setInput(String input) {
		this.input = input;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	
}
