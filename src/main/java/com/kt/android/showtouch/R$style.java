/*
 * Maps names to fixed integer ids, one public static final int per name, with no methods and no
 * state beyond these constants. Callers read a field by name and pass its number on wherever a
 * style id is wanted. All 115 values are distinct and fill 0x7f0b0000 to 0x7f0b0072 without a gap,
 * but they are declared in a different order from their numeric order.
 */
package com.kt.android.showtouch;

/**
 * Holds only compile-time constants, which javac copies into every class that reads them, so a
 * changed value reaches a caller only once that caller is compiled again.
 */
public final class R$style {
    /**
     * Renaming a field breaks every reference to it at compile time, while keeping the name and
     * changing the number breaks callers silently.
     */
    public static final int Sherlock___Theme_Light = 0x7f0b0055;
    public static final int Sherlock___Theme_DarkActionBar = 0x7f0b0056;
    public static final int Sherlock___TextAppearance_Small = 0x7f0b0049;

    /**
     * This group is not in numeric order: the Title pair at 0x7f0b003a and 0x7f0b003b is listed
     * after the Subtitle pair at 0x7f0b003c and 0x7f0b003d, so the neighbouring line is no guide
     * to a free value.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0b0039;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0b003c;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0b003d;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0b003a;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0b003b;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0b0040;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0b0041;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0b003e;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0b003f;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0b004c;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0b0048;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0b0042;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0b0045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0b0043;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0b0047;
    /**
     * Each value shares the upper half 0x7f0b and differs only in the low 16 bits; for example
     * Widget_Sherlock_ActionBar is 0x7f0b0005 and its Solid form the next value, 0x7f0b0006.
     */
    public static final int Widget_Sherlock_ActionBar = 0x7f0b0005;
    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0b0006;
    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0b000d;
    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0b000a;
    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0b0010;
    public static final int Widget_Sherlock_ActionButton = 0x7f0b0013;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0b0015;
    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0b0017;
    public static final int Widget_Sherlock_ActionMode = 0x7f0b001a;
    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0b0022;
    public static final int Widget_Sherlock_Button_Small = 0x7f0b0024;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0b0027;
    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0b002a;
    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0b001d;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0b0035;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0b002d;
    public static final int Widget_Sherlock_PopupMenu = 0x7f0b001f;
    public static final int Widget_Sherlock_ProgressBar = 0x7f0b0031;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0b0037;

    public static final int Widget = 0x7f0b0003;

    /**
     * AppBaseTheme, AppTheme and CustomTheme take the three lowest values, 0x7f0b0000 to
     * 0x7f0b0002, in an order different from the one they are written in.
     */
    public static final int AppTheme = 0x7f0b0001;
    public static final int AppBaseTheme = 0x7f0b0000;
    public static final int CustomTheme = 0x7f0b0002;
    /**
     * Theme_CustomDialogTheme at 0x7f0b0061 is declared here but comes numerically after
     * Theme_CouponMembership at 0x7f0b0060.
     */
    public static final int moca_banner_text = 0x7f0b005c;
    public static final int Theme_CustomDialogTheme = 0x7f0b0061;
    public static final int Dialog = 0x7f0b005d;

    /**
     * From here to beacon_agree_subtitle2 the values rise by one per line, with two gaps:
     * 0x7f0b0061, held by Theme_CustomDialogTheme above, and 0x7f0b0067, held by MocaBaseActionBar
     * below.
     */
    public static final int Theme_Transparent = 0x7f0b005e;
    public static final int Theme_BcPayTrans = 0x7f0b005f;
    public static final int Theme_CouponMembership = 0x7f0b0060;
    public static final int moca_sliding_drawer_text_blue = 0x7f0b0062;
    public static final int moca_sliding_drawer_text_gray = 0x7f0b0063;
    public static final int moca_sliding_drawer_bg_line = 0x7f0b0064;
    public static final int moca_sliding_drawer_bg_blue = 0x7f0b0065;
    public static final int MocaActionbar = 0x7f0b0066;
    public static final int moca_subtab_none = 0x7f0b0068;
    public static final int moca_subtab_select = 0x7f0b0069;
    public static final int moca_header = 0x7f0b006a;
    public static final int SplashTheme = 0x7f0b006b;
    public static final int sido_button = 0x7f0b006c;
    public static final int my_shop_imgbutton = 0x7f0b006d;
    public static final int toggle_tab_header = 0x7f0b006e;
    /**
     * beacon_agree_subtitle2 at 0x7f0b0072 is the largest value in the class, and any added
     * constant must differ from all 115 present.
     */
    public static final int beacon_btn = 0x7f0b006f;
    public static final int beacon_agree_title = 0x7f0b0070;
    public static final int beacon_agree_subtitle1 = 0x7f0b0071;
    public static final int beacon_agree_subtitle2 = 0x7f0b0072;

    /**
     * These names, declared in no numeric order, fill the gaps left above, such as 0x7f0b0004 here
     * and 0x7f0b0007 to 0x7f0b0009 for the Light ActionBar forms.
     */
    public static final int Sherlock___Widget_ActionBar = 0x7f0b0004;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0b004f;
    public static final int TextAppearance_Sherlock = 0x7f0b004d;
    public static final int TextAppearance_Sherlock_Small = 0x7f0b004a;
    public static final int Sherlock___Widget_ActionMode = 0x7f0b0019;
    public static final int Sherlock___Widget_Holo_ListView = 0x7f0b0029;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0b0033;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0b002b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0b000e;
    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0b004b;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0b0012;
    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0b0032;
    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0b002c;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0b0034;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0b0023;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0b000c;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0b0038;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0b0050;
    /**
     * Theme_Sherlock, Theme_Sherlock_Light, this field, Theme_Sherlock_NoActionBar and
     * Theme_Sherlock_Light_NoActionBar hold the consecutive values 0x7f0b0057 to 0x7f0b005b,
     * though they are scattered through this part of the list.
     */
    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0b0059;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0b0051;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0b0044;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0b0008;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0b0018;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0b001e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0b0011;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0b0030;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0b002e;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0b000f;
    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0b001b;
    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0b0007;
    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0b0026;
    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0b005b;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0b0046;
    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0b0014;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0b001c;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0b0016;
    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0b0025;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0b0053;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0b0028;
    public static final int Theme_Sherlock_NoActionBar = 0x7f0b005a;
    public static final int Theme_Sherlock_Light = 0x7f0b0058;
    public static final int Sherlock___Theme = 0x7f0b0054;
    public static final int Theme_Sherlock = 0x7f0b0057;
    /**
     * Sits at 0x7f0b0067, between MocaActionbar at 0x7f0b0066 and moca_subtab_none at 0x7f0b0068;
     * the two names differ in the case of one letter, and Java treats them as separate
     * identifiers.
     */
    public static final int MocaBaseActionBar = 0x7f0b0067;
    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0b0021;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0b0036;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0b0052;
    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0b004e;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0b0009;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0b000b;
    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0b0020;
    /**
     * Pairs with its Light form at 0x7f0b0030, which is declared earlier.
     */
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0b002f;
}
