/*
 * Keeps app dialogs in static fields so they can be opened and closed from anywhere. The main
 * loading dialog is reference counted: each openProgress raises progressCallCount and each
 * closeProgress lowers it, and the dialog is dismissed only when the count reaches zero and
 * Loading2.isLoading is false. The mtic and bcPay loading dialogs are separate, uncounted and
 * replaced on every open. The alert, confirm and BC pay methods resolve resource ids to strings
 * and build a new MocaDialog, BcPayDialog or BcPayCancelDialog per call, replacing the stored
 * reference.
 */
package com.kt.android.showtouch.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.Spanned;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.BcPayCancelDialog;
import com.kt.android.showtouch.manager.BcPayDialog;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.kt.android.showtouch.manager.MocaDialog;
import com.rcm.android.util.Log;

import unnamed.DialogDismissListener;

public class DialogUtil
{
	private static ProgressDialog progressDialog;
	private static MocaDialog mocaDialog;

	private static LoadingDialog mticLoadingDialog = null;
	private static LoadingDialog bcPayLoadingDialog = null;
	
	private static LoadingDialog loadingDialog;
	private static BcPayDialog bcPayDialog;
	private static BcPayCancelDialog bcPayCancelDialog;
	
	/**
	 * Number of openProgress calls not yet matched by closeProgress; clamped at zero in
	 * closeProgress and adjusted directly by setProgressCallCnt.
	 */
	private static int progressCallCount = 0;
	
	/**
	 * Replaces or clears the dialog that getProgressBar reuses; passing null makes the next
	 * getProgressBar call create a new one.
	 */
	public static void setProgressDialog(ProgressDialog dialog)
	{
		progressDialog = dialog;
	}

	/**
	 * Closes before opening, so the count is unchanged overall. Example: count 1 with a dialog
	 * showing drops to 0 and dismisses it if Loading2.isLoading is false, then a fresh dialog
	 * opens and the count returns to 1.
	 */
	public static void openProgress(Context context)
	{
		try
		{
			closeProgress();
		}
		catch (Exception e)
		{
			Log.e("MOCA_Wallet DialogUtil", "[openProgress] Exception " + e);    		
		}
		
		openProgress(context, "");
	}
	
	/**
	 * Creates and shows a dialog only when none is stored and the context is non-null; an existing
	 * dialog keeps its old message.
	 */
	public static void openProgress(Context c, String mess)
	{
		Log.d("MOCA_Wallet DialogUtil", "openProgress loadingDialog = "+loadingDialog);
		Log.d("MOCA_Wallet DialogUtil", "openProgress mContext = "+c);

		if(loadingDialog == null)
		{
			if( c!=null )
			{
				try
				{
					loadingDialog = new LoadingDialog(c, mess);
					loadingDialog.show();
				}
				catch (Exception e)
				{
					Log.e("MOCA_Wallet DialogUtil", "[openProgress] Exception " + e);    		
				}				
			}
		}
		else
		{
			Log.d("MOCA_Wallet DialogUtil", "openProgress is exist");
		}

        // Incremented even when no dialog was created, such as with a null context, so every call
        // still needs a matching closeProgress.
        DialogUtil.progressCallCount ++;

		Log.d("MOCA_Wallet DialogUtil", "openProgress: " + DialogUtil.progressCallCount);		
	}
	
	/**
	 * Dismisses any previous mtic dialog and shows a new one with an empty message; it is not
	 * counted and is closed only by closeProgressForMtic.
	 */
	public static void openProgressForMtic(Context context) {
		if (mticLoadingDialog != null) {
			mticLoadingDialog.dismiss();
			mticLoadingDialog = null;	
		}
		mticLoadingDialog = new LoadingDialog(context, "");
		if (mticLoadingDialog != null) {
			if (!mticLoadingDialog.isShowing()) {
				mticLoadingDialog.show();
				Log.d("MOCA_Wallet DialogUtil", "[mtic] Dialog is now showing !! ");	
			} else {
				Log.d("MOCA_Wallet DialogUtil", "[mtic] Dialog is already showing !! ");	
			}
		}
	}
	
