package com.kt.nfc.mgr.ch.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 패키지 태그의 한 묶음: 묶음 id(이름)와 그 안의 앱 수, 설치 대상 앱 목록.
 */
public class PackageFile {
	private final String id;
	private final int cnt;
	private final List<PackageInstallData> packageData = new ArrayList<PackageInstallData>();

	public PackageFile(String id, int cnt) {
		this.id = id;
		this.cnt = cnt;
	}

	public String getPackName() {
		return id;
	}

	public List<PackageInstallData> getPackageData() {
		return packageData;
	}
}
