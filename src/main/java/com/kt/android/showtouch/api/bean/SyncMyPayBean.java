/*
 * Pairs a user_id with a memb_id as two Strings, exposed through plain accessors and rendered by
 * toString as "[SyncMyPayBean]user_id=..., memb_id=...", with null shown as "null".
 */
package com.kt.android.showtouch.api.bean;

/**
 * 결재카드 등록상태 조회
 */
public class SyncMyPayBean {
	private String user_id;
	private String memb_id;
	
	
	@Override
    public String toString(){
        StringBuffer buf = new StringBuffer();
        buf.append("[SyncMyPayBean]");
        buf.append("user_id=" + user_id);
        buf.append(", memb_id=" + memb_id);
        return buf.toString();
    }
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
}
