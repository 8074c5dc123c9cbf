/*
 * Carries default-slot details (slot number, lifecycle, card and bank identifiers, names,
 * description) across a Binder call as a Parcelable. writeToParcel and readFromParcel move eight
 * fields in one fixed order, lifecycle first and then slot number, so the two methods must be
 * changed together. The simple card number stays local and is not sent. Objects are either built
 * empty and filled through setters, or rebuilt from a Parcel by the creator held in CREATOR, which
 * reaches the private reading constructor through the two-argument one.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DirDefaultInfoCreator;

/**
 * 
 * Default Slot 정보
 * 
 */
public class DirDefaultInfo implements Parcelable {
    private int mSlotNumber;
    private int mSlotLifecycle;
    private String mCardId;
    private String mBrndName;
    private String mBankDiv;
    private String mCardName;
    private String mDescription;
    private String mBankName;
    /**
     * Filled only through its setter. It is neither written to nor read from the parcel, so a copy
     * rebuilt on the receiving side holds null here.
     */
    private String mSimpleCardNo;

    public static final Parcelable.Creator<DirDefaultInfo> CREATOR = new DirDefaultInfoCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * Private, so construction from a Parcel goes through the public two-argument form. It expects
     * the Parcel to be positioned at the first value that writeToParcel wrote.
     */
    private DirDefaultInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The second argument is not used. This overload only lets code outside the class run the
     * private Parcel constructor.
     */
    public DirDefaultInfo(Parcel in, DirDefaultInfo info) {
        this(in);
    }

    public DirDefaultInfo() {

    }

    private void readFromParcel(Parcel in) {
        // Lifecycle is read before slot number, the reverse of the field declarations. Swapping
        // the order on only one side would give each int the other's value.
        mSlotLifecycle = in.readInt();
        mSlotNumber = in.readInt();
        mCardId = in.readString();
        mBrndName = in.readString();
        mBankDiv = in.readString();
        mCardName = in.readString();
        mDescription = in.readString();
        mBankName = in.readString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mSlotLifecycle);
        out.writeInt(mSlotNumber);
        out.writeString(mCardId);
        out.writeString(mBrndName);
        out.writeString(mBankDiv);
        out.writeString(mCardName);
        out.writeString(mDescription);
        out.writeString(mBankName);
    }

    public int getmSlotNumber() {
        return mSlotNumber;
    }

    public void setmSlotNumber(int mSlotNumber) {
        this.mSlotNumber = mSlotNumber;
    }

    public int getmSlotLifecycle() {
        return mSlotLifecycle;
    }

    public void setmSlotLifecycle(int mSlotLifecycle) {
        this.mSlotLifecycle = mSlotLifecycle;
    }

    public String getmCardId() {
        return mCardId;
    }

    public void setmCardId(String mCardId) {
        this.mCardId = mCardId;
    }

    public String getmBrndName() {
        return mBrndName;
    }

    public void setmBrndName(String mBrndName) {
        this.mBrndName = mBrndName;
    }

    public String getmBankDiv() {
        return mBankDiv;
    }

    public void setmBankDiv(String mBankDiv) {
        this.mBankDiv = mBankDiv;
    }

    public String getmCardName() {
        return mCardName;
    }

    public void setmCardName(String mCardName) {
        this.mCardName = mCardName;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmBankName() {
        return mBankName;
    }

    public void setmBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    /**
     * Parcel 로 전달되지 않는 값
     * 
     * @return simple CardNo, case null
     */
    public String getmSimpleCardNo() {
        return mSimpleCardNo;
    }

    public void setmSimpleCardNo(String mSimpleCardNo) {
        this.mSimpleCardNo = mSimpleCardNo;
    }

    @Override
    public String toString() {
        return "DirDefaultInfo [mSlotNumber=" + mSlotNumber + ", mSlotLifecycle=" + mSlotLifecycle + ", mCardId="
                + mCardId + ", mBrndName=" + mBrndName + ", mBankDiv=" + mBankDiv + ", mCardName=" + mCardName
                + ", mDescription=" + mDescription + ", mBankName=" + mBankName + ", mSimpleCardNo=" + mSimpleCardNo
                + "]";
    }

}