	public static void closeProgressForMtic() {
		if (mticLoadingDialog != null)
		{
			try
			{
				Log.d("MOCA_Wallet DialogUtil", "[mtic] Dialog is dismissed !! ");
				mticLoadingDialog.dismiss();
			}
			catch (Exception e)
			{
				Log.e("MOCA_Wallet DialogUtil", "[closeProgressForMtic] Exception " + e);
			}
			finally
			{
				// Cleared in finally so a dismiss that throws still leaves the field null and the
				// next open starts fresh.
				mticLoadingDialog = null; 
			}
		} else {
			Log.d("MOCA_Wallet DialogUtil", "[mtic] Dialog is null !! ");
		}
	}

	/**
	 * Adds cnt to the counter rather than setting it, and a negative cnt lowers it without the
	 * zero clamp. Example: count 3 with cnt -1 gives 2.
	 */
	public static void setProgressCallCnt(int cnt){
        progressCallCount = progressCallCount + cnt;
		Log.d("MOCA_Wallet DialogUtil", "[myshop][setProgressCallCnt]progressCallCnt = "+progressCallCount);
	}
	public static void checkProgressCallCnt(){
		Log.d("MOCA_Wallet DialogUtil", "[myshop][checkProgressCallCnt]progressCallCnt = "+progressCallCount);
	}

	/**
	 * Same replace-and-show behaviour as the mtic dialog but with the given message, closed by
	 * closeProgressForBcPay.
	 */
	public static void openProgressForBcPay(Context context, String msg) {
		if (bcPayLoadingDialog != null) {
			bcPayLoadingDialog.dismiss();
			bcPayLoadingDialog = null;
		}
		bcPayLoadingDialog = new LoadingDialog(context, msg);
		if (bcPayLoadingDialog != null) {
			if (!bcPayLoadingDialog.isShowing()) {
				bcPayLoadingDialog.show();
				Log.d("MOCA_Wallet DialogUtil", "[bcpay] Dialog is now showing !! ");
			} else {
				Log.d("MOCA_Wallet DialogUtil", "[bcpay] Dialog is already showing !! ");
			}
		}
	}

	public static void closeProgressForBcPay() {
		if (bcPayLoadingDialog != null)
		{
			try
			{
				Log.d("MOCA_Wallet DialogUtil", "[bcpay] Dialog is dismissed !! ");
				bcPayLoadingDialog.dismiss();
			}
			catch (Exception e)
			{
				Log.e("MOCA_Wallet DialogUtil", "[closeProgressForBcPay] Exception " + e);
			}
			finally
			{
				bcPayLoadingDialog = null;
			}
		} else {
			Log.d("MOCA_Wallet DialogUtil", "[bcpay] Dialog is null !! ");
		}
	}
	
	/**
	 * Reports only the counted main dialog; the mtic and bcPay dialogs are not considered.
	 */
	public static boolean isDialogShowing()
	{
		if(loadingDialog!=null && loadingDialog.isShowing())
		{
			return true;
		}
		
		return false;
	}
	
	public static void closeProgress()
	{
        // Decrement then clamp, so extra closes cannot push the count below zero: count 0 becomes
        // -1 and is reset to 0.
        DialogUtil.progressCallCount --;

        DialogUtil.progressCallCount = DialogUtil.progressCallCount < 0 ? 0 : DialogUtil.progressCallCount;

        // The dialog stays while other openers are outstanding or Loading2.isLoading is true, and
        // remains up until a later closeProgress finds both conditions cleared.
        if(loadingDialog != null && DialogUtil.progressCallCount==0 && !Loading2.isLoading)
        {
            try
            {
                loadingDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("MOCA_Wallet DialogUtil", "closeProgress exception");
            }
            finally
            {
                loadingDialog = null;
            }
        }
        else
        {
            // 아직은 로딩을 끄면 안되는 상태...
        }
	}
	
