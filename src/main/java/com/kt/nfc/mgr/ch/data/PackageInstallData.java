/*
 * Holds one app entry for an install list: id, display name, package name, and flags for checked,
 * should-update and active state. The constructor's isUpdate argument is stored as shouldUpdate,
 * while isCheck and isAct are public fields that callers can change directly.
 */
package com.kt.nfc.mgr.ch.data;

public class PackageInstallData {	
	private String id;
	private String appName;
	private String packageName;
	private String version;
	public boolean isCheck;
	private boolean shouldUpdate;
	public boolean isAct;
	
	public PackageInstallData(String id, String appName, String packageName, boolean isUpdate, boolean isCheck, boolean isAct){
		this.id = id;
		this.appName = appName;
		this.packageName = packageName;
		this.isCheck = isCheck;
		this.shouldUpdate = isUpdate;
		this.isAct = isAct;
	}

	public String getId() {
		return id;
	}
	public String getAppName() {
		return appName;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getVersion() {
		return version;
	}
	
	public boolean isShouldUpdate() {
		return shouldUpdate;
	}
	
	public boolean isAct() {
		return isAct;
	}
}
