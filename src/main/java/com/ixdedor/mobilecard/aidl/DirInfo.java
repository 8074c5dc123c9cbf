package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DirInfoCreator;

/**
 * 
 * 정보를 제공하는 클래스
 * 
 *
 */
public class DirInfo implements Parcelable {

    /**
     * The main-slot flag travels as an int. The setter only ever stores these two values.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;

    /**
     * 슬롯 넘버
     */
    private int mSlotNumber;

    /**
     * 상품슬롯이면 true 아니면 false
     */
    private int mIsMainSlot;

    /**
     * 카드 종류
     */
    private int mCardType;

    /**
     * 라이프 사이클
     */
    private int mSlotLifecycle;

    /**
     * 카드 아이디
     */
    private String mCardId;

    /**
     * 브랜드 클래스
     */
    private String mBrndClss;

    /**
     * 은행 구분
     */
    private String mBankDiv;

    /**
     * 카드 이름
     */
    private String mCardName;

    /**
     * 설명
     */
    private String mDescription;

    /**
     * 발행사명
     */
    private String mBankName;

    /**
     * 간략 카드번호 (Parcel 로 전달되지 않음)
     */
    private String mCardSimpleNo;

    /**
     * Rebuilds objects from the layout that writeToParcel produces, so both must change together.
     */
    public static final Parcelable.Creator<DirInfo> CREATOR = new DirInfoCreator();

    public int describeContents() {
        return 0;
    }

    private DirInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The second argument is ignored; the fields come only from the Parcel.
     */
    public DirInfo(Parcel in, DirInfo info) {
        this(in);
    }

    /**
     * Int fields start at 0 and strings at null, so getmIsMainSlot() returns false until it is
     * set.
     */
    public DirInfo() {

    }

    /**
     * Four ints come first, then six strings, in the same order as writeToParcel. The ints are
     * main slot, card type, lifecycle and slot number. The strings are card id, brand class, bank
     * div, card name, description and bank name. A change on one side only makes each later field
     * read from the wrong place.
     */
    private void readFromParcel(Parcel in) {
        mIsMainSlot = in.readInt();
        mCardType = in.readInt();
        mSlotLifecycle = in.readInt();
        mSlotNumber = in.readInt();
        mCardId = in.readString();
        mBrndClss = in.readString();
        mBankDiv = in.readString();
        mCardName = in.readString();
        mDescription = in.readString();
        mBankName = in.readString();

    }

    /**
     * flags is not used. mCardSimpleNo is not written, so a copy built by CREATOR holds null for
     * it until it is set locally.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(mIsMainSlot);
        out.writeInt(mCardType);
        out.writeInt(mSlotLifecycle);
        out.writeInt(mSlotNumber);
        out.writeString(mCardId);
        out.writeString(mBrndClss);
        out.writeString(mBankDiv);
        out.writeString(mCardName);
        out.writeString(mDescription);
        out.writeString(mBankName);

    }

    /**
     * @return true 상품 슬롯, else 상품 슬롯이 아닌 경우
     */
    public boolean getmIsMainSlot() {
        // Only exactly 1 counts as a main slot. 0, or any other int received from a Parcel, gives
        // false.
        if (mIsMainSlot == TRUE) {
            return true;
        }
        return false;
    }

    /**
     * 
     * @param in true 상품슬롯, false 상품 슬롯이 아닌경우
     */
    public void setmIsMainSlot(boolean in) {
        if (in) {
            mIsMainSlot = TRUE;
        } else {
            mIsMainSlot = FALSE;
        }
    }

    /**
     * 
     * @return slot number
     */
    public int getmSlotNumber() {
        return mSlotNumber;
    }

    public void setmSlotNumber(int mSlotNumber) {
        this.mSlotNumber = mSlotNumber;
    }

    /**
     * @return 카드 종류
     */
    public int getmCardType() {
        return mCardType;
    }

    /**
     * 
     * @param mCardType 카드 종류
     */
    public void setmCardType(int mCardType) {
        this.mCardType = mCardType;
    }

    /**
     * 
     * @return 슬롯 라이프 사이클
     */
    public int getmSlotLifecycle() {
        return mSlotLifecycle;
    }

    /**
     * 
     * @param mSlotLifecycle 슬롯 라이프 사이클
     */
    public void setmSlotLifecycle(int mSlotLifecycle) {
        this.mSlotLifecycle = mSlotLifecycle;
    }

    /**
     * 
     * @return 슬롯의 Card ID
     */
    public String getmCardId() {
        return mCardId;
    }

    public void setmCardId(String mCardId) {
        this.mCardId = mCardId;
    }

    /**
     * 
     * @return 슬롯의 브랜드 클래스
     */
    public String getmBrndClss() {
        return mBrndClss;
    }

    /**
     * 
     * @param mBrndClss 슬롯의 브랜드 클래스
     */
    public void setmBrndClss(String mBrndClss) {
        this.mBrndClss = mBrndClss;
    }

    /**
     * 
     * @return 은행 구분
     */
    public String getmBankDiv() {
        return mBankDiv;
    }

    /**
     * 
     * @param mBankDiv 은행 구분
     */
    public void setmBankDiv(String mBankDiv) {
        this.mBankDiv = mBankDiv;
    }

    /**
     * 
     * @return 카드 이름
     */
    public String getmCardName() {
        return mCardName;
    }

    /**
     * @param mCardName 카드 이름
     */
    public void setmCardName(String mCardName) {
        this.mCardName = mCardName;
    }

    /**
     * @return 설명
     */
    public String getmDescription() {
        return mDescription;
    }

    /**
     * @param mDescription 설명
     */
    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    /**
     * 
     * @return BankName 발행사명
     */
    public String getmBankName() {
        return mBankName;
    }

    /**
     * @param mBankName 발행사명
     */
    public void setmBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    /**
     * 
     * @return simple CardNum
     */
    public String getmCardSimpleNo() {
        return mCardSimpleNo;
    }

    public void setmCardSimpleNo(String mCardSimpleNo) {
        this.mCardSimpleNo = mCardSimpleNo;
    }

    @Override
    public String toString() {
        return "DirInfo [mSlotNumber=" + mSlotNumber + ", mIsMainSlot=" + mIsMainSlot + ", mCardType=" + mCardType
                + ", mSlotLifecycle=" + mSlotLifecycle + ", mCardId=" + mCardId + ", mBrndClss=" + mBrndClss
                + ", mBankDiv=" + mBankDiv + ", mCardName=" + mCardName + ", mDescription=" + mDescription
                + ", mBankName=" + mBankName + ", mCardSimpleNo=" + mCardSimpleNo + "]";
    }

}
