/*
 * Plain holder for a category's id and name, both strings that stay null until set.
 */
package com.kt.android.showtouch.db.bean;

public class CateListBean  {
	private String cate_id;
	private String name;

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	          
}
