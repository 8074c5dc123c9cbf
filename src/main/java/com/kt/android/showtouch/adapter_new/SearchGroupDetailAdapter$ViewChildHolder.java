/*
 * Binds one SearchExpandableChildData item into a recycled search-result row that holds five
 * alternative sections: benefit, membership, coupon, card and event. The constructor resolves
 * every child view once, scoping each lookup to its section. setData hides every section, paints
 * the row's stripe colour, then fills and shows the one section chosen by the type code the owning
 * SearchGroupDetailAdapter passes in. The image loader, colours, click listeners, today's date
 * number and the formatting helpers all come from that adapter, so event rows depend on setToday
 * having been called there first.
 */
package com.kt.android.showtouch.adapter_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.NetworkRoundImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.Log;

public class SearchGroupDetailAdapter$ViewChildHolder {
	/**
	 * Owning adapter, read on every setData call for imageLoader, colorEven/colorOdd, the two
	 * click listeners and the helpers checkEmptyNull, getCategoryIcon, getDateDotPattern and
	 * updateEventState.
	 */
	final SearchGroupDetailAdapter adapter;
	public View lay_main;
	// benefit
	public View lay_benefit;
	public NetworkRoundImageViewForList imageView_benefit_icon;
	public TextView textView_benefit_shop_nm;
	public TextView textView_benefit_shop_zizum;
	public TextView textView_benefit_distance;
	public ImageView imageView_benefit_bctop;
	// membership
	public View lay_membership;
	public NetworkImageView imageView_membership_icon;
	public TextView textView_membership_nm;
	public ImageView imageView_memgership_regit;
	public ImageView imageView_memgership_my;
	// coupon
	public View lay_coupon;
	public NetworkRoundImageViewForList imageView_coupon_icon;
	public TextView textView_coupon_nm;
	public TextView textView_coupon_shop_nm;
	public TextView textView_coupon_used_date;
	public ImageView imageView_coupon_barcord;
	public ImageView imageView_coupon_download;
	// card
	public View lay_card;
	public NetworkImageView imageView_card_icon;
	public TextView textView_card_nm;
	public ImageView imageView_card_my;
	public ImageView imageView_card_regit;
	// event
	public View lay_event;
	public NetworkRoundImageView imageView_event_icon;
	public TextView textView_event_nm;
	public TextView textView_event_date;
	public TextView textView_event_state;
	
	/**
	 * Resolves every child view once from an inflated list_search_detail_view row; getView keeps
	 * the holder in the row's tag so recycled rows skip these lookups. With a null view every
	 * field stays null, and a later setData call then ends in its catch block.
	 */
	public SearchGroupDetailAdapter$ViewChildHolder(SearchGroupDetailAdapter adapter, View v){
		this.adapter = adapter;
		lay_main = v;
		if(lay_main!=null){
			// benefit
			lay_benefit = lay_main.findViewById(R.id.lay_benefit_main);
			// Lookups go through each section layout rather than lay_main because
			// imageView_search_list_icon, textView_search_list_benefit_shop_nm and
			// textView_branch_time occur in several sections, and findViewById returns only the
			// first match.
			imageView_benefit_icon = (NetworkRoundImageViewForList)lay_benefit.findViewById(R.id.imageView_search_list_icon);
			textView_benefit_shop_nm = (TextView)lay_benefit.findViewById(R.id.textView_search_list_benefit_shop_nm);
			textView_benefit_shop_zizum = (TextView)lay_benefit.findViewById(R.id.textView_list_search_shop_jichum);
			textView_benefit_distance = (TextView)lay_benefit.findViewById(R.id.textView_list_search_distance);
			imageView_benefit_bctop = (ImageView)lay_benefit.findViewById(R.id.imageView_bc_top_btn);
			// membership
			lay_membership = lay_main.findViewById(R.id.lay_membership_main);
			imageView_membership_icon = (NetworkImageView)lay_membership.findViewById(R.id.imageView_search_list_icon);
			textView_membership_nm = (TextView)lay_membership.findViewById(R.id.textView_membership_nm);
			imageView_memgership_regit = (ImageView)lay_membership.findViewById(R.id.imageView_memgership_regit);
			imageView_memgership_my = (ImageView)lay_membership.findViewById(R.id.imageView_memgership_my);
			// coupon
			lay_coupon = lay_main.findViewById(R.id.lay_coupon_main);
			imageView_coupon_icon = (NetworkRoundImageViewForList)lay_coupon.findViewById(R.id.imageView_search_list_icon);
			textView_coupon_nm = (TextView)lay_coupon.findViewById(R.id.textView_coupon_name);
			textView_coupon_shop_nm = (TextView)lay_coupon.findViewById(R.id.textView_search_list_benefit_shop_nm);
			textView_coupon_used_date = (TextView)lay_coupon.findViewById(R.id.textView_branch_time);
			imageView_coupon_barcord = (ImageView)lay_coupon.findViewById(R.id.imageView_coupon_바코드);
			imageView_coupon_download = (ImageView)lay_coupon.findViewById(R.id.imageView_coupon_down);
			// card
			lay_card = lay_main.findViewById(R.id.lay_card_main);
			imageView_card_icon = (NetworkImageView)lay_card.findViewById(R.id.imageView_search_list_icon);
			// The card section reuses the membership ids, so only the scoping under lay_card keeps
			// these views apart from the membership ones.
			textView_card_nm = (TextView)lay_card.findViewById(R.id.textView_membership_nm);
			imageView_card_my = (ImageView)lay_card.findViewById(R.id.imageView_memgership_my);
			imageView_card_regit = (ImageView)lay_card.findViewById(R.id.imageView_memgership_regit);
			// event
			lay_event = lay_main.findViewById(R.id.lay_event_main);
			imageView_event_icon = (NetworkRoundImageView)lay_event.findViewById(R.id.imageView_search_list_icon);
			textView_event_nm = (TextView)lay_event.findViewById(R.id.textView_event_nm);
			textView_event_date = (TextView)lay_event.findViewById(R.id.textView_branch_time);
			textView_event_state = (TextView)lay_event.findViewById(R.id.textView_event_state);
		}
	}
	