	public static void alert(Context context, int string_res_id) {
		
		alert(context,
				context.getResources().getString(string_res_id));
		
	}
	
	public static void alert(Context context, String message)
	{
		alert(context, null, message, null);
	}
	
	public static void alert(Context context, String title, String message)
	{
		alert(context, title, message, null);
	}

	/**
	 * Title and message are applied only when non-empty; the single button is labelled from
	 * R.string.ok and given handler, which the shorter overloads pass as null.
	 */
	public static void alert(Context context, String title, String message, Handler handler)
	{
		mocaDialog = new MocaDialog(context);
		
		if (title != null && title.length() > 0)
			mocaDialog.setTitle(title);
			
		if (message != null && message.length() > 0)
			mocaDialog.setMessage(message);
		
		mocaDialog.setActionButton(R.string.ok, handler);

		mocaDialog.show();
	}
	
	/**
	 * Message-only variant with no title, keeping the same OK button.
	 */
	public static void alert(Context context, String message, Handler handler)
	{
		mocaDialog = new MocaDialog(context);
		
		if (message != null && message.length() > 0)
			mocaDialog.setMessage(message);
		
		mocaDialog.setActionButton(R.string.ok, handler);
	
		mocaDialog.show();
	}
	
	/**
	 * Resolves the message and both button labels from resource ids, so each id must exist or
	 * getString throws Resources.NotFoundException.
	 */
	public static void confirmWithButton(Context context, int string_message_res_id, int string_action_button_res_id,  int string_cancel_button_res_id, Handler handler_act, Handler handler_can)
	{
		mocaDialog = new MocaDialog(context);
		
		mocaDialog.setMessage(context.getResources().getString(string_message_res_id));		
		mocaDialog.setActionButton(context.getResources().getString(string_action_button_res_id), handler_act);
		mocaDialog.setCancelButton(context.getResources().getString(string_cancel_button_res_id), handler_can);

		mocaDialog.show();
	}

	public static void confirmWithButton(Context context, Spanned sp, int string_action_button_res_id,  int string_cancel_button_res_id, Handler handler_act, Handler handler_can)
	{
		mocaDialog = new MocaDialog(context);
		
		mocaDialog.setMessage(sp);		
		mocaDialog.setActionButton(context.getResources().getString(string_action_button_res_id), handler_act);
		mocaDialog.setCancelButton(context.getResources().getString(string_cancel_button_res_id), handler_can);

		mocaDialog.show();
	}

	public static void confirm(Context context, int string_res_id, Handler handler_act, Handler handler_can)
	{
		confirm(context, null,
				context.getResources().getString(string_res_id),
				handler_act,
				handler_can);
	}
	
	public static void confirm(Context context, int string_res_id, Handler handler_act)
	{
		confirm(context, null, 
				context.getResources().getString(string_res_id),
				handler_act,
				null);
	}

	public static void confirm(Context context, String message, Handler handler_act)
	{
		confirm(context, null, message, handler_act, null);
	}
	
