/*
 * Builds a title-less, transparent-background dialog with a running frame animation and an
 * optional message line. The back key and outside taps cannot dismiss it, so the caller must
 * dismiss it in code.
 */
package com.kt.android.showtouch.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;

/**
 * Implements a loading dialog
 */
public class LoadingDialog extends Dialog {
	
	public LoadingDialog(Context context, String message) {
        super(context);
        
    
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.loading_dialog_layout);
		
		//Animation
		ImageView image = (ImageView) this.findViewById(R.id.loading_image);
	    image.setBackgroundResource(R.anim.loading_animation);
	    // The cast requires loading_animation to inflate to an AnimationDrawable, or this throws
	    // ClassCastException.
	    AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
	    frameAnimation.start();
        
        //Show the message if given
        TextView messageView = (TextView) this.findViewById(R.id.message);
        // A null or empty message leaves the message view as the layout defines it.
        if ( ! (message == null || message.equals("")) ) {
        	messageView.setVisibility(View.VISIBLE);
	        messageView.setText(message);
	        
	        
	        messageView.setTextColor(Color.BLACK);
        }
        
        // A transparent window background means only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
