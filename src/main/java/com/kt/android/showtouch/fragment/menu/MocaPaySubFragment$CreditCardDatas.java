/*
 * Container with a public credit_card list that starts empty, tied to the MocaPaySubFragment that
 * created it.
 */
package com.kt.android.showtouch.fragment.menu;

import java.util.ArrayList;

public class MocaPaySubFragment$CreditCardDatas {
    public ArrayList<Object> credit_card = new ArrayList<>();
    final MocaPaySubFragment fragment;

    public MocaPaySubFragment$CreditCardDatas(MocaPaySubFragment fragment) {
        this.fragment = fragment;
    }
}
