/*
 * A dialog with no title whose whole content is one ProgressBar over a bitmap background, both
 * sized from Share.devtype. Common.getDensity is called first so that devtype and screenDensity
 * reflect the current display before they are read.
 */
package com.kt.android.showtouch.usim.notusimfunction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

public class Loading_Dialog extends Dialog{

	public Handler _End_handler = null;
	private Runnable runnable = null;
	
	public Loading_Dialog(Context context) {
		super(context);
		
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		Common.getDensity(context);
		Bitmap btiMap = null;
		// The background edge matches the progress bar: 67 px for "i3" and 100 px otherwise.
		if(Share.devtype.equals("i3")){ // I3
			btiMap =  Bitmap.createBitmap(67, 67, Bitmap.Config.ARGB_8888);
		}else{
			btiMap =  Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		}
		BitmapDrawable tiledDrawable = new BitmapDrawable(btiMap);
		super.getWindow().setBackgroundDrawable(tiledDrawable);
		ProgressBar progressBar = new ProgressBar(context);
		
		if(Share.devtype.equals("i3")){ // I3
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(67, 67); 
			progressBar.setLayoutParams(params) ;
		}else{
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(100, 100); 
			progressBar.setLayoutParams(params) ;
		}
		
		// Extra padding applies only to "r4" at exactly 160 dpi.
		if(Share.devtype.equals("r4")){ // R4
			if(Share.screenDensity == 160){
				progressBar.setPadding(20, 35, 0, 0);
			}
		}
				
		// Colour 0 is fully transparent, so only the bitmap background shows behind the spinner.
		progressBar.setBackgroundColor(0);
		super.setContentView(progressBar);
	}

}
