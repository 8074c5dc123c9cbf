package com.kt.android.showtouch.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import unnamed.BcPayCloseListener;
import unnamed.BcPayConfirmListener;
import unnamed.BcPaySendListener;

/**
 * BC 페이 확인 창. 확인 버튼은 handler 에 what 0 과 메시지 객체를, 취소 버튼은 notifyHandler 에 what 0 을 보낸다.
 */
public class BcPayDialog
{
	private final Context context;
	private final Dialog dialog;
	private final TextView titleText;
	private final TextView messageText;
	private final Button actionButton;
	private final Button cancelButton;

	private Handler handler;
	private Handler notifyHandler;
	private Object messageObject;
	private String tag;
	private int index;

	public BcPayDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moca_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		titleText = (TextView) dialog.findViewById(R.id.moca_dialog_title);
		messageText = (TextView) dialog.findViewById(R.id.moca_dialog_message);
		actionButton = (Button) dialog.findViewById(R.id.moca_dialog_btn_ok);
		cancelButton = (Button) dialog.findViewById(R.id.moca_dialog_btn_cancel);

		actionButton.setText(R.string.ok);
		actionButton.setOnClickListener(new BcPayConfirmListener(this));
		cancelButton.setOnClickListener(new BcPaySendListener(this));
		dialog.findViewById(R.id.moca_dialog_btn_close).setOnClickListener(new BcPayCloseListener(this));
	}

	public BcPayDialog setTitle(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	public BcPayDialog setMessage(CharSequence message) {
		messageText.setText(message);
		messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public BcPayDialog setActionButton(int resId, Handler handler) {
		return setActionButton(context.getString(resId), handler);
	}

	public BcPayDialog setActionButton(String text, Handler handler) {
		this.handler = handler;
		actionButton.setText(text);
		actionButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BcPayDialog setCancelButton(int resId, Handler handler) {
		return setCancelButton(context.getString(resId), handler);
	}

	public BcPayDialog setCancelButton(String text, Handler handler) {
		this.notifyHandler = handler;
		cancelButton.setText(text);
		cancelButton.setVisibility(View.VISIBLE);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public static Dialog getDialog(BcPayDialog d) {
		return d.dialog;
	}

	public static Handler getHandler(BcPayDialog d) {
		return d.handler;
	}

	public static Handler getNotifyHandler(BcPayDialog d) {
		return d.notifyHandler;
	}

	public static Object getMessageObject(BcPayDialog d) {
		return d.messageObject;
	}

	public static String getTag(BcPayDialog d) {
		return d.tag;
	}

	public static int getIndex(BcPayDialog d) {
		return d.index;
	}
}
