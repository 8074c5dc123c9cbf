/*
 * Builds rows for the franchise list, each showing a title and an image. getView inflates the row
 * only when no recycled view is given, rebuilds the holder, hides the image, writes the title, and
 * then parses the image change date. When checkImageFile returns false, the image is requested
 * through MocaVolley's shared loader with a FranchiseListImageListener. Otherwise the locally read
 * bitmap is passed through getRoundedCornerBitmap and shown.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.FranchiseListImageListener;
import unnamed.FranchiseListViewHolder;

public class MocaFranchiseListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaFranchiseListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
		this.imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	/**
	 * Static accessor exposing the adapter's private loader to code holding the adapter.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaFranchiseListAdapter adapter){
		return adapter.imageLoader;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		BasicListAdapterBean itemBean = (BasicListAdapterBean) items.get(position); 
		
		Log.d(tag, "position : "+position);
		
	
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchise_layout, null);
		}
		
		// The image is hidden right after the holder is built. Within this method it becomes
		// visible again only on the local-file path, so on the request path a recycled row shows
		// no earlier image from here.
		FranchiseListViewHolder holder = createViewHolder(convertView);
		
		
		/**
		 * 프랜차이즈 리스트 이미지
		 */
			
		FranchiseListViewHolder.getImageView(holder).setVisibility(ImageView.GONE);
		// A null title writes an empty string, so a recycled row does not keep the previous row's
		// text.
		if(null != itemBean.getTitle()){
			Log.d(tag, "bean.getTitle() : "+itemBean.getTitle());
			FranchiseListViewHolder.getTitleText(holder).setText(itemBean.getTitle());
		}
		else{
			FranchiseListViewHolder.getTitleText(holder).setText("");
		}
		long changeDate;
		try{ 
			// If parsing fails, INIT_TIME is used, and the resulting value is logged before the
			// image decision.
			changeDate = Func.getTimeMillisecond(itemBean.getImgChgDay());
		} catch(ParseException e){ 
			Log.e(tag, ""+e.getMessage());
			changeDate = constants.INIT_TIME;
		}
		
		Log.d(tag, "getImgChgDay   :>>>>>>>>>>>> " +  changeDate);
		
		if(false == imageLoader.checkImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate)){
			MocaVolley.getImageLoader().get(itemBean.getImgHost()+itemBean.getImgUrl(), new FranchiseListImageListener(this, holder, itemBean));
		}
		else{
			FranchiseListViewHolder.getImageView(holder).setVisibility(ImageView.VISIBLE);
			// The bitmap from readImageFile is passed through getRoundedCornerBitmap with argument
			// 2 before display.
			Bitmap bitmap = imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate), 2);
			FranchiseListViewHolder.getImageView(holder).setImageBitmap(bitmap);
		}
		
		return convertView;
	}
	
	private FranchiseListViewHolder createViewHolder(View view){
		FranchiseListViewHolder holder = new FranchiseListViewHolder(this, null);
		FranchiseListViewHolder.setImageView(holder, (ImageView) view.findViewById(R.id.list_item_franchise_list_image));
		FranchiseListViewHolder.setTitleText(holder, (TextView) view.findViewById(R.id.list_item_franchise_list_title));
		return holder;
	}
	
	
}
