/*
 * Holds one address result: its text, a coordinate and a dongCode, each null until its setter
 * runs; the fields have package access.
 */
package kt.service;

import beldatro.android.map.Coord;

public class AddressInfo {
	String dongCode = null;
	String address = null;
    Coord addressCoord = null;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Coord getAddressCoord() {
		return addressCoord;
	}
	public void setAddressCoord(Coord addressCoord) {
		this.addressCoord = addressCoord;
	}
	public String getDongCode() {
		return dongCode;
	}
	public void setDongCode(String dongCode) {
		this.dongCode = dongCode;
	}
}
