package com.kt.android.showtouch.fragment.dialog;

public interface MocaPopupBarcode$DeleteCouponListener {
	 /**
	  * Receives the deleted coupon id after local cleanup, just before the popup dismisses.
	  */
	 abstract void onDelete(String cid);
}
