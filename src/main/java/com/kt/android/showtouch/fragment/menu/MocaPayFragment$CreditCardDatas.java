/*
 * Container whose public credit_card list starts empty and is tied to the MocaPayFragment that
 * created it.
 */
package com.kt.android.showtouch.fragment.menu;

import java.util.ArrayList;

public class MocaPayFragment$CreditCardDatas {
    public ArrayList<Object> credit_card = new ArrayList<>();
    final MocaPayFragment fragment;

    public MocaPayFragment$CreditCardDatas(MocaPayFragment fragment) {
        this.fragment = fragment;
    }
}
