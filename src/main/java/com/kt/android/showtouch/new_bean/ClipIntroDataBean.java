/*
 * Holds version strings plus intro_popup, a list with no initializer that stays null until
 * assigned.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class ClipIntroDataBean {

	public String cur_version;
	public String last_version;
	public String forced_update;
	
	public ArrayList<CLiPPopupDataBean> intro_popup;

}
