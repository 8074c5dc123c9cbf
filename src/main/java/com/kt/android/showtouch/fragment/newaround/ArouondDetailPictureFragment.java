/*
 * Shows one remote image in a NetworkImageView, using the URL, request queue, image loader and
 * type passed to the constructor. The type picks the placeholder and error images, while "BANNER"
 * instead gets a white background, centred scaling and a click that opens MocaActivity with
 * bannerURL.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;

public class ArouondDetailPictureFragment extends Fragment implements View.OnClickListener {
    String imageUrl = "";
    
    NetworkImageView pictureView = null;
    RequestQueue requestQueue;
    public ImageLoader mImageLoader;
    String pictureType = "";
    
    public String bannerURL = "";

    /**
     * The system uses this empty constructor when it recreates the fragment, so the URL, type and
     * loader then keep their defaults: empty strings and a null loader.
     */
    public ArouondDetailPictureFragment() {}
     
    public ArouondDetailPictureFragment(String imgURL, RequestQueue queue, ImageLoader imgLoader, String type) {
    	imageUrl = imgURL;
    	requestQueue = queue;
    	mImageLoader = imgLoader;
    	pictureType = type;
    }
	
	/**
	 * The values are stored only in fields, not in the argument bundle.
	 */
	public static ArouondDetailPictureFragment newInstance(String imgURL, RequestQueue queue, ImageLoader imgLoader, String type) {
        return new ArouondDetailPictureFragment(imgURL, queue, imgLoader, type);
    }   
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_around_picture, container, false);
		
		pictureView = (NetworkImageView) view.findViewById(R.id.around_detail_picture_iv);

		pictureView.setImageUrl(imageUrl, mImageLoader);
		
		// Placeholder and error image depend on the shop category code
		if (pictureType.equals("FD")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_fd);
			
		} else if (pictureType.equals("DR")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_dr);

		} else if (pictureType.equals("BT")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_bt);

		} else if (pictureType.equals("DS")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_ds);

		} else if (pictureType.equals("LF")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_lf);

		} else if (pictureType.equals("FS")) {
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_fs);
			
		} else if(pictureType.equals("BANNER")){
			// Banners get no placeholder or error image, only a white background, and are the only
			// type given this click listener, so onClick runs only for banners.
			pictureView.setBackgroundColor(Color.WHITE);
			
				pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				pictureView.setOnClickListener(this);
			
		}else {
			// Any type not matched above, including an empty one, uses the etc error image.
			pictureView.setDefaultImageResId(R.drawable.view_picture_bg);
			pictureView.setErrorImageResId(R.drawable.view_pic_etc);

		}
		
		return view;
	}

	@Override
	public void onClick(View v) {
		
		// bannerURL is public and not set in this class, so the caller must fill it before a
		// click; it is passed with FLAG and TITLE to MocaActivity.
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);	
		intent.putExtra("URL", bannerURL);
		intent.putExtra("TITLE", "이벤트 상세");	
		getActivity().startActivity(intent);
		
	}
}
