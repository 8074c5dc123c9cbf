/*
 * Mutable holder for the popup settings carried inside AppInitBean: four int codes and four
 * strings, each with a plain getter and setter. The int fields read 0 until set. That equals the
 * zero-valued codes in AppInitBean, such as TYPE_IMAGE and TYPE_OFF, so an unset field cannot be
 * told apart from an explicit 0.
 */
package com.kt.android.showtouch.db.bean;

public class AppInitInnerBean {
	private int disp;
	
	private String p_title;
	private int p_type;

	private String p_text;

	private String p_imgurl;
	private int p_img_vtype;
	private int p_rtype;
	
	private String p_term;
	
	public int getDisp() {
		return disp;
	}	
	
	
	public void setDisp(int disp) {
		this.disp = disp;
	}	
	
	public String getP_title() {
		return p_title;
	}
	
	
	public void setP_title(String p_title) {
		this.p_title = p_title;
	}
	public int getP_type() {
		return p_type;
	}
	public void setP_type(int p_type) {
		this.p_type = p_type;
	}
	public String getP_text() {
		return p_text;
	}
	public void setP_text(String p_text) {
		this.p_text = p_text;
	}
	public String getP_imgurl() {
		return p_imgurl;
	}
	public void setP_imgurl(String p_imgurl) {
		this.p_imgurl = p_imgurl;
	}
	public int getP_img_vtype() {
		return p_img_vtype;
	}
	public void setP_img_vtype(int p_img_vtype) {
		this.p_img_vtype = p_img_vtype;
	}
	public int getP_rtype() {
		return p_rtype;
	}
	public void setP_rtype(int p_rtype) {
		this.p_rtype = p_rtype;
	}
	public String getP_term() {
		return p_term;
	}
	public void setP_term(String p_term) {
		this.p_term = p_term;
	}
}
