/*
 * Turns one raw coupon record held in a byte array into string fields. The parsing constructor
 * walks the array once with a running offset, expands most fields into character buffers through
 * ByteUtils.hexBytesToChars, decodes them as EUC-KR, stores each through its setter and logs it.
 * Brand and name bytes are decoded as text without that expansion. The record number comes from
 * the caller's index rather than from the data. Getters and setters then expose the values without
 * further checks.
 */
package com.kt.wallet;

import unnamed.ByteUtils;
import unnamed.OtaNetManager;

public class Coupon {

    private String couponCoId;
    private String brandId;
    private String subCoId;
    private String couponId;
    private String couponInfo;
    private String couponAva;
    private String couponName;
    private String couponStatus;
    private String couponCount;
    private String couponRecNum;
    private String couponDiscount;
    private String useID;
    private String payment;
    private String cpConfirm;
    /**
     * Each expanded buffer is twice the width of the raw field it receives, so one raw byte
     * becomes two characters. For example, the 1-byte company field fills the 2-byte
     * couponCoIdBytes, and 10 raw couponId bytes fill 20.
     */
    private byte[] couponCoIdRaw = new byte[1];
    private byte[] couponCoIdBytes = new byte[2];
    private byte[] subCoIdBytes = new byte[2];
    private byte[] brandIdBytes = new byte[10];
    private byte[] couponIdBytes = new byte[20];
    private byte[] couponInfoBytes = new byte[4];
    private byte[] couponAvaBytes = new byte[16];
    private byte[] couponNameBytes = new byte[20];
    private byte[] couponDiscountBytes = new byte[6];
    private byte[] useIdBytes = new byte[6];
    private byte[] paymentBytes = new byte[8];
    private byte[] couponStatusBytes = new byte[2];
    private byte[] couponCountBytes = new byte[2];
    private byte[] cpConfirmBytes = new byte[6];
    private byte[] couponRecNumBytes = new byte[2];

    public Coupon() {
    }

    /**
     * byte_data must hold the whole record. With the raw widths used below, the fields lie back to
     * back over 67 bytes; couponName, for instance, starts at byte 32. idx is used only to build
     * the record number at the end.
     */
    public Coupon(byte[] byte_data, int idx)
    {
        int offset = 0;

        // Logs the full record as hex before parsing, so each field logged afterwards can be
        // matched to its source bytes.
        OtaNetManager.logDebug("UsimWallet", ByteUtils.bytesToHexString(byte_data));
        // couponCoId
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponCoIdRaw);
        System.arraycopy(byte_data, 0, couponCoIdRaw, 0, couponCoIdRaw.length);
        ByteUtils.hexBytesToChars(couponCoIdRaw, 0, couponCoIdRaw.length, couponCoIdBytes);
        setCouponCoId(ByteUtils.decodeEucKrString(couponCoIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponCoIdBytes));

        // subCoId

        byte[] subCoIdRaw = new byte[1];

        // The returned offset is kept each time so that the next field starts right after this
        // one. subCoId is the single byte after the company byte.
        offset = ByteUtils.copyAtOffset(byte_data, offset, subCoIdRaw);
        ByteUtils.hexBytesToChars(subCoIdRaw, 0, subCoIdRaw.length, subCoIdBytes);
        setSubCoId(ByteUtils.decodeEucKrString(subCoIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(subCoIdBytes));

        // brandId
        offset = ByteUtils.copyAtOffset(byte_data, offset, brandIdBytes);
        // The 10 brand bytes are decoded as EUC-KR text directly, with no expansion step.
        setBrandId(ByteUtils.decodeEucKrString(brandIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(brandIdBytes));
        // couponId

        byte[] couponIdRaw = new byte[10];
        // couponId is 10 raw bytes expanded to 20 characters, so its string is 20 characters long.
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponIdRaw);
        ByteUtils.hexBytesToChars(couponIdRaw, 0, couponIdRaw.length, couponIdBytes);
        setCouponId(ByteUtils.decodeEucKrString(couponIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponIdBytes));

        // couponInfo

        byte[] couponInfoRaw = new byte[2];
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponInfoRaw);
        ByteUtils.hexBytesToChars(couponInfoRaw, 0, couponInfoRaw.length, couponInfoBytes);
        setCouponInfo(ByteUtils.decodeEucKrString(couponInfoBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponInfoBytes));

