/*
 * Holds beacon data in three nested objects, each created with the instance, and also declares two
 * further nested types, Etc and Info.
 */
package com.kt.android.showtouch.new_bean;

public class Beacon_Info{
	
	public Contents_Info contents_info = new Contents_Info();
	public Notification_Info notification_info = new Notification_Info();
	public Beacon_Poi beacon_poi = new Beacon_Poi();
	
	public class Contents_Info{
		
		public String contents;
	}

	public class Notification_Info{
		
		public String content_title;
		public String big_picture;
		public String content_text;
		/**
		 * etc is a plain String here, not the nested Etc type.
		 */
		public String etc;
	}
	
	public class Beacon_Poi{
		
		public String lat;
		public String lng;
	}
	
	public class Etc{
		
		public Info info;
		
		/**
		 * Gives each new Etc its own Info, so info is non-null until replaced.
		 */
		public Etc() {
	        this.info  = new Info();
	    }
		
		public String type;
	}
	
	public class Info{
		
		public String category;
		public String branch_cd;
		public String shop_id;
		public String event_id;
		public String shop_name;
	}
	
}
