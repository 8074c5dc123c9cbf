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

import unnamed.MocaDialogHideClickListener;
import unnamed.MocaDialogOkClickListener;
import unnamed.MocaDialogPositiveClickListener;

/**
 * 앱 공통 알림/확인 창. 제목, 내용, 확인(action) 버튼과 취소 버튼을 가진다.
 * 확인 버튼은 handler 에 what 0 과 setData 로 준 객체를, 취소 버튼은 positiveHandler 에 what 0 을 보낸다.
 * BcPayDialog, BcPayCancelDialog 가 이 창을 제 리스너로 물려 쓴다.
 */
public class MocaDialog
{
	private final Context context;
	private final Dialog dialog;
	private final TextView titleText;
	private final TextView messageText;
	private final Button actionButton;
	private final Button cancelButton;

	private Handler handler;
	private Handler positiveHandler;
	private Object messageObject;
	private String tag;
	private int index;
	private boolean actionSet;

	public MocaDialog(Context context) {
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
		setButtonListeners(new MocaDialogOkClickListener(this), new MocaDialogPositiveClickListener(this), new MocaDialogHideClickListener(this));
	}

	/** 확인, 취소, 닫기 버튼의 리스너. 같은 창을 쓰는 하위 창(BC 페이 창 등)은 제 리스너로 바꾼다. */
	protected void setButtonListeners(View.OnClickListener ok, View.OnClickListener cancel, View.OnClickListener close) {
		actionButton.setOnClickListener(ok);
		cancelButton.setOnClickListener(cancel);
		dialog.findViewById(R.id.moca_dialog_btn_close).setOnClickListener(close);
	}

	public MocaDialog setTitle(int resId) {
		return setTitle(context.getString(resId));
	}

	public MocaDialog setTitle(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	public MocaDialog setMessage(int resId) {
		return setMessage(context.getString(resId));
	}

	public MocaDialog setMessage(CharSequence message) {
		messageText.setText(message);
		messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
		return this;
	}

	/** 확인 버튼을 누르면 msg.obj 로 함께 보낼 객체 */
	public MocaDialog setData(Object data) {
		messageObject = data;
		return this;
	}

	public MocaDialog setActionButton(int resId) {
		return setActionButton(context.getString(resId), null);
	}

	public MocaDialog setActionButton(int resId, Handler handler) {
		return setActionButton(context.getString(resId), handler);
	}

	public MocaDialog setActionButton(String text) {
		return setActionButton(text, null);
	}

	public MocaDialog setActionButton(String text, Handler handler) {
		this.handler = handler;
		actionSet = true;
		actionButton.setText(text);
		actionButton.setVisibility(View.VISIBLE);
		return this;
	}

	/** cancelable 이 false 면 뒤로 가기로 닫히지 않고 버튼으로만 닫힌다. */
	public MocaDialog setActionButton(int resId, boolean cancelable) {
		return setActionButton(context.getString(resId), cancelable);
	}

	public MocaDialog setActionButton(String text, boolean cancelable) {
		dialog.setCancelable(cancelable);
		return setActionButton(text, null);
	}

	public MocaDialog setCancelButton(int resId) {
		return setCancelButton(context.getString(resId), null);
	}

	public MocaDialog setCancelButton(int resId, Handler handler) {
		return setCancelButton(context.getString(resId), handler);
	}

	public MocaDialog setCancelButton(String text) {
		return setCancelButton(text, null);
	}

	public MocaDialog setCancelButton(String text, Handler handler) {
		this.positiveHandler = handler;
		cancelButton.setText(text);
		cancelButton.setVisibility(View.VISIBLE);
		return this;
	}

	public void show() {
		// 취소 쪽 단추만 정한 창(알림 따위)은 그 단추 하나만 보인다
		if (!actionSet && cancelButton.getVisibility() == View.VISIBLE) actionButton.setVisibility(View.GONE);
		dialog.show();
	}

	public boolean isShow() {
		return dialog.isShowing();
	}

	public static Dialog getDialog(MocaDialog d) {
		return d.dialog;
	}

	public static Handler getHandler(MocaDialog d) {
		return d.handler;
	}

	public static Handler getPositiveHandler(MocaDialog d) {
		return d.positiveHandler;
	}

	public static Object getMessageObject(MocaDialog d) {
		return d.messageObject;
	}

	public static String getTag(MocaDialog d) {
		return d.tag;
	}

	public static int getIndex(MocaDialog d) {
		return d.index;
	}
}
