/*
 * Holds five string fields, idMstAdd, idPoi, addCd, addNm and addContents, each null until its
 * setter runs; the accessors store and return values without checking them.
 */
package kt.service;

public class DetailPOIInfo {

	String idMstAdd = null;
	String idPoi = null;
	String addCd = null;
	String addNm = null;
	String addContents = null;
	
	public String getAddCd() {
		return addCd;
	}
	public void setAddCd(String addCd) {
		this.addCd = addCd;
	}
	public String getAddContents() {
		return addContents;
	}
	public void setAddContents(String addContents) {
		this.addContents = addContents;
	}
	public String getAddNm() {
		return addNm;
	}
	public void setAddNm(String addNm) {
		this.addNm = addNm;
	}
	public String getIdMstAdd() {
		return idMstAdd;
	}
	public void setIdMstAdd(String idMstAdd) {
		this.idMstAdd = idMstAdd;
	}
	public String getIdPoi() {
		return idPoi;
	}
	public void setIdPoi(String idPoi) {
		this.idPoi = idPoi;
	}
}
