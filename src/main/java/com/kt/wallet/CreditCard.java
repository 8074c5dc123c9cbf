/*
 * Holds one credit card's identifiers for the wallet. One constructor copies caller-supplied
 * values and pads the AID to 32 bytes with spaces. The other takes the AID from the native
 * DataDefine accessor through the UsimWallet singleton and fixes the corporate and company codes.
 * The slot number is set only by the constructors, and the main-card flag only through
 * markCreditMainCard.
 */
package com.kt.wallet;

import unnamed.ByteUtils;
import unnamed.OtaNetManager;

public class CreditCard {

    private String cvc = null;
    private String cardNum = null;
    private String cardAva = null;
    private String aid = null;
    private String cardName = null;
    private String goodid = null;
    private String corpid = null;
    private String coid = null;
    /**
     * 99 is also the slot of cards built by the first constructor, which sets 0x63, the same
     * value.
     */
    private int slotNumber = 99;
    private boolean isCreditMainCard = false;
    private byte[] aidBytes = new byte[32];

    public CreditCard(byte[] bytes, String creditCardNum, String creditCardAid, String creditCardName, String creditCardCoid, String creditCardGoodid, String creditCardcorpid, boolean b77) {
        super();
        cvc = null;
        cardNum = null;
        cardAva = null;
        // Filling with byte 32, the ASCII space, pads the AID; a 16-byte AID leaves 16 trailing
        // spaces in the 32-byte buffer. An AID whose default-charset bytes exceed 32 makes the
        // copy below throw.
        ByteUtils.fillBytes(aidBytes, ((byte) 32));
        System.arraycopy(creditCardAid.getBytes(), 0, aidBytes, 0, creditCardAid.getBytes().length);
        aid = ByteUtils.decodeEucKrString(aidBytes);
        OtaNetManager.logDebug("UsimWallet", "AID = " + ByteUtils.decodeEucKrString(aidBytes));
        cardName = creditCardName;
        OtaNetManager.logDebug("UsimWallet", "cardName = " + creditCardName);
        coid = creditCardCoid;
        OtaNetManager.logDebug("UsimWallet", "cardCoid = " + creditCardCoid);
        goodid = creditCardGoodid;
        OtaNetManager.logDebug("UsimWallet", "cardGoodid = " + creditCardGoodid);
        corpid = creditCardcorpid;
        OtaNetManager.logDebug("UsimWallet", "cardCorpid = " + creditCardcorpid);
        slotNumber = 0x63;
    }

    public CreditCard(String creditCardGoodid, String creditCardNum, String creditCardName, int slotNumber) {
        OtaNetManager.logDebug("UsimWallet", "cardGoodID = " + creditCardGoodid + " cardName = " + creditCardName + " slotNumber = " + slotNumber);
        // The AID comes from native code via UsimWallet's dataDefine, so this constructor needs
        // that singleton. corpid and coid are fixed to "46" and "1446".
        aid = UsimWallet.getInstance().dataDefine.ba();
        goodid = creditCardGoodid;
        cardNum = null;
        cardName = creditCardName;
        corpid = "46";
        coid = "1446";
        this.slotNumber = slotNumber;
    }

    public String getCreditCardAid() {
        return aid;
    }

    public String getCreditCardAva() {
        return cardAva;
    }

    public String getCreditCardCorpid() {
        return corpid;
    }

    public String getCreditCardCvc() {
        return cvc;
    }

    public String getCreditCardGoodid() {
        return goodid;
    }

    public String getCreditCardName() {
        return cardName;
    }

    public String getCreditCardNum() {
        return cardNum;
    }

    public String getCreitCardCoid() {
        return coid;
    }

    protected final int getSlotNumber() {
        return slotNumber;
    }

    public boolean isCreditMaincard() {
        return isCreditMainCard;
    }

    protected final void markCreditMainCard(boolean isMainCard) {
        isCreditMainCard = isMainCard;
    }

}
