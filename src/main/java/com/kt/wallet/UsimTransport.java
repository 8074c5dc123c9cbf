/*
 * Describes one transport card entry: its identifiers, status, AID and label, plus a lock state
 * and a main-card flag. The six-argument constructor derives both of these from a Y/N lock string.
 * The chainable set methods overwrite only the card ID and company code.
 */
package com.kt.wallet;

public class UsimTransport {

    private String cardID = "";
    private String cardCo = "";
    private String status = "";
    private String aid = "";
    private String label = "";
    /**
     * -1 means no lock string was given. Only the six-argument constructor and setLock change it,
     * to 0 or 1.
     */
    private int lock = -1;
    private boolean transportMainCard = false;

    public UsimTransport() {
    }

    public UsimTransport(String cardID, String cardCo, String status, String aid, String label) {
        this.cardID = cardID;
        this.cardCo = cardCo;
        this.status = status;
        this.aid = aid;
        this.label = label;
    }

    public UsimTransport(String cardID, String cardCo, String status, String aid, String label, String cardLockYn) {
        this.cardID = cardID;
        this.cardCo = cardCo;
        this.status = status;
        this.aid = aid;
        this.label = label;
        // Only the exact string "N" counts here. null, "n", "Y" or any other value gives lock 0
        // and never a main card.
        if (!"N".equals(cardLockYn)) {
            lock = 0;
            transportMainCard = false;
        } else {
            lock = 1;
            // With lock 1, the card is a main card unless its company code is "0020", compared
            // ignoring case.
            if ("0020".equalsIgnoreCase(cardCo)) {
                transportMainCard = false;
            } else {
                transportMainCard = true;
            }
        }
    }

    /**
     * Returns this so that the setC3 and setC4 presets can be chained after construction. They
     * leave status, AID, label, lock and the main-card flag untouched.
     */
    private UsimTransport setCardIdAndCo(String cardId, String cardCo) {
        this.cardID = cardId;
        this.cardCo = cardCo;
        return this;
    }

    public final UsimTransport setC4Card() {
        return setCardIdAndCo("C4", "");
    }

    public final UsimTransport setC3Card4020() {
        return setCardIdAndCo("C3", "4020");
    }

    public final UsimTransport setC3Card4010() {
        return setCardIdAndCo("C3", "4010");
    }

    public final UsimTransport setC3Card0020() {
        return setCardIdAndCo("C3", "0020");
    }

    public String getAid() {
        return aid;
    }

    public String getCardCo() {
        return cardCo;
    }

    public String getCardID() {
        return cardID;
    }

    public String getLabel() {
        return label;
    }

    public int getLock() {
        return lock;
    }

    public String getStatus() {
        return status;
    }

    public boolean isTransportMainCard() {
        return transportMainCard;
    }

    public void setCard(boolean transportMainCard) {
        this.transportMainCard = transportMainCard;
    }

    /**
     * Uses the same mapping as the constructor, where "N" gives 1 and anything else gives 0, but
     * the main-card flag is not recomputed.
     */
    public void setLock(String cardLockYn) {
        if (!"N".equals(cardLockYn)) {
            lock = 0;
        } else {
            lock = 1;
        }
    }

    @Override
    public String toString() {
        return "Id: " + cardID +
                "\nCo: " + cardCo +
                "\nStatus: " + status +
                "\nAID: " + aid +
                "\nLabel: " + label +
                "\ncardLockYN: " + lock +
                "\nisTransportMainCard: " + transportMainCard;
    }
}
