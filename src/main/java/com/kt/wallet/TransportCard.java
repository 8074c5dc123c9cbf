/*
 * Holds a card's balance as a string and its type as an int. The constants give type codes 1 to 3,
 * but setType accepts any value.
 */
package com.kt.wallet;

public class TransportCard {

    public static final int TYPE_CASHBEE = 2;
    public static final int TYPE_ONEPASS = 3;
    public static final int TYPE_TMONEY = 1;
    private String balance;
    private int type;

    public String getBalance() {
        return balance;
    }

    public int getType() {
        return type;
    }

    public void setBalance(String value) {
        balance = value;
    }

    public void setType(int value) {
        type = value;
    }
}
