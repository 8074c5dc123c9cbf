/*
 * Callback handed to MocaPopupBarcodeGiftshow; onDelete receives the deleted coupon's id.
 */
package com.kt.android.showtouch.fragment.dialog;

public interface MocaPopupBarcodeGiftshow$DeleteCouponListener {
	public abstract void onDelete(String cid);
}
