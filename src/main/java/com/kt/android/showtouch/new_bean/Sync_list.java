package com.kt.android.showtouch.new_bean;

/**
 * 기타 멤버십 동기화 결과
 */
public class Sync_list {
	public Integer seq;
}
