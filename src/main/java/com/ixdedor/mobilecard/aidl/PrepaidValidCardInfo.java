/*
 * Bundles twenty-six string fields (card data, personal identifiers, thirteen agreement flags, a
 * name and an email) for passing through a Parcel. writeToParcel and the private Parcel
 * constructor behind CREATOR move the fields strictly by position, so both lists must keep the
 * same order. Two getters, for juminNo and pinNo, substitute a space for null and store it, which
 * changes what a later writeToParcel sends. toString masks three fields and prints the rest.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PrepaidValidCardInfo implements Parcelable{
	private String reqChnl;//요청채널구분
	private String cardType;//카드유형
	private String aplcClss;//신청구분
	private String cardNo;//카드번호
	private String subjClss;//주체구분
	private String juminNo;//주민번호(자료형식 확인)
	private String pinNo;//(가상)PIN번호(비밀번호)(자료형식 확인)
	private String cvv;//CVV번호
	private String brndClss;//브랜드구분
	private String valdLim;//유효기간
	private String cardGdsNo;//상품번호
	private String agree1Yn;//신용대출(한도대출)보유[개인신용] 여부
	private String agree2Yn;//현금서비스/장기카드대출보유[개인신용] 여부
	private String agree3Yn;//교차모집[개인신용]
	private String agree4Yn;//신용정보조회[개인신용]
	private String agree5Yn;//서비스이용동의
	private String agree6Yn;//개인(신용)정보취급위탁[고유식별]
	private String agree7Yn;//결제금액자동이체[개인신용]
	private String agree8Yn;//결제금액자동이체[고유식별]
	private String agree9Yn;//결제대금출금이체[개인신용]
	private String agree10Yn;//결제대금출금이체[고유식별]
	private String agree11Yn;//할부거래한도[개인신용]
	private String agree12Yn;//할부거래한도[고유식별]
	private String agree13Yn;//휴대폰정보
	private String hgNm;		//성명
	private String eMail;		//이메일
	
	/**
	 * Unlike the other parcel classes here, the no-argument constructor sets nothing. Every field
	 * starts null, and most getters return null until a setter runs.
	 */
	public PrepaidValidCardInfo(){
		
	}
	
	/**
	 * Used only through CREATOR. It fills all twenty-six fields from the parcel and relies on the
	 * sender having written them in the same order.
	 */
	private PrepaidValidCardInfo(Parcel source){
		readFromParcel(source);
	}
	
	/**
	 * Reads are positional: juminNo is the sixth string and pinNo the seventh, so an extra or
	 * missing write before them would put other data into those fields.
	 */
	private void readFromParcel(Parcel source){
		reqChnl = source.readString();			
		cardType = source.readString();				
		aplcClss = source.readString();					
		cardNo = source.readString();				
		subjClss = source.readString();					
		juminNo = source.readString();	
		pinNo = source.readString();					
		cvv = source.readString();				
		brndClss = source.readString();					
		valdLim = source.readString();	
		cardGdsNo = source.readString();					
		// The thirteen agreement flags follow cardGdsNo in numeric order, 1 through 13, both in
		// this method and in writeToParcel.
		agree1Yn = source.readString();				
		agree2Yn = source.readString();					
		agree3Yn = source.readString();	
		agree4Yn = source.readString();					
		agree5Yn = source.readString();				
		agree6Yn = source.readString();					
		agree7Yn = source.readString();	
		agree8Yn = source.readString();					
		agree9Yn = source.readString();				
		agree10Yn = source.readString();					
		agree11Yn = source.readString();	
		agree12Yn = source.readString();					
		agree13Yn = source.readString();
		// hgNm and eMail are the last two strings. A field appended after them here must also be
		// appended at the end of writeToParcel.
		hgNm = source.readString();	
		eMail = source.readString();	
		
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields straight from the members, so a null juminNo or pinNo goes out as null unless
	 * getJuminNo or getPinNo ran first and replaced it with a space.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.reqChnl);
		dest.writeString(this.cardType);
		dest.writeString(this.aplcClss);
		dest.writeString(this.cardNo);
		dest.writeString(this.subjClss);
		dest.writeString(this.juminNo);
		dest.writeString(this.pinNo);
		dest.writeString(this.cvv);
		dest.writeString(this.brndClss);
		dest.writeString(this.valdLim);
		dest.writeString(this.cardGdsNo);
		dest.writeString(this.agree1Yn);
		dest.writeString(this.agree2Yn);
		dest.writeString(this.agree3Yn);
		dest.writeString(this.agree4Yn);
		dest.writeString(this.agree5Yn);
		dest.writeString(this.agree6Yn);
		dest.writeString(this.agree7Yn);
		dest.writeString(this.agree8Yn);
		dest.writeString(this.agree9Yn);
		dest.writeString(this.agree10Yn);
		dest.writeString(this.agree11Yn);
		dest.writeString(this.agree12Yn);
		dest.writeString(this.agree13Yn);		
		dest.writeString(this.hgNm);	
		dest.writeString(this.eMail);		
	}
	
	public static final Parcelable.Creator<PrepaidValidCardInfo> CREATOR = new Creator<PrepaidValidCardInfo>(){
		
		public PrepaidValidCardInfo createFromParcel(Parcel source) {			
			return new PrepaidValidCardInfo(source);
		}

		public PrepaidValidCardInfo[] newArray(int size) {
			return new PrepaidValidCardInfo[size];
		}
		
	};

	/**
	 * Apart from getJuminNo and getPinNo, getters return the stored value as is, including null.
	 */
	public String getReqChnl() {
		return reqChnl;
	}


	public void setReqChnl(String reqChnl) {
		this.reqChnl = reqChnl;
	}


	public String getCardType() {
		return cardType;
	}


	public void setCardType(String cardType) {
		this.cardType = cardType;
	}


	public String getAplcClss() {
		return aplcClss;
	}


	public void setAplcClss(String aplcClss) {
		this.aplcClss = aplcClss;
	}


	public String getCardNo() {
		return cardNo;
	}


	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}


	public String getSubjClss() {
		return subjClss;
	}


	public void setSubjClss(String subjClss) {
		this.subjClss = subjClss;
	}


	/**
	 * A null value is replaced with a single space and stored back into the field. After the first
	 * call the field is no longer null. Only this getter and
	 * getPinNo do this; the other getters can return null.
	 */
	public String getJuminNo() {
		// The assignment takes effect once per null. After a later setJuminNo(null), the next call
		// replaces the null again.
		if(juminNo == null){
			juminNo = " ";
		}
		return juminNo;
	}


	public void setJuminNo(String juminNo) {
		this.juminNo = juminNo;
	}


	public String getPinNo() {
		// Example: with pinNo null, writeToParcel sends null, but after one getPinNo call it sends
		// a one-character string holding a space.
		if(pinNo == null){
			pinNo = " ";
		}
		return pinNo;
	}


	/**
	 * Accepts null, and the next getPinNo call turns it back into a space.
	 */
	public void setPinNo(String pinNo) {
		this.pinNo = pinNo;
	}


	public String getCvv() {
		return cvv;
	}


	public void setCvv(String cvv) {
		this.cvv = cvv;
	}


	public String getBrndClss() {
		return brndClss;
	}


	public void setBrndClss(String brndClss) {
		this.brndClss = brndClss;
	}


	public String getValdLim() {
		return valdLim;
	}


	public void setValdLim(String valdLim) {
		this.valdLim = valdLim;
	}


	public String getCardGdsNo() {
		return cardGdsNo;
	}


	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}


	/**
	 * The agreement getters and setters store any string, and nothing here restricts the value to
	 * a yes or no code.
	 */
	public String getAgree1Yn() {
		return agree1Yn;
	}


	public void setAgree1Yn(String agree1Yn) {
		this.agree1Yn = agree1Yn;
	}


	public String getAgree2Yn() {
		return agree2Yn;
	}


	public void setAgree2Yn(String agree2Yn) {
		this.agree2Yn = agree2Yn;
	}


	public String getAgree3Yn() {
		return agree3Yn;
	}


	public void setAgree3Yn(String agree3Yn) {
		this.agree3Yn = agree3Yn;
	}


	public String getAgree4Yn() {
		return agree4Yn;
	}


	public void setAgree4Yn(String agree4Yn) {
		this.agree4Yn = agree4Yn;
	}


	public String getAgree5Yn() {
		return agree5Yn;
	}


	public void setAgree5Yn(String agree5Yn) {
		this.agree5Yn = agree5Yn;
	}


	public String getAgree6Yn() {
		return agree6Yn;
	}


	public void setAgree6Yn(String agree6Yn) {
		this.agree6Yn = agree6Yn;
	}


	public String getAgree7Yn() {
		return agree7Yn;
	}


	public void setAgree7Yn(String agree7Yn) {
		this.agree7Yn = agree7Yn;
	}


	public String getAgree8Yn() {
		return agree8Yn;
	}


	public void setAgree8Yn(String agree8Yn) {
		this.agree8Yn = agree8Yn;
	}


	public String getAgree9Yn() {
		return agree9Yn;
	}


	public void setAgree9Yn(String agree9Yn) {
		this.agree9Yn = agree9Yn;
	}


	public String getAgree10Yn() {
		return agree10Yn;
	}


	public void setAgree10Yn(String agree10Yn) {
		this.agree10Yn = agree10Yn;
	}


	public String getAgree11Yn() {
		return agree11Yn;
	}


	public void setAgree11Yn(String agree11Yn) {
		this.agree11Yn = agree11Yn;
	}


	public String getAgree12Yn() {
		return agree12Yn;
	}


	public void setAgree12Yn(String agree12Yn) {
		this.agree12Yn = agree12Yn;
	}


	public String getAgree13Yn() {
		return agree13Yn;
	}


	public void setAgree13Yn(String agree13Yn) {
		this.agree13Yn = agree13Yn;
	}
	
	

	public String getHgNm() {
		return hgNm;
	}


	public void setHgNm(String hgNm) {
		this.hgNm = hgNm;
	}

	/**
	 * Returns null when the email was never set or arrived as null.
	 */
	public String geteMail() {
		return eMail;
	}


	public void seteMail(String eMail) {
		this.eMail = eMail;
	}


	/**
	 * Reads fields directly rather than through getters, so printing never triggers the
	 * null-to-space replacement. juminNo, pinNo and cvv always print as the fixed text ****
	 * whatever they hold, even null. The other twenty-three fields print as stored, with null
	 * shown as the word null.
	 */
	@Override
	public String toString() {
		return "PrepaidValidCardInfo [reqChnl=" + reqChnl + ", cardType="
				+ cardType + ", aplcClss=" + aplcClss + ", cardNo=" + cardNo
				+ ", subjClss=" + subjClss + ", juminNo=" + "****" + ", pinNo="
				+ "****" + " cvv=" + "****" +", brndClss=" + brndClss + ", cardGdsNo=" + cardGdsNo + ",valdLim=" + valdLim + ", agree1Yn=" + agree1Yn 
				+ ", agree2Yn=" + agree2Yn + ", agree3Yn=" + agree3Yn
				+ ", agree4Yn=" + agree4Yn + ", agree5Yn=" + agree5Yn
				+ ", agree6Yn=" + agree6Yn + ", agree7Yn=" + agree7Yn
				+ ", agree8Yn=" + agree8Yn + ", agree9Yn=" + agree9Yn
				+ ", agree10Yn=" + agree10Yn + ", agree11Yn=" + agree11Yn
				+ ", agree12Yn=" + agree12Yn + ", agree13Yn=" + agree13Yn 
				+ ", hgNm=" + hgNm
				+ ", eMail=" + eMail + "]";
	}
	
	
}
