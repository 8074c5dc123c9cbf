/*
 * Holds thirty strings and one byte array for a card record and moves them through an Android
 * Parcel. readFromParcel and writeToParcel walk the fields in declaration order, with the byte
 * array between cardIssuedDate and brndName. That shared order is the only thing tying the two
 * sides together, so a field added or moved in one method must be added or moved at the same
 * position in the other. getCardPK collects the first five fields into a list, and the rest of the
 * class is getters and setters without checks. No toString is defined, so logs show the default
 * Object form.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.CardInfoCreator;

public class CardInfo implements Parcelable {

	/**
	 * The five fields from cardGdsNo through apltSlotNo are the ones getCardPK returns, in this
	 * order.
	 */
	private String cardGdsNo; // 상품코드
	private String brndClss; // 카드브랜드
	private String mbNo; // 멤버십번호
	private String aid; // AID번호
	private String apltSlotNo; // 카드슬롯번호
	private String apltStat; // 카드신청상태
	private String cardEnable; // 사용가능여부
	private String mainSlotYn; // 메인카드 Y/N
	private String cardSimpleNo; // 카드번호hash
	private String apltSlotLifeCycle; // 카드만료일
	private String cardType; // S/D/P/G/C
	private String cardNo; // 카드번호
	private String cardCvc; // PVV RSA
	private String cardExpireDate; // 카드유효기간
	private String prepaidCardNumber; // 선불카드번호
	private String prepaidCardMembershipNumber; // 선불카드일련번호
	private String prepaidCardVaildDate; // 선불카드유효기간
	private String cardNm; // 카드명
	private String cardImgUrl; // 카드이미지url
	private String cardBenefitUrl; // 카드혜택url
	private String holderName; // 카드주명
	private String cardIssuedDate; // 카드발급일
	/**
	 * The only non-string field; the getter and setter pass the array reference directly, so the
	 * caller and this object share the same array.
	 */
	private byte[] cardImg; // 카드이미지
	private String brndName; // 카드브랜드명
	private String isUpdate; // 카드이미지 업데이트 Y/N/C
	private String agreeYn; // 공동인증서 약관동의 체크 Y/N/C
	private String lpinFlag;
	private String productDesc;
	private String jobCommand; // U : upd, D: del, I: ins
	private String jobSeq;
	private String bankDiv; // 발급사코드

	/**
	 * Every field stays null until a setter or the Parcel constructor fills it.
	 */
	public CardInfo() {

	}

	private CardInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	// 외부 Creator에서 호출하기 위한 생성자
	public CardInfo(Parcel parcel, CardInfo info) {
		// The info argument is not read.
		this(parcel);
	}

	/**
	 * The sequence must match writeToParcel field for field, including the byte array in the
	 * middle.
	 */
	private void readFromParcel(Parcel parcel) {
		this.cardGdsNo = parcel.readString();
		this.brndClss = parcel.readString();
		this.mbNo = parcel.readString();
		this.aid = parcel.readString();
		this.apltSlotNo = parcel.readString();
		this.apltStat = parcel.readString();
		this.cardEnable = parcel.readString();
		this.mainSlotYn = parcel.readString();
		this.cardSimpleNo = parcel.readString();
		this.apltSlotLifeCycle = parcel.readString();

		this.cardType = parcel.readString();
		this.cardNo = parcel.readString();
		this.cardCvc = parcel.readString();
		this.cardExpireDate = parcel.readString();
		this.prepaidCardNumber = parcel.readString();

		this.prepaidCardMembershipNumber = parcel.readString();
		this.prepaidCardVaildDate = parcel.readString();
		this.cardNm = parcel.readString();
		this.cardImgUrl = parcel.readString();
		this.cardBenefitUrl = parcel.readString();

		this.holderName = parcel.readString();
		this.cardIssuedDate = parcel.readString();

		// createByteArray returns null if a null array was written; otherwise it returns a new
		// array of the written length, so the receiver never shares the sender's array.
		this.cardImg = parcel.createByteArray();

		this.brndName = parcel.readString();
		this.isUpdate = parcel.readString();
		this.agreeYn = parcel.readString();
		this.lpinFlag = parcel.readString();
		this.productDesc = parcel.readString();
		this.jobCommand = parcel.readString();
		this.jobSeq = parcel.readString();
		this.bankDiv = parcel.readString();
	}

	/**
	 * Required public static CREATOR field that the Parcelable framework looks up by name.
	 */
	public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();

	@Override
	public int describeContents() {
		// Zero declares that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The flags argument is ignored, and null strings are written as null markers.
		parcel.writeString(this.cardGdsNo);
		parcel.writeString(this.brndClss);
		parcel.writeString(this.mbNo);
		parcel.writeString(this.aid);
		parcel.writeString(this.apltSlotNo);
		parcel.writeString(this.apltStat);
		parcel.writeString(this.cardEnable);
		parcel.writeString(this.mainSlotYn);
		parcel.writeString(this.cardSimpleNo);
		parcel.writeString(this.apltSlotLifeCycle);

		parcel.writeString(this.cardType);
		parcel.writeString(this.cardNo);
		parcel.writeString(this.cardCvc);
		parcel.writeString(this.cardExpireDate);
		parcel.writeString(this.prepaidCardNumber);

		parcel.writeString(this.prepaidCardMembershipNumber);
		parcel.writeString(this.prepaidCardVaildDate);
		parcel.writeString(this.cardNm);
		parcel.writeString(this.cardImgUrl);
		parcel.writeString(this.cardBenefitUrl);

		parcel.writeString(this.holderName);
		parcel.writeString(this.cardIssuedDate);
		// writeByteArray writes a length, or a null marker, before the bytes, and createByteArray
		// in readFromParcel consumes them at this same position.
		parcel.writeByteArray(this.cardImg);
		parcel.writeString(this.brndName);
		parcel.writeString(this.isUpdate);
		parcel.writeString(this.agreeYn);
		parcel.writeString(this.lpinFlag);
		parcel.writeString(this.productDesc);
		parcel.writeString(this.jobCommand);
		parcel.writeString(this.jobSeq);
		parcel.writeString(this.bankDiv);
	}

	public String getCardNm() {
		return cardNm;
	}

	public void setCardNm(String cardNm) {
		this.cardNm = cardNm;
	}

	/**
	 * Builds a new list on each call holding cardGdsNo, brndClss, mbNo, aid and apltSlotNo in that
	 * order. Null fields are added as null elements, so the list always has five entries. For
	 * example, a card with only aid set yields [null, null, null, aid, null]. Changing the list
	 * does not change this object.
	 */
	public ArrayList<String> getCardPK() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(this.cardGdsNo);
		list.add(this.brndClss);
		list.add(this.mbNo);
		list.add(this.aid);
		list.add(this.apltSlotNo);

		return list;
	}

	public String getCardGdsNo() {
		return cardGdsNo;
	}

	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}

	public String getBrndClss() {
		return brndClss;
	}

	public void setBrndClss(String brndClss) {
		this.brndClss = brndClss;
	}

	public String getMbNo() {
		return mbNo;
	}

	public void setMbNo(String mbNo) {
		this.mbNo = mbNo;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getApltSlotNo() {
		return apltSlotNo;
	}

	public void setApltSlotNo(String apltSlotNo) {
		this.apltSlotNo = apltSlotNo;
	}

	public String getApltStat() {
		return apltStat;
	}

	public void setApltStat(String apltStat) {
		this.apltStat = apltStat;
	}

	public String getCardEnable() {
		return cardEnable;
	}

	public void setCardEnable(String cardEnable) {
		this.cardEnable = cardEnable;
	}

	public String getMainSlotYn() {
		return mainSlotYn;
	}

	public void setMainSlotYn(String mainSlotYn) {
		this.mainSlotYn = mainSlotYn;
	}

	public String getCardSimpleNo() {
		return cardSimpleNo;
	}

	public void setCardSimpleNo(String cardSimpleNo) {
		this.cardSimpleNo = cardSimpleNo;
	}

	public String getApltSlotLifeCycle() {
		return apltSlotLifeCycle;
	}

	public void setApltSlotLifeCycle(String apltSlotLifeCycle) {
		this.apltSlotLifeCycle = apltSlotLifeCycle;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardCvc() {
		return cardCvc;
	}

	public void setCardCvc(String cardCvc) {
		this.cardCvc = cardCvc;
	}

	public String getCardExpireDate() {
		return cardExpireDate;
	}

	public void setCardExpireDate(String cardExpireDate) {
		this.cardExpireDate = cardExpireDate;
	}

	public String getPrepaidCardNumber() {
		return prepaidCardNumber;
	}

	public void setPrepaidCardNumber(String prepaidCardNumber) {
		this.prepaidCardNumber = prepaidCardNumber;
	}

	public String getPrepaidCardMembershipNumber() {
		return prepaidCardMembershipNumber;
	}

	public void setPrepaidCardMembershipNumber(
			String prepaidCardMembershipNumber) {
		this.prepaidCardMembershipNumber = prepaidCardMembershipNumber;
	}

	public String getPrepaidCardVaildDate() {
		return prepaidCardVaildDate;
	}

	public void setPrepaidCardVaildDate(String prepaidCardVaildDate) {
		this.prepaidCardVaildDate = prepaidCardVaildDate;
	}

	public String getCardImgUrl() {
		return cardImgUrl;
	}

	public void setCardImgUrl(String cardImgUrl) {
		this.cardImgUrl = cardImgUrl;
	}

	public String getCardBenefitUrl() {
		return cardBenefitUrl;
	}

	public void setCardBenefitUrl(String cardBenefitUrl) {
		this.cardBenefitUrl = cardBenefitUrl;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getCardIssuedDate() {
		return cardIssuedDate;
	}

	public void setCardIssuedDate(String cardIssuedDate) {
		this.cardIssuedDate = cardIssuedDate;
	}

	public byte[] getCardImg() {
		return cardImg;
	}

	public void setCardImg(byte[] cardImg) {
		this.cardImg = cardImg;
	}

	public String getBrndName() {
		return brndName;
	}

	public void setBrndName(String brndName) {
		this.brndName = brndName;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getAgreeYn() {
		return agreeYn;
	}

	public void setAgreeYn(String agreeYn) {
		this.agreeYn = agreeYn;
	}

	public String getLpinFlag() {
		return lpinFlag;
	}

	public void setLpinFlag(String lpinFlag) {
		this.lpinFlag = lpinFlag;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getJobCommand() {
		return jobCommand;
	}

	public void setJobCommand(String jobCommand) {
		this.jobCommand = jobCommand;
	}

	public String getJobSeq() {
		return jobSeq;
	}

	public void setJobSeq(String jobSeq) {
		this.jobSeq = jobSeq;
	}


	/**
	 * bankDiv is the last value in both readFromParcel and writeToParcel.
	 */
	public String getBankDiv() {
		return bankDiv;
	}

	public void setBankDiv(String bankDiv) {
		this.bankDiv = bankDiv;
	}
}
