/*
 * Feeds a search-result detail list in which every row shows the same kind of item, fixed by the
 * viewType given at construction. setList copies the items in; getView inflates or recycles a
 * list_search_detail_view row and hands it, with viewType and position, to a
 * SearchGroupDetailAdapter$ViewChildHolder. The adapter also holds what that holder reads while
 * binding: image loader, stripe colours, click listeners, today's date number and the formatting
 * helpers.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SearchGroupDetailAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader = null;
	int viewType;
	View.OnClickListener downloadClickListener;
	View.OnClickListener barcodeClickListener;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Current day as a yyyyMMdd-style number, set through setToday; it is 0 until then and is the
	 * reference for updateEventState.
	 */
	int today;
	ArrayList<SearchExpandableChildData> childList;
	int colorOdd, colorEven;
	
	/**
	 * dlClick and bcClick are shared by all coupon rows, which tell items apart by the position
	 * stored in each button's tag.
	 */
	public SearchGroupDetailAdapter(Context context, ImageLoader imageLoader, int viewType, View.OnClickListener dlClick, View.OnClickListener bcClick){
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		this.downloadClickListener = dlClick;
		this.barcodeClickListener = bcClick;
		this.viewType = viewType;
		Resources res = this.context.getResources();
		this.colorOdd = res.getColor(R.color.list_diviver);
		this.colorEven = res.getColor(R.color.list_diviver_plus);
	}
	
	public void setToday(int today){
		this.today = today;
	}
	
	/**
	 * Replaces the list with a fresh copy of the given items, so later changes to the caller's
	 * list do not reach the adapter; null or empty input gives an empty list. It does not notify
	 * observers itself.
	 */
	public void setList(ArrayList<SearchExpandableChildData> list){
		this.childList = new ArrayList<SearchExpandableChildData>();
		if(list!=null&&list.size()>0){
			Log.d("SearchGroupDetailAdapter", " setList list size() "+list.size());
			this.childList.addAll(list);
			this.childList.trimToSize();
		}else{
			Log.d("SearchGroupDetailAdapter", " setList list null");
		}
	}

	@Override
	public int getCount() {
		// Before setList runs childList is null; the exception is caught and the count is 0.
		int result = 0;
		try{
			Log.d("SearchGroupDetailAdapter", " getCount() "+childList.size());
			result = childList.size();
		}catch(Exception e){
			Log.d("SearchGroupDetailAdapter", " getCount() err "+e.toString());
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		Object result = null;
		try{
			// An out-of-range position or missing list yields null, which setData treats as
			// nothing to bind.
			result = childList.get(position);
		}catch(Exception e){
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("SearchGroupDetailAdapter", " getView");
		View viewChild = convertView;
		SearchGroupDetailAdapter$ViewChildHolder child;
		if ( viewChild == null ){
			// Inflated without a parent; the holder in the tag lets recycled rows reuse their
			// resolved views.
			viewChild = this.inflater.inflate(R.layout.list_search_detail_view, null);
			child = new SearchGroupDetailAdapter$ViewChildHolder(this, viewChild);
			viewChild.setTag(child);
		} else {
			child = (SearchGroupDetailAdapter$ViewChildHolder)viewChild.getTag();
		}
		try {
			SearchExpandableChildData data = (SearchExpandableChildData)getItem(position);
			child.setData(this.viewType, data, position);
		} catch (Exception e) {
			Log.e("SearchGroupDetailAdapter", "[getView] Exception " + e);
		}
		return viewChild;
	}
	
	/**
	 * Compares yyyyMMdd-style numbers with today: a range containing today gets the in-progress
	 * label and background, one ending before today the ended one, one starting after today the
	 * upcoming one. With sday 12345670, eday 12345680 and today 12345678 the first applies. If
	 * either day is 0 the label is left unchanged.
	 */
	final void updateEventState(int sday, int eday, TextView textView){
		if(textView!=null){
			if(sday>0&&eday>0){
				if(sday<=today&&eday>=today){
					textView.setText("진행");
					textView.setBackgroundResource(R.drawable.event_state_ing_bg);
					textView.setVisibility(View.VISIBLE);
				}else if(eday<today){
					textView.setText("종료");
					textView.setBackgroundResource(R.drawable.event_state_end_bg);
					textView.setVisibility(View.VISIBLE);
				}else if(today<sday){
					textView.setText("예정");
					textView.setBackgroundResource(R.drawable.event_state_soon_bg);
					textView.setVisibility(View.VISIBLE);
				}else textView.setVisibility(View.GONE);
			}
		}
	}
	
	final int getCategoryIcon(String type){
    	int resId = R.drawable.coupon_icon_etc;
    	if(type!=null){
	    	if(type.equals("FD"))resId = R.drawable.coupon_icon_food;// FD -> 음식점
		    else if(type.equals("DR"))resId = R.drawable.coupon_icon_drink;// DR -> 주점
		    else if(type.equals("BT"))resId = R.drawable.coupon_icon_beauty;// BT -> 미용
		    else if(type.equals("DS"))resId = R.drawable.coupon_icon_display;// DS -> 전시
		    else if(type.equals("LF"))resId = R.drawable.coupon_icon_life;// LF -> 생활
		    else if(type.equals("FS"))resId = R.drawable.coupon_icon_fashion;// FS -> 패션
		    else if(type.equals("LS"))resId = R.drawable.coupon_icon_live;// LS -> 공연
		    else if(type.equals("NC"))resId = R.drawable.coupon_icon_culture;// NC -> 문화
    	}
    	return resId;
    }
	
	/**
	 * "12345678" becomes "1234.56.78"; null, shorter or already dotted input comes back unchanged,
	 * and characters after the eighth are dropped.
	 */
	public String getDateDotPattern(String inDate){
		String dot_date = inDate;
		if(inDate!=null&&inDate.length()>=8&&inDate.indexOf(".")==-1){
			dot_date = inDate.substring(0, 4) + "."+inDate.substring(4, 6) + "."+inDate.substring(6, 8);
		}
		return dot_date;
	}
	
	/**
	 * Returns replace for null or empty input and the trimmed input otherwise, so "  " becomes ""
	 * rather than replace.
	 */
	public String checkEmptyNull(String input, String replace){
		String result = replace;
		if(input!=null&&input.length()>0)result = input.trim();
		return result;
	}
	
	public ArrayList<SearchExpandableChildData> getList(){
		return childList;
	}
	
	/**
	 * Writes the "Y"/"N" values the holder checks; an invalid position is silently ignored and no
	 * refresh is triggered.
	 */
	public void updateMyFlag(int position, boolean isMy){
		try{
			if(isMy)childList.get(position).isMy = "Y";
			else childList.get(position).isMy = "N";
			
			childList.trimToSize();
		}catch(Exception e){}
	}
	
	public void updateChild(int pos, 
			SearchExpandableChildData data){
		try{
			// Replaces the item in place; an out-of-range pos is silently ignored.
			this.childList.set(pos, data);
			this.childList.trimToSize();
		}catch(Exception e){}
	}
}
