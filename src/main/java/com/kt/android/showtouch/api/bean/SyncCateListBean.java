package com.kt.android.showtouch.api.bean;

/**
 * 동기화 카테고리
 */
public class SyncCateListBean {
	private String cate_id;
	private String name;

	public String getCate_id() {
		return cate_id;
	}

	public String getName() {
		return name;
	}
}
