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

import unnamed.BcPayCancelCloseListener;
import unnamed.BcPayCancelConfirmListener;
import unnamed.BcPayCancelSendListener;

/**
 * BC 페이 결제 취소 확인 창. 가맹점, 금액, 결제일을 함께 보여 준다.
 */
public class BcPayCancelDialog
{
	private final Context context;
	private final Dialog dialog;
	private final TextView titleText;
	private final TextView messageText;
	private final Button actionButton;
	private final Button cancelButton;

	private final View paymentLayout;
	private final TextView shopNameText;
	private final TextView paymentText;
	private final TextView paymentDayText;

	private Handler handler;
	private Handler notifyHandler;
	private Object messageObject;
	private String tag;
	private int index;

	public BcPayCancelDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moca_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		titleText = (TextView) dialog.findViewById(R.id.moca_dialog_title);
		messageText = (TextView) dialog.findViewById(R.id.moca_dialog_message);
		actionButton = (Button) dialog.findViewById(R.id.moca_dialog_btn_ok);
		cancelButton = (Button) dialog.findViewById(R.id.moca_dialog_btn_cancel);

		paymentLayout = dialog.findViewById(R.id.moca_dialog_bcpay_layout);
		shopNameText = (TextView) dialog.findViewById(R.id.moca_dialog_shop_name);
		paymentText = (TextView) dialog.findViewById(R.id.moca_dialog_payment);
		paymentDayText = (TextView) dialog.findViewById(R.id.moca_dialog_payment_day);

		actionButton.setText(R.string.ok);
		actionButton.setOnClickListener(new BcPayCancelConfirmListener(this));
		cancelButton.setOnClickListener(new BcPayCancelSendListener(this));
		dialog.findViewById(R.id.moca_dialog_btn_close).setOnClickListener(new BcPayCancelCloseListener(this));
	}

	public BcPayCancelDialog setTitle(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	public BcPayCancelDialog setMessage(CharSequence message) {
		messageText.setText(message);
		messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public BcPayCancelDialog setActionButton(int resId, Handler handler) {
		return setActionButton(context.getString(resId), handler);
	}

	public BcPayCancelDialog setActionButton(String text, Handler handler) {
		this.handler = handler;
		actionButton.setText(text);
		actionButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BcPayCancelDialog setCancelButton(int resId, Handler handler) {
		return setCancelButton(context.getString(resId), handler);
	}

	public BcPayCancelDialog setCancelButton(String text, Handler handler) {
		this.notifyHandler = handler;
		cancelButton.setText(text);
		cancelButton.setVisibility(View.VISIBLE);
		return this;
	}

	/** 결제 취소할 가맹점 이름 */
	public BcPayCancelDialog setShopName(String shopName) {
		paymentLayout.setVisibility(View.VISIBLE);
		shopNameText.setText(shopName);
		return this;
	}

	/** 결제 금액 */
	public BcPayCancelDialog setPayment(String payment) {
		paymentLayout.setVisibility(View.VISIBLE);
		paymentText.setText(payment);
		return this;
	}

	/** 결제 일자 */
	public BcPayCancelDialog setPaymentDay(String paymentDay) {
		paymentLayout.setVisibility(View.VISIBLE);
		paymentDayText.setText(paymentDay);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public static Dialog getDialog(BcPayCancelDialog d) {
		return d.dialog;
	}

	public static Handler getHandler(BcPayCancelDialog d) {
		return d.handler;
	}

	public static Handler getNotifyHandler(BcPayCancelDialog d) {
		return d.notifyHandler;
	}

	public static Object getMessageObject(BcPayCancelDialog d) {
		return d.messageObject;
	}

	public static String getTag(BcPayCancelDialog d) {
		return d.tag;
	}

	public static int getIndex(BcPayCancelDialog d) {
		return d.index;
	}
}
