/*
 * Assembles an EmptyDialog in one create call. It inflates a frame layout, puts the caller's view
 * in place of the frame's placeholder content if a view was set, and applies the cancelable flag.
 * The setters return the builder so calls can be chained, and each create call builds a new dialog
 * with a new frame.
 */
package com.kt.nfc.mgr.tag;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.kt.nfc.mgr.R;

public class EmptyDialog$Builder {
		private Context context;
		private View view;
		/**
		 * Defaults to true, so a dialog built without setCancelable can still be cancelled.
		 */
		private boolean cancelable = true;
		
		public EmptyDialog$Builder(Activity activity) {
			context = activity;
		}
		
		public EmptyDialog$Builder(Context context) {
			this.context = context;
		}
		
		public EmptyDialog$Builder setCancelable(boolean flag) {
			cancelable = flag;
			return this;
		}
		
		public EmptyDialog$Builder setView(View v) {
			this.view = v;
			return this;
		}
		
		public EmptyDialog create() {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final EmptyDialog dialog = new EmptyDialog(context, R.style.Dialog);
			View frame = inflater.inflate(R.layout.nfc_empty_dialog_frame, null);
			
			dialog.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// With no view, the frame's own placeholder content stays. Otherwise that content is
			// cleared first, so only the caller's view fills it.
			if(view != null) {
				((LinearLayout) frame.findViewById(R.id.empty_dialog_content)).removeAllViews();
				((LinearLayout) frame.findViewById(R.id.empty_dialog_content)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			dialog.setCancelable(cancelable);
			
			return dialog;
		}
	}
