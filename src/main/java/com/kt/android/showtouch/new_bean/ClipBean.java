/*
 * Clip response holding retcode, retmsg and two lists, clip_list and my_clip_list, which share the
 * inner Clip_list type.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class ClipBean {
	public String retcode;
	public String retmsg;
	
	public ArrayList<Clip_list> clip_list = new ArrayList<Clip_list>();
	public ArrayList<Clip_list> my_clip_list = new ArrayList<Clip_list>();

	/**
	 * Non-static inner class, so building one directly needs a ClipBean instance.
	 */
	public class Clip_list{
		
		public String shop_id;
		public String benefit_desc;
		public String memo;
		public String title;
		public String reg_dt;
		/**
		 * clip_id and row_num are Number, while orderno and the _dt fields stay Strings.
		 */
		public Number clip_id;
		public String os;
		public String push_dt_flag;
		public String push_msg;
		public String push_start_dt;
		public String push_end_dt;
		public Number row_num;
		public String benefit;
		public String main_dis;
		public String link_id;
		public String link_type;
		public String orderno;
		public String event_start_dt;
		public String event_end_dt;
		public String image_host;
		public String image_url;
		public String event_dt_flag;
		
	}
	
}