	/**
	 * type picks the section (1 benefit, 2 card, 3 membership, 4 coupon, 5 and 6 the event section
	 * fed from different fields); index is the list position, used for the stripe colour and as
	 * the coupon button tag. A null item leaves the recycled row showing its previous content.
	 */
	public void setData(int type, SearchExpandableChildData data, int index){
		Log.d("SearchGroupDetailAdapter", " setData");
		if(data==null){
			Log.d("SearchGroupDetailAdapter", " setData data null");
		}else{
			try{
				// Every section is hidden first so a recycled row never keeps a section from its
				// last binding; each case makes its own section visible only as its final step, so
				// an exception midway leaves the row empty.
				lay_benefit.setVisibility(View.GONE);
				lay_card.setVisibility(View.GONE);
				lay_membership.setVisibility(View.GONE);
				lay_coupon.setVisibility(View.GONE);
				lay_event.setVisibility(View.GONE);
				
				if(lay_main!=null){
					// Stripes by position: index 0, 2, 4 get colorEven and 1, 3, 5 get colorOdd.
					if(index%2==0)lay_main.setBackgroundColor(adapter.colorEven);
					else lay_main.setBackgroundColor(adapter.colorOdd);
				}
				
				switch(type){
				case 1 :
					// benefit
					String m_b_imgHost = adapter.checkEmptyNull(data.m_host, "");
					String m_b_imgUrl = adapter.checkEmptyNull(data.image_url, "");
					
					// Without a category the fallback images set during the view's previous use
					// stay in place; unknown codes map to the etc icon.
					if(data.category!=null){
				    	imageView_benefit_icon.setErrorImageResId(adapter.getCategoryIcon(data.category));
				    	imageView_benefit_icon.setDefaultImageResId(adapter.getCategoryIcon(data.category));
					}
					// checkEmptyNull has already trimmed both parts, so an image is requested only
					// when host and path are both non-blank; they are joined as-is with no
					// separator.
					if(m_b_imgHost.length()>0&&m_b_imgUrl.length()>0){
						imageView_benefit_icon.setImageUrl(m_b_imgHost+m_b_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_benefit_icon.resetUrl();
				    }
					
					String branchNm = adapter.checkEmptyNull(data.branch_nm, "").trim();
					textView_benefit_shop_nm.setText(adapter.checkEmptyNull(data.poi_nm, ""));
					// A blank branch name is cleared and hidden rather than shown as an empty
					// view.
					if(branchNm.length()==0){
						textView_benefit_shop_zizum.setText("");
						textView_benefit_shop_zizum.setVisibility(View.GONE);
					}else{
						textView_benefit_shop_zizum.setText(branchNm);
						textView_benefit_shop_zizum.setVisibility(View.VISIBLE);
					}
					int distance = 0;
					// dist_d is taken as whole metres; intValue drops any fraction and a null
					// value shows as 0m.
					if(data.dist_d!=null)distance = data.dist_d.intValue();
					String distance_str;
					// Only distances strictly above 1000 switch to kilometres with one decimal:
					// 1000 shows "1000m", 1500 shows "1.5Km", 12345 shows "12.3Km". String.format
					// uses the default locale, so the decimal mark can differ by device.
					if(distance>1000)distance_str = String.format("%,3.1f", (double)distance/1000) + "Km";
					else distance_str = distance +"m";
					textView_benefit_distance.setText(distance_str);
		        	
					// Only a lowercase "y" shows the badge here, while the isMy checks below also
					// accept "Y".
					if("y".equals(data.bc_top_yn))imageView_benefit_bctop.setVisibility(View.VISIBLE);
					else imageView_benefit_bctop.setVisibility(View.GONE);
					
					lay_benefit.setVisibility(View.VISIBLE);
					break;
				case 2 :
					// card
					String m_card_imgHost = adapter.checkEmptyNull(data.m_host, "");
					String m_card_imgUrl = adapter.checkEmptyNull(data.m_url, "");
					
					imageView_card_icon.setDefaultImageResId(R.drawable.my_shtouch_card_icon);
			    	imageView_card_icon.setErrorImageResId(R.drawable.my_shtouch_card_icon);
					// With host or path empty the request is cleared so the default image shows.
					if(m_card_imgHost.length()>0&&m_card_imgUrl.length()>0){
						imageView_card_icon.setImageUrl(m_card_imgHost+m_card_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_card_icon.setImageUrl(null, adapter.imageLoader);
				    }
					
					textView_card_nm.setText(adapter.checkEmptyNull(data.card_nm, ""));
					
					// isMy of "y" or "Y" (updateMyFlag writes "Y"/"N") shows the my badge and
					// hides the register badge; any other value, null included, does the opposite.
					if("y".equals(data.isMy)||"Y".equals(data.isMy)){
						imageView_card_my.setVisibility(View.VISIBLE);
						imageView_card_regit.setVisibility(View.GONE);
					}else{
						imageView_card_my.setVisibility(View.GONE);
						imageView_card_regit.setVisibility(View.VISIBLE);
					}
					
					lay_card.setVisibility(View.VISIBLE);
					break;
				case 3 :
					// membership
					String m_m_imgHost = adapter.checkEmptyNull(data.m_host, "");
					String m_m_imgUrl = adapter.checkEmptyNull(data.m_url, "");
					
					imageView_membership_icon.setDefaultImageResId(R.drawable.my_shtouch_card_icon);
			    	imageView_membership_icon.setErrorImageResId(R.drawable.my_shtouch_card_icon);
					if(m_m_imgHost.length()>0&&m_m_imgUrl.length()>0){
						imageView_membership_icon.setImageUrl(m_m_imgHost+m_m_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_membership_icon.setImageUrl(null, adapter.imageLoader);
				    }
					
					textView_membership_nm.setText(adapter.checkEmptyNull(data.name, ""));
					
					lay_membership.setVisibility(View.VISIBLE);
					break;
				case 4 :
					// coupon
					String m_c_imgHost = adapter.checkEmptyNull(data.m_host, "");
					String m_c_imgUrl = adapter.checkEmptyNull(data.m_url, "");
					
					if(data.category!=null){
				    	imageView_coupon_icon.setErrorImageResId(adapter.getCategoryIcon(data.category));
				    	imageView_coupon_icon.setDefaultImageResId(adapter.getCategoryIcon(data.category));
					}
					if(m_c_imgHost.length()>0&&m_c_imgUrl.length()>0){
						imageView_coupon_icon.setImageUrl(m_c_imgHost+m_c_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_coupon_icon.resetUrl();
				    }
					
					textView_coupon_nm.setText(adapter.checkEmptyNull(data.name, ""));
					
					textView_coupon_shop_nm.setText(adapter.checkEmptyNull(data.shop_nm, ""));
					
					// A date range appears only when both ends are present, e.g. "12345678" and
					// "87654321" give "1234.56.78 ~ 8765.43.21"; otherwise the text is cleared.
					String c_sday = adapter.checkEmptyNull(data.sday, "");
					String c_eday = adapter.checkEmptyNull(data.eday, "");
					String c_date = "";
					if(c_sday.length()>0&&c_eday.length()>0){
						c_date = adapter.getDateDotPattern(c_sday) + " ~ "+adapter.getDateDotPattern(c_eday);
					}
					textView_coupon_used_date.setText(c_date);
					
					// The row position goes into each button's tag so the adapter-wide listeners
					// can tell which item was tapped.
					imageView_coupon_barcord.setTag(Integer.valueOf(index));
					imageView_coupon_download.setTag(Integer.valueOf(index));
					// An owned coupon shows the barcode button, any other the download button; the
					// hidden button's listener is cleared so a recycled row cannot fire the other
					// action.
					if("y".equals(data.isMy)||"Y".equals(data.isMy)){
						imageView_coupon_barcord.setVisibility(View.VISIBLE);
						imageView_coupon_download.setVisibility(View.GONE);
						
						imageView_coupon_barcord.setOnClickListener(adapter.barcodeClickListener);
						imageView_coupon_download.setOnClickListener(null);
					}else{
						imageView_coupon_barcord.setVisibility(View.GONE);
						imageView_coupon_download.setVisibility(View.VISIBLE);
						
						imageView_coupon_barcord.setOnClickListener(null);
						imageView_coupon_download.setOnClickListener(adapter.downloadClickListener);
					}
					
					lay_coupon.setVisibility(View.VISIBLE);
					break;
				// Type 5 fills the event section from img_host, evt_img, title, sday and eday and
				// always hides the state label.
				case 5 :
					// new
					String m_n_imgHost = adapter.checkEmptyNull(data.img_host, "");
					String m_n_imgUrl = adapter.checkEmptyNull(data.evt_img, "");
					
					imageView_event_icon.setDefaultImageResId(R.drawable.default_event_img);
					imageView_event_icon.setErrorImageResId(R.drawable.default_event_img);
					if(m_n_imgHost.length()>0&&m_n_imgUrl.length()>0){
						imageView_event_icon.setImageUrl(m_n_imgHost+m_n_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_event_icon.setImageUrl(null, adapter.imageLoader);
				    }
					
					textView_event_nm.setText(adapter.checkEmptyNull(data.title, ""));
					
					String n_sday = adapter.checkEmptyNull(data.sday, "");
					String n_eday = adapter.checkEmptyNull(data.eday, "");
					String n_date = "";
					if(n_sday.length()>0&&n_eday.length()>0){
						n_date = adapter.getDateDotPattern(n_sday) + " ~ "+adapter.getDateDotPattern(n_eday);
					}
					textView_event_date.setText(n_date);
					
					textView_event_state.setVisibility(View.GONE);
					
					lay_event.setVisibility(View.VISIBLE);
					break;
				// Type 6 fills the same event section from m_host, image_url, comp_brand, event_nm
				// and the begin/end dates, then derives the state label.
				case 6 :
					// event
					String m_e_imgHost = adapter.checkEmptyNull(data.m_host, "");
					String m_e_imgUrl = adapter.checkEmptyNull(data.image_url, "");
					
					imageView_event_icon.setDefaultImageResId(R.drawable.default_event_img);
					imageView_event_icon.setErrorImageResId(R.drawable.default_event_img);
					if(m_e_imgHost.length()>0&&m_e_imgUrl.length()>0){
						imageView_event_icon.setImageUrl(m_e_imgHost+m_e_imgUrl, adapter.imageLoader);
				    }else{
				    	imageView_event_icon.setImageUrl(null, adapter.imageLoader);
				    }
					
					// The brand goes in brackets before the event name: brand "A" and name "B"
					// give "[A] B"; an empty brand still yields "[] B".
					String e_evt = "["+adapter.checkEmptyNull(data.comp_brand, "")+"] "+adapter.checkEmptyNull(data.event_nm, "");
					textView_event_nm.setText(e_evt);
					
					String e_sday = adapter.checkEmptyNull(data.event_begin_dt, "");
					String e_eday = adapter.checkEmptyNull(data.event_end_dt, "");
					String e_date = "";
					if(e_sday.length()>0&&e_eday.length()>0){
						e_date = adapter.getDateDotPattern(e_sday) + " ~ "+adapter.getDateDotPattern(e_eday);
					}
					textView_event_date.setText(e_date);
					
					// Dots are stripped so dotted and undotted dates both parse to the same
					// number, e.g. "1234.56.78" becomes 12345678, comparable with the adapter's
					// today.
					if(e_sday.indexOf(".")!=-1)e_sday = e_sday.replaceAll("[.]", "");
					if(e_eday.indexOf(".")!=-1)e_eday = e_eday.replaceAll("[.]", "");
					
					int sday = 0;
					int eday = 0;
					// A missing date stays 0, which makes updateEventState leave the label as it
					// was; a non-numeric date throws, is caught below and leaves the event section
					// hidden.
					if(e_sday.length()>0)sday = Integer.parseInt(e_sday);
					if(e_eday.length()>0)eday = Integer.parseInt(e_eday);
					
					adapter.updateEventState(sday, eday, textView_event_state);
					
					lay_event.setVisibility(View.VISIBLE);
					break;
				default : break;
				}
			}catch(Exception e){
				// Any failure while binding is only logged; because each section is made visible
				// last, the row then shows no section.
				Log.d("SearchGroupDetailAdapter", " setData err = "+e.toString());
			}
		}
	}
}
