/*
 * Builds a dialog that lists installed applications and wraps the list in an EmptyDialog. Helper
 * listener classes get this object and use the static accessors to reach its activity and current
 * selection, so the pick made by an item click is kept here until the confirm button is pressed.
 * The owning activity registers its selection callback through setOnSelectedItemListener. Each
 * call to dialogAppSelect inflates a new layout and builds a new dialog.
 */
package com.kt.nfc.mgr.tag;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.kt.nfc.mgr.scan.ScanActivity;

import java.util.List;

import unnamed.AppListAdapter;
import unnamed.EmptyDialogBackpressListener;
import unnamed.EmptyDialogCloseClickListener;
import unnamed.SpinnerConfirmClickListener;
import unnamed.SpinnerItemClickListener;
import com.kt.nfc.mgr.R;

public class CustomSpinnerView {
	
	private ScanActivity activity;
	/**
	 * Starts as null and is written only through setSelectedApp, so it stays null until a list
	 * item is chosen.
	 */
	private ApplicationInfo selectedApp = null;
	
	public CustomSpinnerView$OnSelectedSpinnerListener mOnSelectedSpinnerListener;
	
	/**
	 * These static accessors let the separate listener classes read and write this object's
	 * private state.
	 */
	public static ScanActivity getActivity(CustomSpinnerView view) {
		return view.activity;
	}
	
	public static void setSelectedApp(CustomSpinnerView view, ApplicationInfo info) {
		view.selectedApp = info;
	}
	
	public static ApplicationInfo getSelectedApp(CustomSpinnerView view) {
		return view.selectedApp;
	}
	
	public CustomSpinnerView(ScanActivity activity) {
		this.activity = activity;
	}
	
	public EmptyDialog dialogAppSelect() {
		
		View layout = activity.getLayoutInflater().inflate(R.layout.nfc_app_select_dialog, null);
		ListView listView = (ListView) layout.findViewById(R.id.app_select_list);
		Button buttonClose = (Button) layout.findViewById(R.id.nfc_close_button);
		Button buttonConfirm = (Button) layout.findViewById(R.id.app_select_confirm);
		
		PackageManager pm = activity.getPackageManager();
 		// The two flags widen the query, so the list can hold more than the currently enabled,
 		// installed apps.
 		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | 
 				PackageManager.GET_DISABLED_COMPONENTS); 
 		
 		listView.setAdapter(new AppListAdapter(this, activity, packages, pm));
 		listView.setOnItemClickListener(new SpinnerItemClickListener(this));
		
		EmptyDialog dialog = new EmptyDialog$Builder(activity)
		.setView(layout)
		.create();
		
		// Back presses go to a listener instead of the dialog's default cancel, as
		// EmptyDialog.onBackPressed shows.
		dialog.setOnBackpress(new EmptyDialogBackpressListener(this));
		buttonClose.setOnClickListener(new EmptyDialogCloseClickListener(this));
		buttonConfirm.setOnClickListener(new SpinnerConfirmClickListener(this));
		
		return dialog;
	}
	
	public void setOnSelectedItemListener(CustomSpinnerView$OnSelectedSpinnerListener listener) {
		mOnSelectedSpinnerListener = listener;
	}
}
