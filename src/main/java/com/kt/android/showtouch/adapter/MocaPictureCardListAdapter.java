/*
 * Shows picture cards whose images are stored as files under the app's private files directory,
 * each row with a photo, a title and an icon. getView decodes the card image from card/<imgId> on
 * every bind. It shows the icon and sets the badge drawable only in EDIT mode. The icon's click
 * listener receives this adapter, the bean and its position. The delete handler given to
 * setDeleteHandler is read back through the static getDeleteHandler.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.PictureCardClickListener;
import unnamed.PictureCardViewHolder;

public class MocaPictureCardListAdapter extends MocaBaseListAdapter{
	
	private final String tag = "MocaPictureCardListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	/**
	 * Null until setDeleteHandler; only returned through getDeleteHandler.
	 */
	private Handler deleteHandler;
	
	public MocaPictureCardListAdapter(Activity activity, ArrayList<Object> items){
		super(activity, items);
		
		Log.d(tag, "MocaPictureCardListAdapter");
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MocaPictureCardListBean bean = (MocaPictureCardListBean) items.get(position);
		
		if(convertView == null){
			final LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.custom_picture_card_item, null);
		}
		
		PictureCardViewHolder pictureCardViewHolder = createViewHolder(convertView);
		// All three parts are hidden and photo and title are then shown again at once, so the net
		// effect is that only the icon stays hidden unless the mode below is EDIT.
		pictureCardViewHolder.photo.setVisibility(View.GONE);
		pictureCardViewHolder.titleText.setVisibility(View.GONE);
		pictureCardViewHolder.icon.setVisibility(View.GONE);
		
		pictureCardViewHolder.photo.setVisibility(View.VISIBLE);
		pictureCardViewHolder.titleText.setVisibility(View.VISIBLE);
		// The listener is attached on every bind, but a GONE icon receives no clicks, so it only
		// acts in EDIT mode.
		pictureCardViewHolder.icon.setOnClickListener(new PictureCardClickListener(this, bean, position));
		
		// The match is exact and case-sensitive; a null mode skips it.
		if(bean.getMode() != null && bean.getMode().equals("EDIT")){
			pictureCardViewHolder.icon.setVisibility(View.VISIBLE);
			pictureCardViewHolder.badge.setImageResource(R.drawable.btn_edit_card_red);
		}		
			
		if(bean.getImgId() != null && bean.getImgId().length()>0){
			// For example, imgId "img1.jpg" reads <filesDir>/card/img1.jpg.
			String directory = activity.getFilesDir().getAbsolutePath() + "/card/";
			Log.d(tag, "directory + card_image : " + directory+bean.getImgId());
			
			// decodeFile returns null for a missing or undecodable file, which leaves the photo
			// blank just like the else branch.
			Bitmap card_image = BitmapFactory.decodeFile(directory+bean.getImgId());

			pictureCardViewHolder.photo.setImageBitmap(card_image);
		}else{
			Log.d(tag, "image is null");
			pictureCardViewHolder.photo.setImageBitmap(null);
		}		
		
		// An empty or null title writes "" so a reused row does not keep the previous card's
		// title.
		if(bean.getTitle() != null && bean.getTitle().length()>0){
			Log.d(tag, "bean.getTitle() : " + bean.getTitle());
			pictureCardViewHolder.titleText.setText(bean.getTitle());
		}else{
			Log.d(tag, "title is null");
			pictureCardViewHolder.titleText.setText("");
		}	
		
		return convertView;
	}
	
	private PictureCardViewHolder createViewHolder(View view){
		PictureCardViewHolder pictureCardViewHolder = new PictureCardViewHolder(this);
		
		pictureCardViewHolder.photo = (ImageView) view.findViewById(R.id.imageview_card_picture);
		pictureCardViewHolder.titleText = (TextView) view.findViewById(R.id.textview_card_title);
		pictureCardViewHolder.badge = (ImageView) view.findViewById(R.id.picture_card_badge);
		pictureCardViewHolder.icon = (ImageView) view.findViewById(R.id.imageview_icon);
		
		return pictureCardViewHolder;
	}
	
	public void setDeleteHandler(Handler handler){
		this.deleteHandler = handler;
	}
	
	public static Handler getDeleteHandler(MocaPictureCardListAdapter adapter){
		return adapter.deleteHandler;
	}
}
