/*
 * Supplies rows for a flat list of MyBCListData items. Each row shows a network-loaded image,
 * discount and date texts, and either a buy button or a mark. getView inflates a row only when no
 * recycled view is given, keeps its views in a holder in the row's tag, and attaches the optional
 * click listener. setViewHolder then fills the views from the item at that position. Observer
 * registration and notification use this adapter's own DataSetObservable, so observers hear only
 * what this class's notify methods send.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyBCListANewdapter extends BaseAdapter {
	private final String logTag = "MyBCListAdapter";

	/** 컨텍스트 */
	Context context;
	/**
	 * When null, getView attaches no listener or tag to the buy button.
	 */
	private View.OnClickListener clickListener = null;
	ImageLoader imageLoader;
	
	public Handler mHandler = null;
	
	/**
	 * 데이터 set container
	 */
	private DataSetObservable dataSetObservable = new DataSetObservable();
	
	

	/** 리스트 데이타 */

	public List<MyBCListData> mItems = new ArrayList<MyBCListData>();

	/**
	 * 아이템 추가 메소드
	 * 
	 * @param data
	 */
	public void addItem(final MyBCListData data) {
		mItems.add(data);
	}
	/**
	 * Recreates the list if the public field was set to null, and adds nothing for a null or empty
	 * argument; no change notification is sent.
	 */
	public void addItemList(final ArrayList<MyBCListData> data) {
		
		if(mItems == null){
			mItems = new ArrayList<MyBCListData>();
		}
		
		if(data != null && data.size() > 0){
			mItems.addAll(data);
		}
		
	}
	
	/**
	 * Empties the list and sends an invalidation through this adapter's own observable.
	 */
	public void reMoveItem(){
		mItems.clear();
		notifyDataSetInvalidated();
	}
	
	public int cntItem(){
		return mItems.size(); 
	}

	/**
	 * 컨스트럭터
	 * 
	 * @param c
	 *            : 컨텍스트
	 */
	public MyBCListANewdapter(Context c, ImageLoader iml) {
		super();

		context = c;
		imageLoader = iml;

	}
	
	/**
	 * 컨스트럭터
	 * 
	 * @param c
	 *            : 컨텍스트
	 */
	public MyBCListANewdapter(Context c, ImageLoader iml, View.OnClickListener listener) {
		super();

		context = c;
		imageLoader = iml;
		clickListener = listener;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it shifts when items are added or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyBCListData data = mItems.get(position);
		
		MyBCListANewdapter$ViewHolder holder = null;
		if (convertView == null) {
			holder = new MyBCListANewdapter$ViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
				convertView = inflater.inflate(R.layout.my_bc_list_item, null);

			holder.layout = (LinearLayout) convertView.findViewById(R.id.root_layout);
			holder.image = (NetworkImageView) convertView.findViewById(R.id.group_buying_img);
			holder.discount = (TextView) convertView.findViewById(R.id.group_buying_discount);
			holder.date = (TextView) convertView.findViewById(R.id.group_buying_date);
			holder.buyButton = (ImageView) convertView.findViewById(R.id.group_buying_btn);
			holder.myMark = (ImageView) convertView.findViewById(R.id.group_buying_mark);
			
			convertView.setTag(holder);
		} else {
			holder = (MyBCListANewdapter$ViewHolder) convertView.getTag();
		}
		// 재사용된 뷰에도 현재 위치의 데이타를 연결
		if(clickListener != null){
			// Stores the position in the item itself, so a listener reading the button's tag gets
			// both the item and its current row.
			data.mPosition = position;
			holder.buyButton.setTag(data);
			holder.buyButton.setOnClickListener(clickListener);
		}
		setViewHolder(position, holder);
		return convertView;
	}

	public void setViewHolder(int position, MyBCListANewdapter$ViewHolder holder) {
		MyBCListData data = mItems.get(position);
		
		Log.d("setViewHolder", " data.mIsMy :"+data.mIsMy);
		Log.d("setViewHolder", " data.mMyBcPayYn :"+data.mMyBcPayYn);
		Log.d("setViewHolder", " data.mIdx :"+data.mIdx);
		Log.d("setViewHolder", " data.mIsMy :"+data.mIsMy);
		Log.d("setViewHolder", " data.mIsCheck :"+data.mIsCheck);
		Log.d("setViewHolder", " data.mImageURL :"+data.mImageURL);
		Log.d("setViewHolder", " data.mDate :"+data.mDate);
		Log.d("setViewHolder", " data.mCardNm :"+data.mCardNm);
		Log.d("setViewHolder", " data.mState :"+data.mState);
		Log.d("setViewHolder", " data.mBcYn :"+data.mBcYn);
		
		Log.d(logTag, " 내 카드 등록 화면 여부 type :"+data.mType);

		// Even positions get 0xCCE5E5E5 and odd ones 0xCCF3F3F3, so rows 0, 1 and 2 alternate E5,
		// F3, E5.
		if (position % 2 == 0){
			holder.layout.setBackgroundColor(0xCCE5E5E5);
		}else{
			holder.layout.setBackgroundColor(0xCCF3F3F3);
		}
		
		// Both visibilities are set on every bind, so a recycled row never shows the button and
		// the mark together.
		if(data.mIsMy) {
			holder.buyButton.setVisibility(View.GONE);
			holder.myMark.setVisibility(View.VISIBLE);
		}else{
			holder.buyButton.setVisibility(View.VISIBLE);
			holder.myMark.setVisibility(View.GONE);
		}
		
		
		// The placeholder shows while loading and on failure. setImageUrl runs on every bind, so a
		// recycled view switches to the current item's URL.
		holder.image.setDefaultImageResId(R.drawable.custom_list_item);
		holder.image.setErrorImageResId(R.drawable.custom_list_item);
		holder.image.setImageUrl(data.mImageURL, imageLoader);
		holder.discount.setText(data.mDiscount);
		holder.date.setMaxLines(1);
		holder.date.setSingleLine(true);
		holder.date.setText(data.mDate);
	}
	
	public void getTvDate(int id){
		
		
	}
	
	/**
	 * Returns the {@link DataSetObservable} which this adapter is associated
	 * with.
	 * 
	 * @return The {@link DataSetObservable}.
	 */
	private DataSetObservable getDataSetObservable() {
		return dataSetObservable;
	}
	
	/**
	 * Registration goes to the same private observable the notify overrides use; BaseAdapter's own
	 * observable is bypassed.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		getDataSetObservable().registerObserver(observer);
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		getDataSetObservable().unregisterObserver(observer);
	}
	
	
	@Override
	public void notifyDataSetChanged() {
		getDataSetObservable().notifyChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		getDataSetObservable().notifyInvalidated();
	}
}
