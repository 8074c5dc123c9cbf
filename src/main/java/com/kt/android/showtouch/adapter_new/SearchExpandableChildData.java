/*
 * A serializable record of many public fields for one child entry, mostly strings, plus a numeric
 * dist_d and two nested beans, cpn_info and cpn_my_info. Log() concatenates a subset of these
 * fields into one line for logging.
 */
package com.kt.android.showtouch.adapter_new;

import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.new_bean.Cpn_list;

import java.io.Serializable;

public class SearchExpandableChildData  implements Serializable {
    
    /**
     * Kept at a fixed value. Changing it makes data serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    public String branch_cd;
    public String shop_nm;
    public String poi_nm;
    public String shop_id;
    public String branch_nm;
    public String store_loc;
    public String m_host;
    public String image_url;
    public String m_url;
    public String memb_id;
    public String name;
    public String info;
    public String card_color;
    public String font_color;
    public String card_id;
    public String card_nm;
    public String comp_nm;
    public String card_info;
    public String idx;
    public String cpn_id;
    public String title;
    public String sday;
    public String eday;
    /**
     * Typed as Number, not String. Log prints it through its toString.
     */
    public Number dist_d;
    public String isMy;
    public String bc_top_yn;
    public String os;
    public String comp_brand;
    public String category;
    public String bc_cok_yn;
    public String evt_img;
    public String web_view_url;
    public String event_nm;
    public String event_begin_dt;
    public String event_end_dt;
    public String img_host;
    public String event_link_url;
    
    /**
     * Both nested beans are non-transient, so serializing this object succeeds only if their
     * runtime classes are Serializable or the fields are null.
     */
    public Cpn_list cpn_info;
    public SyncMyCpnBean cpn_my_info;
    
    
    /**
	 * 기본정보를 한 줄의 문자열로 반환함
	 * */
	public String Log() {
		// Null fields appear as the text "null" through string concatenation. Fields such as
		// shop_id, os, comp_brand, the event fields and both nested beans are left out.
		String log = "";
		try {
			log += "branch_cd = "+branch_cd;
			log += " // shop_nm = "+shop_nm;
			log += " // poi_nm = "+poi_nm;
			log += " // branch_nm = "+branch_nm;
			log += " // store_loc = "+store_loc;
			log += " // m_host = "+m_host;
			log += " // image_url = "+image_url;
			log += " // m_url = "+m_url;
			log += " // dist_d = "+dist_d;
			log += " // memb_id = "+memb_id;
			log += " // name = "+name;
			log += " // info = "+info;
			log += " // card_color = "+card_color;
			log += " // font_color = "+font_color;
			log += " // card_id = "+card_id;
			log += " // card_nm = "+card_nm;
			log += " // comp_nm = "+comp_nm;
			log += " // card_info = "+card_info;
			// idx is printed under the label noti_id, not under its own name.
			log += " // noti_id = "+idx;
			log += " // title = "+title;
			log += " // cpn_id = "+cpn_id;
			log += " // sday = "+sday;
			log += " // eday = "+eday;
			log += " // isMy = "+isMy;
			log += " // bc_top_yn = "+bc_top_yn;
			log += " // bc_cok_yn = "+bc_cok_yn;
			log += " // category = "+category;
		} catch (Exception e) {
		}
		return log;
	}

}