        // couponAva
        byte[] couponAvaRaw = new byte[8];
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponAvaRaw);
        ByteUtils.hexBytesToChars(couponAvaRaw, 0, couponAvaRaw.length, couponAvaBytes);
        setCouponAva(ByteUtils.decodeEucKrString(couponAvaBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponAvaBytes));

        // couponName
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponNameBytes);
        // The name is decoded only up to the index returned by indexOfTerminator, which drops any
        // filler after it. The debug line below still logs all 20 bytes.
        setCouponName(ByteUtils.decodeEucKrRange(couponNameBytes, 0, ByteUtils.indexOfTerminator(couponNameBytes)));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponNameBytes));

        // couponDiscount

        byte[] couponDiscountRaw = new byte[3];
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponDiscountRaw);
        ByteUtils.hexBytesToChars(couponDiscountRaw, 0, couponDiscountRaw.length, couponDiscountBytes);
        setCouponDiscount(ByteUtils.decodeEucKrString(couponDiscountBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponDiscountBytes));

        // ID

        byte[] useIdRaw = new byte[3];
        offset = ByteUtils.copyAtOffset(byte_data, offset, useIdRaw);
        ByteUtils.hexBytesToChars(useIdRaw, 0, useIdRaw.length, useIdBytes);
        setUseID(ByteUtils.decodeEucKrString(useIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(useIdBytes));

        // payment

        byte[] paymentRaw = new byte[4];
        offset = ByteUtils.copyAtOffset(byte_data, offset, paymentRaw);
        ByteUtils.hexBytesToChars(paymentRaw, 0, paymentRaw.length, paymentBytes);
        setPayment(ByteUtils.decodeEucKrString(paymentBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(paymentBytes));

        // couponStatus

        byte[] couponStatusRaw = new byte[1];
        // couponStatus and couponCount are one raw byte each, so each becomes a two-character
        // string.
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponStatusRaw);
        ByteUtils.hexBytesToChars(couponStatusRaw, 0, couponStatusRaw.length, couponStatusBytes);
        setCouponStatus(ByteUtils.decodeEucKrString(couponStatusBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponStatusBytes));

        // couponCount

        byte[] couponCountRaw = new byte[1];
        offset = ByteUtils.copyAtOffset(byte_data, offset, couponCountRaw);
        ByteUtils.hexBytesToChars(couponCountRaw, 0, couponCountRaw.length, couponCountBytes);
        setCouponCount(ByteUtils.decodeEucKrString(couponCountBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponCountBytes));

        // cpConfirm

        byte[] cpConfirmRaw = new byte[3];
        // This is the last field read from the data, so its returned offset is not stored.
        ByteUtils.copyAtOffset(byte_data, offset, cpConfirmRaw);
        ByteUtils.hexBytesToChars(cpConfirmRaw, 0, cpConfirmRaw.length, cpConfirmBytes);
        setCpConfirm(ByteUtils.decodeEucKrString(cpConfirmBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(cpConfirmBytes));

        // couponRecNum
        String hexa = Integer.toHexString(idx);
        // The record number is idx in hex, widened to two bytes by padToBytes. For example, idx 10
        // gives "a", and idx 255 gives "ff", which already fills both bytes.
        couponRecNumBytes = ByteUtils.padToBytes(hexa, 2);
        setCouponRecNum(ByteUtils.decodeEucKrString(couponRecNumBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(couponRecNumBytes));
    }

    /**
     * Getters return the decoded strings. These are null only when the no-argument constructor was
     * used and no setter has been called.
     */
    public String getBrandId() {
        return brandId;
    }

    public String getCouponAva() {
        return couponAva;
    }

    public String getCouponCoId() {
        return couponCoId;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponRecNum() {
        return couponRecNum;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCpConfirm() {
        return cpConfirm;
    }

    public String getPayment() {
        return payment;
    }

    public String getSubCoId() {
        return subCoId;
    }

    public String getUseID() {
        return useID;
    }


    /**
     * Setters store the value as given, without checks. The parsing constructor sets every string
     * field through them, while the no-argument constructor leaves all of them null.
     */
    public void setBrandId(String value) {
        brandId = value;
    }

    public void setCouponAva(String value) {
        couponAva = value;
    }

    public void setCouponCoId(String value) {
        couponCoId = value;
    }

    public void setCouponCount(String value) {
        couponCount = value;
    }

    public void setCouponDiscount(String value) {
        couponDiscount = value;
    }

    public void setCouponId(String value) {
        couponId = value;
    }

    public void setCouponInfo(String value) {
        couponInfo = value;
    }

    public void setCouponName(String value) {
        couponName = value;
    }

    public void setCouponRecNum(String value) {
        couponRecNum = value;
    }

    public void setCouponStatus(String value) {
        couponStatus = value;
    }

    public void setCpConfirm(String value) {
        cpConfirm = value;
    }

    public void setPayment(String value) {
        payment = value;
    }

    public void setSubCoId(String value) {
        subCoId = value;
    }

    public void setUseID(String value) {
        useID = value;
    }


    public byte[] toRecord() {
        return null;
    }
}
