/*
 * Holds an app's display name and package name, and writes both to a Parcel with the name first so
 * the pair can travel in Intents or Bundles. CREATOR builds instances back from such a parcel.
 */
package com.kt.nfc.mgr.ch.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppTagCreator;

public class AppTag implements Parcelable {
	public static final Parcelable.Creator<AppTag> CREATOR = new AppTagCreator();

	private String name;
	private String packageName;
	
	
	/**
	 * Sets the private field on the given instance from static context; a null appTag throws
	 * NullPointerException.
	 */
	public static void assignName(AppTag appTag, String name) {
		appTag.name = name;
	}

	public static void assignPackageName(AppTag appTag, String packageName) {
		appTag.packageName = packageName;
	}

	

	public String getName() {
		return name;
	}


	public String getPackageName() {
		return packageName;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}


	public AppTag() {

	}
	
	public AppTag(String name, String packageName) {
		this.name = name;
		this.packageName = packageName;
	}
	
	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order fixes the parcel layout, so any reader must take name first and then
		// packageName.
		dest.writeString(this.name);
		dest.writeString(this.packageName);
	}

}
