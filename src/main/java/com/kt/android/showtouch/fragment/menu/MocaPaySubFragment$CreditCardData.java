/*
 * Plain holder for one card entry of MocaPaySubFragment: public string fields set once by the
 * constructor, plus the owning fragment; nothing checks the values.
 */
package com.kt.android.showtouch.fragment.menu;

public class MocaPaySubFragment$CreditCardData {
    public String aid;
    public String ava;
    public String co_id;
    public String corp_id;
    public String cvc;
    public String good_id;
    public String is_main;
    public String name;
    final MocaPaySubFragment fragment;
    public String num;

    /**
     * Assignment is by name, so passing co_id and is_main as the last two arguments still matches
     * their fields.
     */
    public MocaPaySubFragment$CreditCardData(MocaPaySubFragment fragment, String aid, String ava, String corp_id, String cvc, String good_id, String name, String num, String co_id, String is_main) {
        this.fragment = fragment;
        this.aid = aid;
        this.ava = ava;
        this.corp_id = corp_id;
        this.cvc = cvc;
        this.good_id = good_id;
        this.name = name;
        this.num = num;
        this.co_id = co_id;
        this.is_main = is_main;
    }
}
