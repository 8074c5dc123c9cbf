package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import unnamed.BcPayCancelCloseListener;
import unnamed.BcPayCancelConfirmListener;
import unnamed.BcPayCancelSendListener;

/**
 * BC 페이 결제 취소 확인 창. 가맹점, 금액, 결제일을 함께 보여 준다.
 * 창과 설정 메서드는 MocaDialog 의 것을 쓰고, 버튼 리스너와 결제 정보만 이 창의 것이다.
 */
public class BcPayCancelDialog extends MocaDialog
{
	private final View paymentLayout;
	private final TextView shopNameText;
	private final TextView paymentText;
	private final TextView paymentDayText;

	public BcPayCancelDialog(Context context) {
		super(context);
		paymentLayout = getDialog(this).findViewById(R.id.moca_dialog_bcpay_layout);
		shopNameText = (TextView) getDialog(this).findViewById(R.id.moca_dialog_shop_name);
		paymentText = (TextView) getDialog(this).findViewById(R.id.moca_dialog_payment);
		paymentDayText = (TextView) getDialog(this).findViewById(R.id.moca_dialog_payment_day);
		setButtonListeners(new BcPayCancelConfirmListener(this), new BcPayCancelSendListener(this), new BcPayCancelCloseListener(this));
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

	/** 취소 버튼의 handler (MocaDialog 의 positiveHandler) */
	public static Handler getNotifyHandler(BcPayCancelDialog d) {
		return getPositiveHandler(d);
	}
}
