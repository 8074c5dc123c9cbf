/*
 * Describes one card application entry (AID, priority, label and an NM card flag) as a Parcelable
 * for Binder transfer. The flag is kept as an int so it can travel with writeInt, and the boolean
 * accessors map it to and from 1 and 0. readFromParcel and writeToParcel use the same order: AID,
 * priority, label, then flag.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DirEntryCreator;

/**
 * 
 * 카드 애플리케이션 항목 정보
 * 
 */
public class DirEntry implements Parcelable {
    /**
     * Wire values for the NM card flag, which the Parcel carries as an int.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;
    
    private String mAID;
    private int mPriority;
    private String mApplicationLabel;
    private int  mIsNMCard;

    public static final Parcelable.Creator<DirEntry> CREATOR = new DirEntryCreator();

    public int describeContents() {
        return 0;
    }

    private DirEntry(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The second argument is ignored. This public form lets outside code reach the private Parcel
     * constructor.
     */
    public DirEntry(Parcel in, DirEntry entry) {
        this(in);
    }

    public DirEntry() {
        
    }

    private void readFromParcel(Parcel in) {
        mAID = in.readString();
        mPriority = in.readInt();
        mApplicationLabel = in.readString();
        mIsNMCard = in.readInt();

    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mAID);
        out.writeInt(mPriority);
        out.writeString(mApplicationLabel);
        out.writeInt(mIsNMCard);

    }

    /**
     * 
     * @return AID
     */
    public String getmAID() {
        return mAID;
    }

    public void setmAID(String mAID) {
        this.mAID = mAID;
    }

    /**
     * 
     * @return  Application Priority  
     */
    public int getmPriority() {
        return mPriority;
    }

    public void setmPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    /**
     * @return Application Label
     */
    public String getmApplicationLabel() {
        return mApplicationLabel;
    }

    public void setmApplicationLabel(String mApplicationLabel) {
        this.mApplicationLabel = mApplicationLabel;
    }

    /**
     * 
     * @return is NMCard ?
     */
    public boolean getmIsNMCard(){
        // Only exactly 1 counts as true, so any other int received from a parcel, for example 2 or
        // -1, reads as false.
        if(mIsNMCard == TRUE){
            return true;
        }
        return false;
    }
    
    /**
     * 
     * @param in true 이면 NMCard
     */
    public void setmIsNMCard(boolean in){
        if(in){
            mIsNMCard = TRUE;
        }
        else{
            mIsNMCard = FALSE;
        }
    }

    @Override
    public String toString() {
        return "DirEntry [describeContents()=" + describeContents() + ", getmAID()=" + getmAID()
                + ", getmApplicationLabel()=" + getmApplicationLabel() + ", getmIsNMCard()=" + getmIsNMCard()
                + ", getmPriority()=" + getmPriority() + "]";
    }
    
    
}