	public static void confirm(Context context, int string_title_res_id, int string_message_res_id, Handler handler_act, Handler handler_can)
	{
		confirm(context, context.getResources().getString(string_title_res_id), 
				context.getResources().getString(string_message_res_id),
				handler_act,
				handler_can);
	}
	/**
	 * A negative message id such as -1 skips the resource lookup and passes null to setMessage;
	 * the cancel button always uses R.string.cancel.
	 */
	public static void confirmBcPayCancel(Context context, int string_title_res_id, int string_message_res_id, 
			int string_action_button_res_id, Handler handler_act, Handler handler_can) {
		
		bcPayCancelDialog = new BcPayCancelDialog(context);
		
		bcPayCancelDialog.setTitle(context.getResources().getString(string_title_res_id));
		if(string_message_res_id > -1) {
			bcPayCancelDialog.setMessage(context.getResources().getString(string_message_res_id));
		}else {
			bcPayCancelDialog.setMessage(null);
		}
		bcPayCancelDialog.setActionButton(string_action_button_res_id, handler_act);
		bcPayCancelDialog.setCancelButton(R.string.cancel, handler_can);
		bcPayCancelDialog.show();
	}
	public static void confirmBcPayCancel(Context context, int string_title_res_id, int string_message_res_id, 
			String shopName, String payment, String paymentDay, 
			int string_action_button_res_id, Handler handler_act, Handler handler_can) {
		
		bcPayCancelDialog = new BcPayCancelDialog(context);
		
		bcPayCancelDialog.setTitle(context.getResources().getString(string_title_res_id));
		if(string_message_res_id > -1) {
			bcPayCancelDialog.setMessage(context.getResources().getString(string_message_res_id));
		}else {
			bcPayCancelDialog.setMessage(null);
		}
		
		// Shop name, payment and payment day are set only when non-null and left unset otherwise.
		if (shopName != null) bcPayCancelDialog.setShopName(shopName);
		if (payment != null) bcPayCancelDialog.setPayment(payment);
		if (paymentDay != null) bcPayCancelDialog.setPaymentDay(paymentDay);
		
		bcPayCancelDialog.setActionButton(string_action_button_res_id, handler_act);
		bcPayCancelDialog.setCancelButton(R.string.cancel, handler_can);
		bcPayCancelDialog.show();
	}
	/**
	 * Same shape as the first confirmBcPayCancel but builds a BcPayDialog.
	 */
	public static void confirmMySearch(Context context, int string_title_res_id, int string_message_res_id, 
			int string_action_button_res_id, Handler handler_act, Handler handler_can) {
		
		bcPayDialog = new BcPayDialog(context);
		
		bcPayDialog.setTitle(context.getResources().getString(string_title_res_id));
		if(string_message_res_id > -1) {
			bcPayDialog.setMessage(context.getResources().getString(string_message_res_id));
		}else {
			bcPayDialog.setMessage(null);
		}
		bcPayDialog.setActionButton(string_action_button_res_id, handler_act);
		bcPayDialog.setCancelButton(R.string.cancel, handler_can);
		bcPayDialog.show();
	}
	
	/**
	 * Passes the action button id straight to setActionButton instead of resolving it to a string
	 * here.
	 */
	public static void confirm(Context context, int string_title_res_id, int string_message_res_id, 
			int string_action_button_res_id, Handler handler_act, Handler handler_can) {
		
		mocaDialog = new MocaDialog(context);
		
		mocaDialog.setTitle(context.getResources().getString(string_title_res_id));
		mocaDialog.setMessage(context.getResources().getString(string_message_res_id));
		mocaDialog.setActionButton(string_action_button_res_id, handler_act);
		mocaDialog.setCancelButton(R.string.cancel, handler_can);

		mocaDialog.show();
	}
	
	public static void confirm(Context context, String title, String message, Handler handler_act, Handler handler_can)
	{
		mocaDialog = new MocaDialog(context);

		/*직접 타이틀을 셋팅할 경우 */
		if (title != null && title.length() > 0)
			mocaDialog.setTitle(title);
			
		if (message != null && message.length() > 0)
			mocaDialog.setMessage(message);
		
		mocaDialog.setActionButton(R.string.ok, handler_act);
		mocaDialog.setCancelButton(R.string.cancel, handler_can);

		mocaDialog.show();
	}

	/**
	 * Creates the ProgressDialog once, indeterminate and not cancelable, with a
	 * DialogDismissListener; later calls return it unchanged and ignore their context and message.
	 */
	public static ProgressDialog getProgressBar(Context mContext, String message)
	{
		if(progressDialog == null)
		{
			progressDialog = ProgressDialog.show(mContext, null, message, true, false);
			progressDialog.setOnDismissListener(new DialogDismissListener());
		}
		
		return progressDialog;
	}
}
