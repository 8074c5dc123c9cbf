/*
 * Parses one membership card record from a byte array at fixed positions. It reads a brand byte
 * and a sub-brand byte, each expanded to two characters, then a 20-byte info block whose first 8
 * bytes give the card number and whose bytes 8 to 10 give cardAva. After one skipped byte comes a
 * 20-byte name. Values are decoded as EUC-KR and stored through setters. cardStatus is set only
 * through its setter, never by parsing.
 */
package com.kt.wallet;

import unnamed.ByteUtils;
import unnamed.OtaNetManager;

public class Membership {

    private byte brandIdBytes[] = new byte[2];
    private byte cardAvaBytes[] = new byte[4];
    private byte cardNameBytes[] = new byte[20];
    private byte cardNumBytes[] = new byte[16];
    private byte brandIdRaw[] = new byte[1];
    private byte subbrandIdBytes[] = new byte[2];
    private String brandId;
    private String subbrandId;
    private String cardNum;
    private String cardName;
    private String cardAva;
    private String cardStatus;

    public Membership() {
    }

    public Membership(byte bytes[]) {
        super();
        System.arraycopy(bytes, 0, brandIdRaw, 0, brandIdRaw.length);
        ByteUtils.hexBytesToChars(brandIdRaw, 0, brandIdRaw.length, brandIdBytes);
        setBrandId(ByteUtils.decodeEucKrString(brandIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(brandIdBytes));

        byte subbrandIdRaw[] = new byte[1];
        System.arraycopy(bytes, brandIdRaw.length, subbrandIdRaw, 0, subbrandIdRaw.length);
        ByteUtils.hexBytesToChars(subbrandIdRaw, 0, subbrandIdRaw.length, subbrandIdBytes);
        setSubbrandId(ByteUtils.decodeEucKrString(subbrandIdBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(subbrandIdBytes));

        byte cardInfoRaw[] = new byte[20];
        System.arraycopy(bytes, brandIdRaw.length + subbrandIdRaw.length, cardInfoRaw, 0, cardInfoRaw.length);
        // Only the first 8 of the 20 info bytes go into the 16-byte card number buffer, at two
        // characters per byte.
        ByteUtils.hexBytesToChars(cardInfoRaw, 0, 8, cardNumBytes);
        setCardNum(ByteUtils.decodeEucKrString(cardNumBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(cardNumBytes));

        byte cardAvaRaw[] = new byte[6];
        // Bytes 8 to 10 expand to six characters, of which substring(1, 5) keeps the middle four;
        // for example, characters "123456" become "2345". new String and getBytes use the platform
        // default charset.
        ByteUtils.hexBytesToChars(cardInfoRaw, 8, 3, cardAvaRaw);
        cardAvaBytes = new String(cardAvaRaw).substring(1, 5).getBytes();
        setCardAva(ByteUtils.decodeEucKrString(cardAvaBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(cardAvaBytes));


        // 1 + 1 + 20 + 1 = 23. The extra 1 skips the byte right after the info block, so the name
        // occupies bytes 23 to 42 and the input must hold at least 43 bytes.
        int offset = brandIdRaw.length + subbrandIdRaw.length + cardInfoRaw.length + 1;
        System.arraycopy(bytes, offset, cardNameBytes, 0, 20);
        setCardName(ByteUtils.decodeEucKrString(cardNameBytes));
        OtaNetManager.logDebug("UsimWallet", ByteUtils.decodeEucKrString(cardNameBytes));
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCardAva() {
        return cardAva;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getSubbrandId() {
        return subbrandId;
    }

    public void setBrandId(String value) {
        brandId = value;
    }

    public void setCardAva(String value) {
        cardAva = value;
    }

    public void setCardName(String value) {
        cardName = value;
    }

    public void setCardNum(String value) {
        cardNum = value;
    }

    public void setCardStatus(String value) {
        cardStatus = value;
    }

    public void setSubbrandId(String value) {
        subbrandId = value;
    }

    public byte[] toRecord() {
        return null;
    }
}
