/*
 * Collects address entries and MainPOIInfo entries, with a separate count for each kind.
 */
package kt.service;

import java.util.ArrayList;

public class ReverseGeocodeInfo {
	/**
	 * Counts are set separately and do not track the sizes of the lists.
	 */
	int addrCount = 0;
	int poiCount = 0;
	
	/**
	 * Lists start empty rather than null, so the getters return non-null until a setter replaces a
	 * list, possibly with null.
	 */
	ArrayList<AddressInfo> addressInfoList = new ArrayList<AddressInfo>();
	ArrayList<MainPOIInfo> poiInfoList = new ArrayList<MainPOIInfo>();
	
	public int getAddrCount() {
		return addrCount;
	}
	public void setAddrCount(int addrCount) {
		this.addrCount = addrCount;
	}
	public int getPoiCount() {
		return poiCount;
	}
	public void setPoiCount(int poiCount) {
		this.poiCount = poiCount;
	}
	public ArrayList<AddressInfo> getAddressInfoList() {
		return addressInfoList;
	}
	public void setAddressInfoList(ArrayList<AddressInfo> addressInfoList) {
		this.addressInfoList = addressInfoList;
	}
	public ArrayList<MainPOIInfo> getPoiInfoList() {
		return poiInfoList;
	}
	public void setPoiInfoList(ArrayList<MainPOIInfo> poiInfoList) {
		this.poiInfoList = poiInfoList;
	}
	
}
