/*
 * Describes one child row of an expandable benefits list. Each constructor fixes the cell style
 * and whether the row is a checkable use row (mIsUse true) or a button row (mIsUse false, with
 * mTextButton); the longer forms add BC pay flags and an event link. All fields are public and
 * mutable, and String fields start as empty strings rather than null.
 * AroundDetailTab1GListData.selectChild reads mTextName, mTextDiscount and mBc_PAY_YN from the
 * chosen row, and calls setCheck(false) on the previous row when the choice is cleared.
 */
package com.kt.android.showtouch.adapter_new;

// 제휴혜택
public class AroundDetailTab1CListData {
    /**
     * Every constructor without a name argument uses TYPE_CELL_RED and every one with a name uses
     * TYPE_CELL_NORMAL, so mTextName stays empty on red cells.
     */
    public static final int TYPE_CELL_NORMAL = 0;
    public static final int TYPE_CELL_RED = 1;

    /**
     * True only when the stamp constructor is given true; all other constructors leave it false.
     */
    public boolean mStamp = false;  // 스탬프 정보
    public String mId = "";

    public int mCellType = TYPE_CELL_NORMAL;
    public String mTextName = "";           // Name
    public String mTextDiscount = "";       // Discount
    public String mTextButton = "";         // 버튼 텍스트

    // 사용형 전용
    public boolean mIsUse = false;
    /**
     * Set by the check-taking constructors and changed later through setCheck; the stamp
     * constructor leaves it false.
     */
    public boolean mIsCheck = false;
    /**
     * Filled only by the nine-argument constructor; every other path leaves it empty.
     */
    public String mTextDiscount2 = "";
    /**
     * No constructor sets this, mMtic_yn, mBc_COMP_CD or mBc_MEM_NUM; they stay empty unless
     * assigned directly.
     */
    public String mGoodUrl = "";

    public String mMtic_yn = "";
    /**
     * Only constructors taking seven or more arguments set this and mMy_BC_PAY_YN; the shorter
     * ones leave both false.
     */
    public boolean mBc_PAY_YN = false;
    public boolean mMy_BC_PAY_YN = false;
    public String mBc_COMP_CD = "";
    public String mBc_MEM_NUM = "";

    /**
     * Stored as passed, null included, and not checked against mEvent_Link_URL.
     */
    public String mEvent_Link_Yn = "";
    public String mEvent_Link_URL = "";

    /**
     * Changed only through setIsMembDup.
     */
    public boolean mIsMembDup = false;

    /**
     * Button row without a name: red cell, not checkable.
     */
    public AroundDetailTab1CListData(String id, String discount, String button) {
        this.mId = id;
        this.mCellType = TYPE_CELL_RED;
        this.mIsUse = false;
        this.mTextDiscount = discount;
        this.mTextButton = button;
    }

    public AroundDetailTab1CListData(String id, String name, String discount, String button) {
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = false;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mTextButton = button;
    }

    public AroundDetailTab1CListData(String id, String discount, String button, boolean BC_PAY_YN, boolean MY_BC_PAY_YN, String ELink_Yn, String ELink_URL) {
        this.mId = id;
        this.mCellType = TYPE_CELL_RED;
        this.mIsUse = false;
        this.mTextDiscount = discount;
        this.mTextButton = button;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;

        this.mEvent_Link_Yn = ELink_Yn;
        this.mEvent_Link_URL = ELink_URL;
    }

    public AroundDetailTab1CListData(String id, String name, String discount, String button, boolean BC_PAY_YN, boolean MY_BC_PAY_YN, String ELink_Yn, String ELink_URL) {
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = false;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mTextButton = button;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;

        this.mEvent_Link_Yn = ELink_Yn;
        this.mEvent_Link_URL = ELink_URL;
    }

    /**
     * Checkable row: mIsUse is true and mTextButton stays empty.
     */
    public AroundDetailTab1CListData(String id, String name, String discount, boolean check) {
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = true;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mIsCheck = check;
    }

    public AroundDetailTab1CListData(String id, String name, String discount, boolean check, boolean BC_PAY_YN, boolean MY_BC_PAY_YN, String ELink_Yn, String ELink_URL) {
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = true;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mIsCheck = check;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;

        this.mEvent_Link_Yn = ELink_Yn;
        this.mEvent_Link_URL = ELink_URL;
    }

    public AroundDetailTab1CListData(String id, String name, String discount, String discount2, boolean check, boolean BC_PAY_YN, boolean MY_BC_PAY_YN, String ELink_Yn, String ELink_URL) {
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = true;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mTextDiscount2 = discount2;
        this.mIsCheck = check;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;

        this.mEvent_Link_Yn = ELink_Yn;
        this.mEvent_Link_URL = ELink_URL;
    }

    public AroundDetailTab1CListData(String id, String discount, boolean check) {
        this.mId = id;
        this.mCellType = TYPE_CELL_RED;
        this.mIsUse = true;
        this.mTextDiscount = discount;
        this.mIsCheck = check;
    }

    public AroundDetailTab1CListData(String id, String discount, boolean check, boolean BC_PAY_YN, boolean MY_BC_PAY_YN, String ELink_Yn, String ELink_URL) {
        this.mId = id;
        this.mCellType = TYPE_CELL_RED;
        this.mIsUse = true;
        this.mTextDiscount = discount;
        this.mIsCheck = check;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;

        this.mEvent_Link_Yn = ELink_Yn;
        this.mEvent_Link_URL = ELink_URL;
    }

    //스탬프 추가
    public AroundDetailTab1CListData(boolean stamp, String id, String name, String discount) {
        // Use row with mIsUse true, but it takes no check value, so mIsCheck stays false and
        // mTextButton empty.
        this.mStamp = stamp;
        this.mId = id;
        this.mCellType = TYPE_CELL_NORMAL;
        this.mIsUse = true;
        this.mTextName = name;
        this.mTextDiscount = discount;
    }

    /** 멤버십 중복 여부 */
    public AroundDetailTab1CListData setIsMembDup(boolean isMembDup) {
        this.mIsMembDup = isMembDup;
        // Returning this lets the call chain onto construction, e.g. new
        // AroundDetailTab1CListData(id, name, discount, true).setIsMembDup(true).
        return this;
    }

    public void setCheck(boolean check) {
        this.mIsCheck = check;
    }
}
