/*
 * Reuses one static Toast, so a new message replaces the text of the current toast instead of
 * queueing another.
 */
package com.kt.android.showtouch.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;
	
	public static void showToast(Context context, String messege) {
		if(toast == null)
			toast = Toast.makeText(context, messege, Toast.LENGTH_SHORT);
		else 
			toast.setText(messege);
		toast.show();
	}

	public static void showToast(Context context, int messege) {
		if (toast == null)
			toast = Toast.makeText(context, context.getResources().getString(messege), Toast.LENGTH_SHORT);
		else
			toast.setText(messege);
		toast.show();
	}

	/**
	 * Duration is fixed when the toast is first created, so after showToast this still shows a
	 * short toast.
	 */
	public static void showToastLong(Context context, String messege) {
		if(toast == null)
			toast = Toast.makeText(context, messege, Toast.LENGTH_LONG);
		else 
			toast.setText(messege);
		toast.show();
	}

}
