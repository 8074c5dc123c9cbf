/*
 * Holds one address step result: BADM, HADM, isMain, name, level and fullAddr as strings, plus a
 * coordinate, each null until its setter runs. The fields have package access, so other classes in
 * kt.service can also read them directly without the getters.
 */
package kt.service;

import beldatro.android.map.Coord;

public class AddressStepInfo {
	//result
	String BADM = null;
	String HADM = null;
	String isMain = null;
	String name = null;
	String level = null;
	String fullAddr = null;
    Coord addressCoord = null;

	//getter, setter
	public  Coord getAddressCoord(){ return addressCoord;}
	public  void setAddressCoord(Coord addressCoord){ this.addressCoord = addressCoord;}
	public String getBADM() {
		return BADM;
	}
	public void setBADM(String bADM) {
		BADM = bADM;
	}
	public String getFullAddr() {
		return fullAddr;
	}
	public void setFullAddr(String fullAddr) {
		this.fullAddr = fullAddr;
	}
	public String getHADM() {
		return HADM;
	}
	public void setHADM(String hADM) {
		HADM = hADM;
	}
	public String getIsMain() {
		return isMain;
	}
	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
