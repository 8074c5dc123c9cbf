/*
 * A translucent dialog listing one or two phone numbers passed in by the caller. onCreate finds
 * the two number rows and the bottom button, attaches a click listener from the unnamed package to
 * each, passing this dialog, and only then fills in the rows from the list. The number text views
 * are public, so code outside the dialog can read them.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;

import unnamed.PhoneCallNumberSendListener;
import unnamed.PhoneCallMessageSendListener;
import unnamed.PhoneCallCloseListener;

public class PhoneCallDialog extends Dialog {

	private final String TAG = PhoneCallDialog.class.getSimpleName();

	Context context = null;
	LinearLayout firstNumberLayout;
	LinearLayout secondNumberLayout;
	
	public TextView firstNumberText;
	public TextView secondNumberText;
	Button callButton;
	ArrayList<String> phoneNumbers = null;
	public Handler handler;

	public PhoneCallDialog(Context context, Handler handler, ArrayList<String> phoneNumbers) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.handler = handler;
		this.phoneNumbers = phoneNumbers;
	}

	/**
	 * This constructor leaves phoneNumbers null, so bindNumbers dismisses the dialog as soon as it
	 * is created.
	 */
	protected PhoneCallDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone_call);
		
		firstNumberLayout = (LinearLayout)this.findViewById(R.id.first_number_layout);
		firstNumberLayout.setOnClickListener(new PhoneCallNumberSendListener(this));
		
		firstNumberText = (TextView)this.findViewById(R.id.first_phone_number_text);
		secondNumberLayout = (LinearLayout)this.findViewById(R.id.second_number_layout);
		secondNumberLayout.setOnClickListener(new PhoneCallMessageSendListener(this));
		
		secondNumberText = (TextView)this.findViewById(R.id.second_phone_number_text);
		
		callButton = (Button)findViewById(R.id.phone_call_dialog_no_phone_call_button);
		callButton.setOnClickListener(new PhoneCallCloseListener(this));
		
		// Must come after the findViewById calls above, since it uses the layouts and text views
		// they assign.
		bindNumbers();
	}
	
	/**
	 * One number shows only the first row and hides the second; two numbers show both rows in list
	 * order. Any other size, such as zero or three, matches no case and leaves the rows as the
	 * layout defines them with no text set, while a null list closes the dialog.
	 */
	private void bindNumbers() {
		
		if(phoneNumbers != null) {
			
			switch(phoneNumbers.size()) {
			case 1:
				firstNumberLayout.setVisibility(View.VISIBLE);
				secondNumberLayout.setVisibility(View.GONE);
				firstNumberText.setText(phoneNumbers.get(0));
				break;
			case 2:
				firstNumberLayout.setVisibility(View.VISIBLE);
				secondNumberLayout.setVisibility(View.VISIBLE);
				firstNumberText.setText(phoneNumbers.get(0));
				secondNumberText.setText(phoneNumbers.get(1));
				break;
			}
		}
		else {
			dismiss();
		}
		
	}

	@Override
	public void onBackPressed() {
		// Dismisses explicitly before the default back handling, which for a cancelable dialog
		// also cancels it.
		dismiss();
		super.onBackPressed();
	}

	@Override
	public boolean isShowing() {
		return super.isShowing();
	}
}
