/*
 * Describes one group row of the same expandable benefits list. A TYPE_CELL_DESC row carries an
 * icon and a description. A TYPE_CELL_INFO row shows the name and discount of the child in mItems
 * that selectChild last picked, and mSelect holds that child's index, or -1 for none. mIsOpen
 * changes only through setOpen or direct assignment.
 */
package com.kt.android.showtouch.adapter_new;

import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import com.kt.android.showtouch.R;

// 제휴혜택
public class AroundDetailTab1GListData {
    public static final int TYPE_CELL_INFO = 0;
    public static final int TYPE_CELL_DESC = 1;
    /**
     * These TYPE_ICON constants are drawable resource ids from R, for storing in mIconType.
     */
    public static final int TYPE_ICON_BARCODE = R.drawable.list_bcord_n;
    public static final int TYPE_ICON_CARD = R.drawable.list_card_n;
    public static final int TYPE_ICON_COUPON = R.drawable.list_coupon_n;
    public static final int TYPE_ICON_SAVE = R.drawable.list_save_n;
    public static final int TYPE_ICON_STAMP = R.drawable.list_stamp_n;
    public static final int TYPE_ICON_GSHOW = R.drawable.list_gshow_n;

    public int mIconType = 0;

    public int mCellType = TYPE_CELL_INFO;
    public String mTextType = "";
    public String mTextName = "";
    public String mTextDiscount = "";
    public String mTextDesc = "";

    public String mMtic_yn = "";
    public boolean mBc_PAY_YN = false;

    public boolean mMy_BC_PAY_YN = false;
    /**
     * As with the child fields of the same names, no constructor here sets these or mMtic_yn.
     */
    public String mBc_COMP_CD = "";
    public String mBc_MEM_NUM = "";
    
    public boolean mIsOpen = false;
    /**
     * -1 means no child is chosen; only selectChild changes it.
     */
    public int mSelect = -1;

    /**
     * Starts empty and is filled by callers; selectChild only indexes into it.
     */
    public List<AroundDetailTab1CListData> mItems = new ArrayList<>();

    public AroundDetailTab1GListData(int icon, String desc) {
        this.mCellType = TYPE_CELL_DESC;
        this.mIconType = icon;
        this.mTextDesc = desc;
    }

    /**
     * Same as the two-argument form, but it also sets mTextType and writes a debug log line.
     */
    public AroundDetailTab1GListData(int icon, String type, String desc) {
        Log.d("AroundDetailTab1GListData", "AroundDetailTab1GListData 5");
        this.mCellType = TYPE_CELL_DESC;
        this.mTextType = type;
        this.mIconType = icon;
        this.mTextDesc = desc;
    }

    public AroundDetailTab1GListData(int icon, String type, String name, String discount) {
        this.mCellType = TYPE_CELL_INFO;
        this.mIconType = icon;
        this.mTextType = type;
        this.mTextName = name;
        this.mTextDiscount = discount;
    }

    public AroundDetailTab1GListData(int icon, String type, String name, String discount, boolean BC_PAY_YN) {
        this.mCellType = TYPE_CELL_INFO;
        this.mIconType = icon;
        this.mTextType = type;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mBc_PAY_YN = BC_PAY_YN;
    }

    public AroundDetailTab1GListData(int icon, String type, String name, String discount, boolean BC_PAY_YN, boolean MY_BC_PAY_YN) {
        this.mCellType = TYPE_CELL_INFO;
        this.mIconType = icon;
        this.mTextType = type;
        this.mTextName = name;
        this.mTextDiscount = discount;
        this.mBc_PAY_YN = BC_PAY_YN;
        this.mMy_BC_PAY_YN = MY_BC_PAY_YN;
    }
    
    public void setOpen(boolean isOpen) {
        mIsOpen = isOpen;
    }

    /** 선택된 자식을 변경할 때, 그에 해당하는 정보도 같이 바뀌도록 한다. */
    public AroundDetailTab1GListData selectChild(int position) {
        // An index at or past the end changes nothing, and that includes any index on an empty
        // list: with three children, selectChild(3) leaves name, discount and mSelect as they
        // were.
        if (position < mItems.size()) {
            // A negative index clears the choice: with items present, the name becomes the
            // placeholder text and the discount empty, the old child is unchecked, and mBc_PAY_YN
            // keeps its last value.
            if (position < 0) {

                if (mItems.size() > 0) {
                    mTextName = "선택된 카드가 없습니다.";
                    mTextDiscount = "";
                }

                // Guarded because mSelect is -1 when nothing was chosen before; calling
                // selectChild(-1) twice unchecks only once.
                if (mSelect >= 0) mItems.get(mSelect).setCheck(false);
            } else {
                // For example, selectChild(1) copies child 1's name, discount and pay flag into
                // this group row.
                mTextName = mItems.get(position).mTextName;
                mTextDiscount = mItems.get(position).mTextDiscount;
                mBc_PAY_YN = mItems.get(position).mBc_PAY_YN ? mItems.get(position).mBc_PAY_YN : false;
            }
            // Stored even when negative, so mSelect is -2 after selectChild(-2), and later checks
            // treat it as no choice.
            mSelect = position;
        }

        // Returns this so calls can be chained.
        return this;
    }
}
