/*
 * Declares the integer IDs that the Android resource system gives this app's drawables: one public
 * static final int per image, selector, shape or animation frame. Other code passes these IDs to
 * calls such as ImageView.setImageResource, View.setBackgroundResource or Resources.getDrawable.
 * Nothing here runs and no state changes, so there is no call order to keep; the whole contract is
 * that each name keeps pointing at its own drawable. Every value shares the high half 0x7f02 and
 * differs only in the low 16 bits, which follows the Android ID layout of package byte, type byte
 * and entry index. Names appear in ascii order, and the low half climbs by one down the list; the
 * two moca_popup_background_ constants are the visible exception.
 */
package com.kt.android.showtouch;

/**
 * The class is final and declares no constructor, so javac supplies a public no-argument one, but
 * no instance is ever needed because every member is static and is read as R$drawable.name. Each
 * field is a constant variable (static final int with a literal initializer), so javac copies its
 * value into every class file that reads it. A value changed here therefore reaches callers only
 * when they are recompiled too. Constant variables can also serve directly as case labels in a
 * switch on an int resource ID.
 */
public final class R$drawable {

        /**
         * Low half 0x0000 makes this entry index 0. Read as a signed int, 0x7f020000 is
         * 2130837504, and it is positive because the top byte 0x7f is below 0x80. Code that tests
         * an ID with > 0, or keeps it in a plain int field, therefore sees an ordinary positive
         * number. It is also nonzero, which keeps it apart from 0, the value Android resource
         * calls treat as no resource at all.
         */
        public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;

        /**
         * Entry index 1, exactly one above the line before, because ascii order puts "inverse"
         * between "dark" and "light" ('d' < 'i' < 'l'). The three variants of this name sit at 0,
         * 1 and 2 only as a result of sorting. To switch a view between them, reference the other
         * constant; do not add an offset to this one.
         */
        public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;

        public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;

        public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;

        public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;

        /**
         * Index 5 (0x05). The ab_share_pack names sort ahead of ab_solid because after "abs__ab_s"
         * the next letters compare as 'h' < 'o'. That is why ab_solid_dark_holo starts at 7
         * instead of 5, even though it directly follows the ab_bottom group in meaning-free ascii
         * order.
         */
        public static final int abs__ab_share_pack_holo_dark = 0x7f020005;

        public static final int abs__ab_share_pack_holo_light = 0x7f020006;

        public static final int abs__ab_solid_dark_holo = 0x7f020007;

        public static final int abs__ab_solid_light_holo = 0x7f020008;

        /**
         * Index 9 follows ab_solid_light_holo at 8. Inside the abs__ab_solid_ group the letter
         * after the underscore decides the order, 'd' < 'l' < 's', so shadow comes last. The
         * stacked_ names that follow start at 10 (0x0a).
         */
        public static final int abs__ab_solid_shadow_holo = 0x7f020009;

        public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;

        public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;

        public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;

        public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;

        public static final int abs__ab_transparent_dark_holo = 0x7f02000e;

        public static final int abs__ab_transparent_light_holo = 0x7f02000f;

        public static final int abs__activated_background_holo_dark = 0x7f020010;

        public static final int abs__activated_background_holo_light = 0x7f020011;

        public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;

        public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;

        public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;

        public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;

        public static final int abs__btn_cab_done_holo_dark = 0x7f020016;

        public static final int abs__btn_cab_done_holo_light = 0x7f020017;

        public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;

        public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;

        public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;

        public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;

        public static final int abs__cab_background_top_holo_dark = 0x7f02001c;

        public static final int abs__cab_background_top_holo_light = 0x7f02001d;

        public static final int abs__ic_ab_back_holo_dark = 0x7f02001e;

        public static final int abs__ic_ab_back_holo_light = 0x7f02001f;

        public static final int abs__ic_cab_done_holo_dark = 0x7f020020;

        public static final int abs__ic_cab_done_holo_light = 0x7f020021;

        /**
         * Index 34 (0x22). A bare name sorts before its longer forms, so abs__ic_clear comes ahead
         * of abs__ic_clear_disabled at 35, abs__ic_clear_holo_light at 36 and abs__ic_clear_normal
         * at 37. Each is its own constant, and no ID in this class is computed from another at run
         * time.
         */
        public static final int abs__ic_clear = 0x7f020022;

        public static final int abs__ic_clear_disabled = 0x7f020023;

        public static final int abs__ic_clear_holo_light = 0x7f020024;

        public static final int abs__ic_clear_normal = 0x7f020025;

        public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020026;

        public static final int abs__ic_clear_search_api_holo_light = 0x7f020027;

        public static final int abs__ic_commit_search_api_holo_dark = 0x7f020028;

        public static final int abs__ic_commit_search_api_holo_light = 0x7f020029;

        public static final int abs__ic_go = 0x7f02002a;

        public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;

        public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;

        public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;

        public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;

        public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;

        public static final int abs__ic_menu_share_holo_dark = 0x7f020030;

        public static final int abs__ic_menu_share_holo_light = 0x7f020031;

        public static final int abs__ic_search = 0x7f020032;

        public static final int abs__ic_search_api_holo_light = 0x7f020033;

        public static final int abs__ic_voice_search = 0x7f020034;

        public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;

        public static final int abs__item_background_holo_dark = 0x7f020036;

        public static final int abs__item_background_holo_light = 0x7f020037;

        public static final int abs__list_activated_holo = 0x7f020038;

        public static final int abs__list_divider_holo_dark = 0x7f020039;

        public static final int abs__list_divider_holo_light = 0x7f02003a;

        public static final int abs__list_focused_holo = 0x7f02003b;

        public static final int abs__list_longpressed_holo = 0x7f02003c;

        public static final int abs__list_pressed_holo_dark = 0x7f02003d;

        public static final int abs__list_pressed_holo_light = 0x7f02003e;

        /**
         * Index 63 (0x3f). The next line holds 64 (0x40): the low half is a plain counter, so a
         * carry into the next hex digit has no meaning of its own. A resource ID that is not in
         * the package's resource table makes Resources.getDrawable throw
         * Resources.NotFoundException, so hand-typed numbers instead of these names are the easy
         * way to break a screen.
         */
        public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;

        public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;

        public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;

        public static final int abs__list_selector_disabled_holo_light = 0x7f020042;

        public static final int abs__list_selector_holo_dark = 0x7f020043;

        public static final int abs__list_selector_holo_light = 0x7f020044;

        public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;

        public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;

        public static final int abs__progress_bg_holo_dark = 0x7f020047;

        public static final int abs__progress_bg_holo_light = 0x7f020048;

        public static final int abs__progress_horizontal_holo_dark = 0x7f020049;

        public static final int abs__progress_horizontal_holo_light = 0x7f02004a;

        public static final int abs__progress_medium_holo = 0x7f02004b;

        public static final int abs__progress_primary_holo_dark = 0x7f02004c;

        public static final int abs__progress_primary_holo_light = 0x7f02004d;

        public static final int abs__progress_secondary_holo_dark = 0x7f02004e;

        public static final int abs__progress_secondary_holo_light = 0x7f02004f;

        public static final int abs__search_dropdown_dark = 0x7f020050;

        public static final int abs__search_dropdown_light = 0x7f020051;

        public static final int abs__spinner_48_inner_holo = 0x7f020052;

        public static final int abs__spinner_48_outer_holo = 0x7f020053;

        public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;

        public static final int abs__spinner_ab_default_holo_light = 0x7f020055;

        public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;

        public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;

        public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;

        public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;

        public static final int abs__spinner_ab_holo_dark = 0x7f02005a;

        public static final int abs__spinner_ab_holo_light = 0x7f02005b;

        public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;

        public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;

        public static final int abs__tab_indicator_ab_holo = 0x7f02005e;

        public static final int abs__tab_selected_focused_holo = 0x7f02005f;

        public static final int abs__tab_selected_holo = 0x7f020060;

        public static final int abs__tab_selected_pressed_holo = 0x7f020061;

        public static final int abs__tab_unselected_pressed_holo = 0x7f020062;

        public static final int abs__textfield_search_default_holo_dark = 0x7f020063;

        public static final int abs__textfield_search_default_holo_light = 0x7f020064;

        public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;

        public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;

        public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;

        public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;

        public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;

        public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;

        public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;

        public static final int abs__textfield_searchview_holo_light = 0x7f02006c;

        public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;

        public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;

        /**
         * Index 111 (0x6f), the last abs__ constant. The block starts at 0 on the first field and
         * advances one per field, so the abs__ prefix spans indices 0 through 111, which is 112
         * constants.
         */
        public static final int abs__toast_frame = 0x7f02006f;

        /**
         * Index 112 (0x70), one past the abs__ block. ascii puts "abs__" before "area_" because
         * 'b' < 'r' at the second character. The area_b_ run continues through area_b_loading at
         * 120 (0x78), nine constants in all.
         */
        public static final int area_b_beauty = 0x7f020070;

        public static final int area_b_dessert = 0x7f020071;

        public static final int area_b_drink = 0x7f020072;

        public static final int area_b_etc = 0x7f020073;

        public static final int area_b_fashion = 0x7f020074;

        public static final int area_b_food = 0x7f020075;

        public static final int area_b_leisure = 0x7f020076;

        public static final int area_b_life = 0x7f020077;

        public static final int area_b_loading = 0x7f020078;

        public static final int area_bcc_ico = 0x7f020079;

        public static final int area_bctop_ico = 0x7f02007a;

        public static final int area_circle_01 = 0x7f02007b;

        public static final int area_circle_02 = 0x7f02007c;

        public static final int area_circle_beauty = 0x7f02007d;

        public static final int area_circle_dessert = 0x7f02007e;

        public static final int area_circle_drink = 0x7f02007f;

        public static final int area_circle_etc = 0x7f020080;

        public static final int area_circle_fashion = 0x7f020081;

        public static final int area_circle_food = 0x7f020082;

        /**
         * Index 131 (0x83). This name falls between area_circle_food at 130 and
         * area_circle_leisure at 132 because 'i' lies between 'f' and 'l'. Its place, and so its
         * value, comes from spelling alone and not from any order the images have on screen.
         */
        public static final int area_circle_img_xxx = 0x7f020083;

        public static final int area_circle_leisure = 0x7f020084;

        public static final int area_circle_life = 0x7f020085;

        public static final int area_circle_loading = 0x7f020086;

        public static final int area_title_point = 0x7f020087;

        public static final int arrow_next_n = 0x7f020088;

        public static final int background_tab = 0x7f020089;

        public static final int banner_benefit_calendar_xxx = 0x7f02008a;

        public static final int banner_navi_n = 0x7f02008b;

        public static final int banner_navi_s = 0x7f02008c;

        public static final int banner_xxx = 0x7f02008d;

        public static final int barcode_close_n = 0x7f02008e;

        public static final int barcode_close_p = 0x7f02008f;

        public static final int barcode_enlarge_ico = 0x7f020090;

        public static final int barcode_more_icon3_n = 0x7f020091;

        public static final int barcode_more_icon3_p = 0x7f020092;

        public static final int barcode_more_icon3_r_n = 0x7f020093;

        public static final int barcode_more_icon3_r_p = 0x7f020094;

        public static final int barcode_more_icon_l_n = 0x7f020095;

        public static final int barcode_more_icon_l_p = 0x7f020096;

        public static final int barcode_more_icon_n = 0x7f020097;

        public static final int barcode_more_icon_p = 0x7f020098;

        public static final int bc_card = 0x7f020099;

        public static final int bc_pay_logo = 0x7f02009a;

        public static final int bc_small_ico = 0x7f02009b;

        /**
         * Index 156 (0x9c). Underscore is 0x5F in ascii, below 'd' (0x64) and 'p' (0x70). So every
         * name starting "bc_" precedes the "bcd_" names here, and those precede the "bcpay" names
         * that begin at 159 (0x9f).
         */
        public static final int bcd_g_n = 0x7f02009c;

        public static final int bcd_g_p = 0x7f02009d;

        public static final int bcd_multi_g_n = 0x7f02009e;

        public static final int bcpay_l = 0x7f02009f;

        /**
         * Index 160 (0xa0), one above bcpay_l at 159, with the _03x form at 161. These suffixed
         * forms are ordinary separate IDs. Choosing between them depends only on which constant
         * the caller names; this class performs no lookup.
         */
        public static final int bcpay_l_02x = 0x7f0200a0;

        public static final int bcpay_l_03x = 0x7f0200a1;

        public static final int bcpay_s = 0x7f0200a2;

        public static final int bcpay_s_02x = 0x7f0200a3;

        public static final int bcpay_s_03x = 0x7f0200a4;

        public static final int bcpay_tag = 0x7f0200a5;

        public static final int bcpay_tag_02x = 0x7f0200a6;

        public static final int bcpay_tag_03x = 0x7f0200a7;

        public static final int bcpay_tag_list = 0x7f0200a8;

        public static final int benefit_ico_02 = 0x7f0200a9;

        public static final int benefit_ico_location = 0x7f0200aa;

        public static final int benefit_plus_ico = 0x7f0200ab;

        /**
         * Index 172 (0xac). The bare name bg sorts before every bg_ name, so bg_basic follows at
         * 173. A caller wanting bg_basic must use that constant rather than bg + 1, because any
         * new name sorting between them would move the numbers.
         */
        public static final int bg = 0x7f0200ac;

        public static final int bg_basic = 0x7f0200ad;

        public static final int bg_bc_pay_round10_top = 0x7f0200ae;

        public static final int bg_blank_card = 0x7f0200af;

        public static final int bg_blank_card_membershippack = 0x7f0200b0;

        public static final int bg_bottom_01 = 0x7f0200b1;

        public static final int bg_card_round10 = 0x7f0200b2;

        public static final int bg_card_round10_bottom = 0x7f0200b3;

        public static final int bg_card_round10_square_grey = 0x7f0200b4;

        public static final int bg_card_round10_top = 0x7f0200b5;

        public static final int bg_card_round4_square_white = 0x7f0200b6;

        public static final int bg_card_round5_square_white = 0x7f0200b7;

        /**
         * Index 184 (0xb8). Long compound names sort character by character like any other:
         * "bottom_grey" precedes "bottom_lightgrey" at 185 and "bottom_white" at 186 because 'g' <
         * 'l' < 'w'.
         */
        public static final int bg_card_round7_bottom_grey_opacity3 = 0x7f0200b8;

        public static final int bg_card_round7_bottom_lightgrey = 0x7f0200b9;

        public static final int bg_card_round7_bottom_white = 0x7f0200ba;

        public static final int bg_card_round7_bottom_white_border = 0x7f0200bb;

        public static final int bg_card_round7_top_lightgrey = 0x7f0200bc;

        public static final int bg_card_round7_top_red = 0x7f0200bd;

        public static final int bg_card_round7_white = 0x7f0200be;

        public static final int bg_card_round8_top_darkgrey = 0x7f0200bf;

        public static final int bg_context = 0x7f0200c0;

        public static final int bg_file_share2 = 0x7f0200c1;

        public static final int bg_headtitle = 0x7f0200c2;

        public static final int bg_home_titlebar = 0x7f0200c3;

        public static final int bg_main = 0x7f0200c4;

        public static final int bg_main_tab = 0x7f0200c5;

        public static final int bg_menubar = 0x7f0200c6;

        public static final int bg_new_tag = 0x7f0200c7;

        public static final int bg_photo = 0x7f0200c8;

        public static final int bg_prg = 0x7f0200c9;

        public static final int bg_push_dr = 0x7f0200ca;

        /**
         * Index 203 (0xcb). Digits sort before underscore ('1' is 0x31, '_' is 0x5F), so every
         * bg_round12/14/16/18 name fills 203 through 210. Only after them does
         * bg_round_bc_pay_add_stroke get 211 (0xd3).
         */
        public static final int bg_round12_black = 0x7f0200cb;

        public static final int bg_round12_green = 0x7f0200cc;

        public static final int bg_round12_grey = 0x7f0200cd;

        public static final int bg_round12_red = 0x7f0200ce;

        public static final int bg_round14_green = 0x7f0200cf;

        public static final int bg_round16_grey = 0x7f0200d0;

        public static final int bg_round16_white = 0x7f0200d1;

        public static final int bg_round18_grey = 0x7f0200d2;

        public static final int bg_round_bc_pay_add_stroke = 0x7f0200d3;

        public static final int bg_round_gray = 0x7f0200d4;

        public static final int bg_round_green = 0x7f0200d5;

        public static final int bg_round_green_22 = 0x7f0200d6;

        public static final int bg_round_green_stroke = 0x7f0200d7;

        public static final int bg_round_green_stroke_narrow_border = 0x7f0200d8;

        public static final int bg_round_grey_stroke = 0x7f0200d9;

        public static final int bg_round_white = 0x7f0200da;

        public static final int bg_round_white8 = 0x7f0200db;

        public static final int bg_round_white_strok = 0x7f0200dc;

        public static final int bg_subtitle = 0x7f0200dd;

        public static final int bg_tab = 0x7f0200de;

        public static final int bg_tab_useguide_select = 0x7f0200df;

        public static final int bg_tag_read = 0x7f0200e0;

        public static final int bg_tag_share = 0x7f0200e1;

        public static final int bg_useguide_tab = 0x7f0200e2;

        public static final int bg_white_border_blue_rounded = 0x7f0200e3;

        public static final int bg_widget_round10_square_alpha = 0x7f0200e4;

        public static final int bt_close2 = 0x7f0200e5;

        public static final int btn_01_feedback = 0x7f0200e6;

        public static final int btn_01_focus = 0x7f0200e7;

        public static final int btn_01_gray = 0x7f0200e8;

        public static final int btn_01_grayfeedback = 0x7f0200e9;

        public static final int btn_01_green = 0x7f0200ea;

        public static final int btn_01_selector = 0x7f0200eb;

        public static final int btn_02_feedback = 0x7f0200ec;

        public static final int btn_02_focus = 0x7f0200ed;

        public static final int btn_02_green = 0x7f0200ee;

        /**
         * Index 239 (0xef). The bare btn_04 sits right before btn_04_feedback at 240 and
         * btn_04_focus at 241, and just after btn_02_green at 238. There is no btn_03 entry, yet
         * the IDs stay contiguous, so numbers in names never predict gaps in values.
         */
        public static final int btn_04 = 0x7f0200ef;

        public static final int btn_04_feedback = 0x7f0200f0;

        public static final int btn_04_focus = 0x7f0200f1;

        public static final int btn_04_selector = 0x7f0200f2;

        public static final int btn_apps = 0x7f0200f3;

        public static final int btn_apps_feedback = 0x7f0200f4;

        public static final int btn_apps_focus = 0x7f0200f5;

        public static final int btn_apps_selector = 0x7f0200f6;

        public static final int btn_arrow_default = 0x7f0200f7;

        public static final int btn_arrow_feedback = 0x7f0200f8;

        public static final int btn_arrow_nfc_feedback = 0x7f0200f9;

        public static final int btn_arrow_nfc_focus = 0x7f0200fa;

        public static final int btn_arrow_nfc_normal = 0x7f0200fb;

        public static final int btn_bg = 0x7f0200fc;

        public static final int btn_bottom_default = 0x7f0200fd;

        public static final int btn_bottom_feedback = 0x7f0200fe;

        /**
         * Index 255 (0xff). The next field holds 256 (0x100), which shows the entry index is a
         * 16-bit field and not a single byte. The type byte 0x02 in 0x7f020100 is unchanged by the
         * carry.
         */
        public static final int btn_bottom_focus = 0x7f0200ff;

        public static final int btn_bottom_selector = 0x7f020100;

        public static final int btn_calendar_banner_navi = 0x7f020101;

        public static final int btn_calendar_dialog_card_company = 0x7f020102;

        public static final int btn_calendar_dialog_type = 0x7f020103;

        public static final int btn_calendar_event_begin = 0x7f020104;

        public static final int btn_calendar_event_comp = 0x7f020105;

        public static final int btn_calendar_event_during = 0x7f020106;

        public static final int btn_calendar_today = 0x7f020107;

        /**
         * Index 264 (0x108). Because '2' (0x32) sorts before '_' (0x5F), btn_checkbox2 precedes
         * btn_checkbox_disable at 265. The checkbox family then runs to btn_checkbox_selector at
         * 278 (0x116).
         */
        public static final int btn_checkbox2 = 0x7f020108;

        public static final int btn_checkbox_disable = 0x7f020109;

        public static final int btn_checkbox_off = 0x7f02010a;

        public static final int btn_checkbox_off_focus = 0x7f02010b;

        public static final int btn_checkbox_on = 0x7f02010c;

        public static final int btn_checkbox_on_focus = 0x7f02010d;

        public static final int btn_checkbox_photo_select_off = 0x7f02010e;

        public static final int btn_checkbox_photo_select_off_focus = 0x7f02010f;

        public static final int btn_checkbox_photo_select_on = 0x7f020110;

        public static final int btn_checkbox_photo_select_on_focus = 0x7f020111;

        public static final int btn_checkbox_quickguide_off = 0x7f020112;

        public static final int btn_checkbox_quickguide_off_focus = 0x7f020113;

        public static final int btn_checkbox_quickguide_on = 0x7f020114;

        public static final int btn_checkbox_quickguide_on_focus = 0x7f020115;

        public static final int btn_checkbox_selector = 0x7f020116;

        public static final int btn_circle_default = 0x7f020117;

        public static final int btn_circle_feedback = 0x7f020118;

        public static final int btn_circle_focus = 0x7f020119;

        public static final int btn_circle_selector = 0x7f02011a;

        public static final int btn_close_default = 0x7f02011b;

        public static final int btn_close_feedback = 0x7f02011c;

        public static final int btn_close_feedback_focus = 0x7f02011d;

        public static final int btn_connect = 0x7f02011e;

        public static final int btn_connect_feedback = 0x7f02011f;

        public static final int btn_connect_selector = 0x7f020120;

        public static final int btn_context = 0x7f020121;

        public static final int btn_context_feedback = 0x7f020122;

        public static final int btn_context_list_feedback = 0x7f020123;

        public static final int btn_del_selector = 0x7f020124;

        public static final int btn_event_focus = 0x7f020125;

        public static final int btn_event_join = 0x7f020126;

        public static final int btn_event_normal = 0x7f020127;

        public static final int btn_event_over = 0x7f020128;

        /**
         * Index 297 (0x129). With "btn_file_" versus "btn_files", underscore beats 's', so both
         * btn_file_share_menu_02 names (297, 298) come before btn_fileshare_menu_selector at 299.
         */
        public static final int btn_file_share_menu_02 = 0x7f020129;

        public static final int btn_file_share_menu_02_feedback = 0x7f02012a;

        public static final int btn_fileshare_menu_selector = 0x7f02012b;

        public static final int btn_flat_selecter = 0x7f02012c;

        public static final int btn_floating_calendar = 0x7f02012d;

        public static final int btn_gray_selector = 0x7f02012e;

        public static final int btn_icon_minus = 0x7f02012f;

        public static final int btn_icon_plus = 0x7f020130;

        public static final int btn_mtic_retry = 0x7f020131;

        public static final int btn_newtag_menu_01 = 0x7f020132;

        public static final int btn_newtag_menu_01_feedback = 0x7f020133;

        public static final int btn_newtag_menu_selector = 0x7f020134;

        public static final int btn_nfc_off = 0x7f020135;

        public static final int btn_nfc_on = 0x7f020136;

        public static final int btn_notice_close = 0x7f020137;

        public static final int btn_qrscan = 0x7f020138;

        public static final int btn_qrscan_feedback = 0x7f020139;

        public static final int btn_qrscan_feedback_focus = 0x7f02013a;

        public static final int btn_qrscan_selector = 0x7f02013b;

        public static final int btn_radio_select_off = 0x7f02013c;

        public static final int btn_radio_select_off_focus = 0x7f02013d;

        public static final int btn_radio_select_on = 0x7f02013e;

        public static final int btn_radio_select_on_focus = 0x7f02013f;

        public static final int btn_radio_selector = 0x7f020140;

        public static final int btn_regit_my_card = 0x7f020141;

        public static final int btn_round = 0x7f020142;

        /**
         * Index 323 (0x143), just after btn_round at 322. The digit forms btn_round2 and
         * btn_round3 (324) precede btn_round_selector at 325, and that precedes btn_rounded at 326
         * because '_' (0x5F) < 'e' (0x65).
         */
        public static final int btn_round2 = 0x7f020143;

        public static final int btn_round3 = 0x7f020144;

        public static final int btn_round_selector = 0x7f020145;

        public static final int btn_rounded = 0x7f020146;

        public static final int btn_rounded_none = 0x7f020147;

        public static final int btn_rounded_none2 = 0x7f020148;

        public static final int btn_rounded_none3 = 0x7f020149;

        public static final int btn_selector_bottom_gray = 0x7f02014a;

        public static final int btn_selector_center_gray = 0x7f02014b;

        public static final int btn_selector_left_bottom_blue = 0x7f02014c;

        public static final int btn_selector_left_bottom_gray = 0x7f02014d;

        public static final int btn_selector_membership_light = 0x7f02014e;

        public static final int btn_selector_myclip = 0x7f02014f;

        public static final int btn_selector_mycoupon = 0x7f020150;

        public static final int btn_selector_mypoint = 0x7f020151;

        public static final int btn_selector_right_bottom_gray = 0x7f020152;

        public static final int btn_selector_top = 0x7f020153;

        public static final int btn_share_checkbox_selector = 0x7f020154;

        public static final int btn_tab = 0x7f020155;

        public static final int btn_text_calendar_dialog_card_company = 0x7f020156;

        public static final int btn_text_calendar_dialog_type = 0x7f020157;

        public static final int btn_toggle_clip = 0x7f020158;

        public static final int btn_toggle_nfc_selector = 0x7f020159;

        /**
         * Index 346 (0x15a). The toggle family runs from 346 to btn_toggle_selector at 350
         * (0x15e). The selector sorts last because 's' follows 'o' in "off" and "on". A view that
         * names the selector constant gets that single drawable ID; this class holds no link from
         * it to the four images around it.
         */
        public static final int btn_toggle_off = 0x7f02015a;

        public static final int btn_toggle_off_focus = 0x7f02015b;

        public static final int btn_toggle_on = 0x7f02015c;

        public static final int btn_toggle_on_focus = 0x7f02015d;

        public static final int btn_toggle_selector = 0x7f02015e;

        public static final int btn_update_app = 0x7f02015f;

        public static final int btn_use = 0x7f020160;

        public static final int button_blue_n = 0x7f020161;

        public static final int button_blue_p = 0x7f020162;

        public static final int button_white_n = 0x7f020163;

        public static final int button_white_p = 0x7f020164;

        /**
         * Index 357 (0x165). calendar_arrow2_l and calendar_arrow2_r (358) come before
         * calendar_arrow_l (359) and calendar_arrow_r (360), once more because digits sort ahead
         * of underscore.
         */
        public static final int calendar_arrow2_l = 0x7f020165;

        public static final int calendar_arrow2_r = 0x7f020166;

        public static final int calendar_arrow_l = 0x7f020167;

        public static final int calendar_arrow_r = 0x7f020168;

        public static final int camera_ico_n = 0x7f020169;

        public static final int camera_ico_p = 0x7f02016a;

        public static final int camera_icon = 0x7f02016b;

        public static final int card_add_btn_n = 0x7f02016c;

        public static final int card_add_btn_p = 0x7f02016d;

        public static final int card_add_icon = 0x7f02016e;

        public static final int card_arrow_l = 0x7f02016f;

        public static final int card_arrow_r = 0x7f020170;

        public static final int card_btn_refresh = 0x7f020171;

        public static final int card_delete_icon = 0x7f020172;

        public static final int card_icon_02_d = 0x7f020173;

        public static final int card_icon_add = 0x7f020174;

        public static final int card_icon_add_2 = 0x7f020175;

        public static final int card_icon_d = 0x7f020176;

        public static final int card_icon_d_light = 0x7f020177;

        public static final int card_icon_n = 0x7f020178;

        public static final int card_icon_n_light = 0x7f020179;

        public static final int card_issuance_icon = 0x7f02017a;

        public static final int card_left_off = 0x7f02017b;

        public static final int card_left_on = 0x7f02017c;

        public static final int card_plus_icon = 0x7f02017d;

        public static final int card_plus_icon_02 = 0x7f02017e;

        public static final int card_reco = 0x7f02017f;

        public static final int card_recommend_d = 0x7f020180;

        public static final int card_recommend_n = 0x7f020181;

        public static final int card_register_bg = 0x7f020182;

        public static final int card_registration_icon = 0x7f020183;

        public static final int card_registration_icon2 = 0x7f020184;

        public static final int card_setting_icon = 0x7f020185;

        public static final int card_tob_bg = 0x7f020186;

        /**
         * Index 391 (0x187). The digits inside the name play no part in the value: the next name
         * gets 392, one higher, even though its digits differ by more than one. Only the sorted
         * position sets the number.
         */
        public static final int ccm000000012 = 0x7f020187;

        public static final int ccm000000019 = 0x7f020188;

        public static final int cgv = 0x7f020189;

        public static final int change_btn_dim = 0x7f02018a;

        public static final int charge_img = 0x7f02018b;

        public static final int check_box = 0x7f02018c;

        public static final int check_box_clipped_item = 0x7f02018d;

        public static final int check_box_n = 0x7f02018e;

        public static final int check_box_p = 0x7f02018f;

        public static final int check_complete = 0x7f020190;

        public static final int check_off = 0x7f020191;

        public static final int check_off_credit_card = 0x7f020192;

        public static final int check_on = 0x7f020193;

        public static final int check_on_credit_card = 0x7f020194;

        public static final int checkbox_mtic_password = 0x7f020195;

        public static final int checkbox_mtic_sliding = 0x7f020196;

        /**
         * Index 407 (0x197). Like the other digit-heavy names, its value comes from alphabetic
         * position, here between checkbox_mtic_sliding at 406 and circle_mticpassword_default at
         * 408.
         */
        public static final int cid000000008 = 0x7f020197;

        public static final int circle_mticpassword_default = 0x7f020198;

        public static final int circle_mticpassword_focused = 0x7f020199;

        public static final int circle_mticpassword_selected = 0x7f02019a;

        public static final int circle_navi_focused = 0x7f02019b;

        public static final int circle_navi_normal = 0x7f02019c;

        public static final int circle_navi_selector = 0x7f02019d;

        public static final int clip_loading_01 = 0x7f02019e;

        public static final int clip_main_bi = 0x7f02019f;

        public static final int cliping_n = 0x7f0201a0;

        public static final int cliping_s = 0x7f0201a1;

        public static final int clipping_bg = 0x7f0201a2;

        public static final int clipping_btn_n = 0x7f0201a3;

        public static final int clipping_btn_p = 0x7f0201a4;

        public static final int clipping_clip = 0x7f0201a5;

        public static final int clipping_float = 0x7f0201a6;

        public static final int clipping_ico_event = 0x7f0201a7;

        public static final int clipping_img = 0x7f0201a8;

        public static final int cnu = 0x7f0201a9;

        public static final int com_btn_back = 0x7f0201aa;

        public static final int com_btn_search = 0x7f0201ab;

        public static final int com_spinner2 = 0x7f0201ac;

        public static final int combobox_focus = 0x7f0201ad;

        public static final int combobox_normal = 0x7f0201ae;

        public static final int combobox_over = 0x7f0201af;

        /**
         * Index 432 (0x1b0), the first of a run that ends at 455 (0x1c7) on
         * common_signin_btn_text_pressed_light. That makes 24 consecutive constants whose names
         * differ only in their state and shade words.
         */
        public static final int common_signin_btn_icon_dark = 0x7f0201b0;

        public static final int common_signin_btn_icon_disabled_dark = 0x7f0201b1;

        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0201b2;

        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0201b3;

        public static final int common_signin_btn_icon_disabled_light = 0x7f0201b4;

        public static final int common_signin_btn_icon_focus_dark = 0x7f0201b5;

        public static final int common_signin_btn_icon_focus_light = 0x7f0201b6;

        public static final int common_signin_btn_icon_light = 0x7f0201b7;

        public static final int common_signin_btn_icon_normal_dark = 0x7f0201b8;

        public static final int common_signin_btn_icon_normal_light = 0x7f0201b9;

        public static final int common_signin_btn_icon_pressed_dark = 0x7f0201ba;

        public static final int common_signin_btn_icon_pressed_light = 0x7f0201bb;

        public static final int common_signin_btn_text_dark = 0x7f0201bc;

        public static final int common_signin_btn_text_disabled_dark = 0x7f0201bd;

        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0201be;

        public static final int common_signin_btn_text_disabled_focus_light = 0x7f0201bf;

        public static final int common_signin_btn_text_disabled_light = 0x7f0201c0;

        public static final int common_signin_btn_text_focus_dark = 0x7f0201c1;

        public static final int common_signin_btn_text_focus_light = 0x7f0201c2;

        public static final int common_signin_btn_text_light = 0x7f0201c3;

        public static final int common_signin_btn_text_normal_dark = 0x7f0201c4;

        public static final int common_signin_btn_text_normal_light = 0x7f0201c5;

        public static final int common_signin_btn_text_pressed_dark = 0x7f0201c6;

        public static final int common_signin_btn_text_pressed_light = 0x7f0201c7;

        public static final int coupon_card_bctop = 0x7f0201c8;

        public static final int coupon_card_bg = 0x7f0201c9;

        public static final int coupon_card_bg_on = 0x7f0201ca;

        public static final int coupon_card_light = 0x7f0201cb;

        public static final int coupon_card_light_02 = 0x7f0201cc;

        public static final int coupon_card_mask = 0x7f0201cd;

        public static final int coupon_count = 0x7f0201ce;

        public static final int coupon_default = 0x7f0201cf;

        public static final int coupon_label_best = 0x7f0201d0;

        public static final int coupon_label_hot = 0x7f0201d1;

        public static final int coupon_label_new = 0x7f0201d2;

        /**
         * Index 467 (0x1d3). For the five dashboard_ico_ names the suffix n maps to 467 + n, so
         * _04 is 471 (0x1d7). The match holds only because the suffixes run 00 to 04 with no other
         * name in between; elsewhere suffixes and values do not line up.
         */
        public static final int dashboard_ico_00 = 0x7f0201d3;

        public static final int dashboard_ico_01 = 0x7f0201d4;

        public static final int dashboard_ico_02 = 0x7f0201d5;

        public static final int dashboard_ico_03 = 0x7f0201d6;

        public static final int dashboard_ico_04 = 0x7f0201d7;

        public static final int dashboard_more_icon = 0x7f0201d8;

        public static final int default_card_img = 0x7f0201d9;

        public static final int divide_line = 0x7f0201da;

        public static final int divide_line_01 = 0x7f0201db;

        public static final int divide_line_02 = 0x7f0201dc;

        /**
         * Index 477 (0x1dd). ascii puts "dorp" before "drop" ('o' < 'r'), so the three dorpdown_
         * names take 477 to 479 and dropdown starts at 480 (0x1e0). Searching for the drop-down
         * constants alphabetically needs both spellings.
         */
        public static final int dorpdown_default = 0x7f0201dd;

        public static final int dorpdown_feedback = 0x7f0201de;

        public static final int dorpdown_focus = 0x7f0201df;

        public static final int dropdown = 0x7f0201e0;

        public static final int dropdown_arrow_n = 0x7f0201e1;

        public static final int dropdown_arrow_p = 0x7f0201e2;

        public static final int dropdown_icon_local = 0x7f0201e3;

        public static final int dropdown_r = 0x7f0201e4;

        public static final int dropdown_selector = 0x7f0201e5;

        public static final int dropdown_selector_arrow = 0x7f0201e6;

        public static final int dropup_arrow_n = 0x7f0201e7;

        public static final int dropup_arrow_p = 0x7f0201e8;

        public static final int dropup_selector_arrow = 0x7f0201e9;

        public static final int edgeround = 0x7f0201ea;

        public static final int event_close_n = 0x7f0201eb;

        public static final int event_close_p = 0x7f0201ec;

        public static final int event_ico = 0x7f0201ed;

        public static final int event_selector = 0x7f0201ee;

        public static final int floating_clip_ico = 0x7f0201ef;

        public static final int frame_tag_share = 0x7f0201f0;

        public static final int frm0_s = 0x7f0201f1;

        public static final int frm0_s_reco = 0x7f0201f2;

        public static final int gallery_icon = 0x7f0201f3;

        public static final int giftshow_illust = 0x7f0201f4;

        public static final int gnb_benefit_n = 0x7f0201f5;

        public static final int gnb_benefit_p = 0x7f0201f6;

        public static final int gnb_btn_benefit = 0x7f0201f7;

        public static final int gnb_btn_card = 0x7f0201f8;

        public static final int gnb_btn_coupon = 0x7f0201f9;

        public static final int gnb_card_n = 0x7f0201fa;

        public static final int gnb_card_p = 0x7f0201fb;

        public static final int gnb_coupon_n = 0x7f0201fc;

        public static final int gnb_coupon_p = 0x7f0201fd;

        public static final int group_bottom = 0x7f0201fe;

        /**
         * Index 511 (0x1ff). The next field, group_bottom_feedbback at 512 (0x200), is a separate
         * constant whose name differs by one letter. A reference to one never resolves to the
         * other, so keep the spelling that matches the drawable a layout expects.
         */
        public static final int group_bottom_feedback = 0x7f0201ff;

        public static final int group_bottom_feedbback = 0x7f020200;

        public static final int group_default = 0x7f020201;

        public static final int group_feedbback = 0x7f020202;

        public static final int group_info_top = 0x7f020203;

        public static final int group_middle = 0x7f020204;

        public static final int group_middle_feedback = 0x7f020205;

        public static final int group_middle_feedbback = 0x7f020206;

        public static final int group_taginfo_bottom = 0x7f020207;

        public static final int group_taginfo_middle = 0x7f020208;

        public static final int group_taginfo_top = 0x7f020209;

        public static final int group_top = 0x7f02020a;

        public static final int group_top_feedback = 0x7f02020b;

        public static final int group_top_feedbback = 0x7f02020c;

        /**
         * Index 525 (0x20d). The bare guide precedes the guide_ names, the first of which is
         * guide_01 at 526.
         */
        public static final int guide = 0x7f02020d;

        public static final int guide_01 = 0x7f02020e;

        public static final int guide_02 = 0x7f02020f;

        public static final int guide_03 = 0x7f020210;

        public static final int guide_benefit_01 = 0x7f020211;

        public static final int guide_benefit_02 = 0x7f020212;

        public static final int guide_card = 0x7f020213;

        public static final int guide_card_b_01 = 0x7f020214;

        public static final int guide_card_b_02 = 0x7f020215;

        public static final int guide_card_bc = 0x7f020216;

        public static final int guide_card_c = 0x7f020217;

        public static final int guide_clip = 0x7f020218;

        public static final int guide_close = 0x7f020219;

        public static final int guide_close_n = 0x7f02021a;

        public static final int guide_close_p = 0x7f02021b;

        public static final int guide_close_w_n = 0x7f02021c;

        public static final int guide_close_w_p = 0x7f02021d;

        public static final int guide_focus_f = 0x7f02021e;

        public static final int guide_focus_n = 0x7f02021f;

        /**
         * Index 544 (0x220). The _02x and _03x variants follow at 545 and 546. Whichever constant
         * code names is the one drawn; nothing here picks a variant by screen density.
         */
        public static final int guide_ico = 0x7f020220;

        public static final int guide_ico_02x = 0x7f020221;

        public static final int guide_ico_03x = 0x7f020222;

        public static final int guide_nsclose_w_n = 0x7f020223;

        public static final int guide_nsclose_w_p = 0x7f020224;

        /**
         * Index 549 (0x225). guide_stamp1 through guide_stamp5 occupy 549 to 553, so for this run
         * stamp k sits at 548 + k.
         */
        public static final int guide_stamp1 = 0x7f020225;

        public static final int guide_stamp2 = 0x7f020226;

        public static final int guide_stamp3 = 0x7f020227;

        public static final int guide_stamp4 = 0x7f020228;

        public static final int guide_stamp5 = 0x7f020229;

        public static final int guide_widget = 0x7f02022a;

        public static final int header_back = 0x7f02022b;

        public static final int header_close = 0x7f02022c;

        public static final int header_dropdown_n = 0x7f02022d;

        public static final int header_dropdown_p = 0x7f02022e;

        public static final int header_edit = 0x7f02022f;

        public static final int header_location = 0x7f020230;

        public static final int header_location_mwc = 0x7f020231;

        public static final int header_my = 0x7f020232;

        public static final int header_my_new = 0x7f020233;

        public static final int header_navi = 0x7f020234;

        public static final int header_notice = 0x7f020235;

        public static final int header_notice_new = 0x7f020236;

        public static final int header_refresh = 0x7f020237;

        public static final int header_search = 0x7f020238;

        public static final int header_share = 0x7f020239;

        public static final int header_slidingmenu = 0x7f02023a;

        public static final int help_ico_n = 0x7f02023b;

        public static final int help_ico_p = 0x7f02023c;

        public static final int ic_arrow_left = 0x7f02023d;

        /**
         * Index 574 (0x23e); as a full int this is 2130837504 + 574 = 2130838078. Any place that
         * stores a resource ID as a number, for example in saved settings, holds this raw value.
         * The value follows this class's numbering, so it can differ if the resource set changes.
         */
        public static final int ic_launcher = 0x7f02023e;

        public static final int ic_notification = 0x7f02023f;

        /**
         * Index 576 (0x240). The four ic_plusone_ names fill 576 to 579 in size-word order
         * (medium, small, standard, tall), which is simply ascii order of those words.
         */
        public static final int ic_plusone_medium_off_client = 0x7f020240;

        public static final int ic_plusone_small_off_client = 0x7f020241;

        public static final int ic_plusone_standard_off_client = 0x7f020242;

        public static final int ic_plusone_tall_off_client = 0x7f020243;

        public static final int ico_app = 0x7f020244;

        public static final int ico_bell_off = 0x7f020245;

        public static final int ico_bell_on = 0x7f020246;

        public static final int ico_clip = 0x7f020247;

        public static final int ico_clip_s = 0x7f020248;

        public static final int ico_edit = 0x7f020249;

        public static final int ico_essential = 0x7f02024a;

        public static final int ico_setting = 0x7f02024b;

        public static final int ico_stamp = 0x7f02024c;

        public static final int ico_stamp_clip = 0x7f02024d;

        public static final int ico_transfer_info = 0x7f02024e;

        public static final int ico_unclip = 0x7f02024f;

        public static final int icon_arrow_down_feedback = 0x7f020250;

        public static final int icon_arrow_down_normal = 0x7f020251;

        public static final int icon_arrow_up_feedback = 0x7f020252;

        public static final int icon_arrow_up_normal = 0x7f020253;

        public static final int icon_bookmark = 0x7f020254;

        public static final int icon_bookmark_add = 0x7f020255;

        public static final int icon_bookmark_add_feedback = 0x7f020256;

        public static final int icon_bookmark_delete = 0x7f020257;

        public static final int icon_bookmark_delete_feedback = 0x7f020258;

        public static final int icon_bookmark_off = 0x7f020259;

        public static final int icon_bookmark_on = 0x7f02025a;

        public static final int icon_bookmark_tag_selector = 0x7f02025b;

        public static final int icon_bookmark_vcard_selector = 0x7f02025c;

        public static final int icon_cancel = 0x7f02025d;

        public static final int icon_cancel_feedback = 0x7f02025e;

        public static final int icon_confirm = 0x7f02025f;

        public static final int icon_confirm_feedback = 0x7f020260;

        public static final int icon_delete = 0x7f020261;

        public static final int icon_delete_feedback = 0x7f020262;

        public static final int icon_drop = 0x7f020263;

        public static final int icon_edit = 0x7f020264;

        public static final int icon_edit_feedback = 0x7f020265;

        public static final int icon_email = 0x7f020266;

        public static final int icon_email_feedback = 0x7f020267;

        public static final int icon_error = 0x7f020268;

        public static final int icon_folder = 0x7f020269;

        public static final int icon_folder_feedback = 0x7f02026a;

        /**
         * Index 619 (0x26b). The icon_hardkey_ group runs to icon_hardkey_setting at 628 (0x274),
         * ten consecutive entries. Their alphabetical order does not reflect any order of use.
         */
        public static final int icon_hardkey_align_ga = 0x7f02026b;

        public static final int icon_hardkey_align_recent = 0x7f02026c;

        public static final int icon_hardkey_bookmark_add = 0x7f02026d;

        public static final int icon_hardkey_delete = 0x7f02026e;

        public static final int icon_hardkey_delete_all = 0x7f02026f;

        public static final int icon_hardkey_edit = 0x7f020270;

        public static final int icon_hardkey_new_tag = 0x7f020271;

        public static final int icon_hardkey_select_all = 0x7f020272;

        public static final int icon_hardkey_service_guide = 0x7f020273;

        public static final int icon_hardkey_setting = 0x7f020274;

        public static final int icon_list_arrow = 0x7f020275;

        public static final int icon_list_arrow_feedback = 0x7f020276;

        public static final int icon_list_arrow_selector = 0x7f020277;

        public static final int icon_list_bookmark = 0x7f020278;

        public static final int icon_list_close = 0x7f020279;

        public static final int icon_list_more = 0x7f02027a;

        public static final int icon_list_more_feedback = 0x7f02027b;

        public static final int icon_list_more_selector = 0x7f02027c;

        public static final int icon_list_open = 0x7f02027d;

        public static final int icon_list_read = 0x7f02027e;

        public static final int icon_list_scan_card = 0x7f02027f;

        public static final int icon_list_scan_memo = 0x7f020280;

        public static final int icon_list_scan_phonebook = 0x7f020281;

        public static final int icon_list_scan_qrcode = 0x7f020282;

        public static final int icon_list_scan_tag = 0x7f020283;

        public static final int icon_list_scan_tag_unknown = 0x7f020284;

        public static final int icon_list_scan_url = 0x7f020285;

        public static final int icon_list_scan_vcard = 0x7f020286;

        /**
         * Index 647 (0x287), directly after icon_list_scan_vcard at 646. A bare name precedes the
         * same name with a digit appended, and the two are unrelated integers to the code.
         */
        public static final int icon_list_scan_vcard1 = 0x7f020287;

        public static final int icon_list_write = 0x7f020288;

        /**
         * Index 649 (0x289). The eight icon_m_ names fill 649 to 656. They all come before
         * icon_map at 657 because "icon_m_" and "icon_ma" differ at the underscore, and '_' < 'a'.
         */
        public static final int icon_m_alarm = 0x7f020289;

        public static final int icon_m_app = 0x7f02028a;

        public static final int icon_m_bluetooth = 0x7f02028b;

        public static final int icon_m_data = 0x7f02028c;

        public static final int icon_m_rotation = 0x7f02028d;

        public static final int icon_m_screen = 0x7f02028e;

        public static final int icon_m_sound = 0x7f02028f;

        public static final int icon_m_wifi = 0x7f020290;

        public static final int icon_map = 0x7f020291;

        public static final int icon_map_feedback = 0x7f020292;

        public static final int icon_memo = 0x7f020293;

        public static final int icon_memo_feedback = 0x7f020294;

        /**
         * Index 661 (0x295). The icon_mode_ names run from 661 to 665 in ascii order of their last
         * word (add, drive, office, sleep, study). Here that happens to match the letters, not any
         * meaning.
         */
        public static final int icon_mode_add = 0x7f020295;

        public static final int icon_mode_drive = 0x7f020296;

        public static final int icon_mode_office = 0x7f020297;

        public static final int icon_mode_sleep = 0x7f020298;

        public static final int icon_mode_study = 0x7f020299;

        public static final int icon_newtag_app = 0x7f02029a;

        public static final int icon_newtag_memo = 0x7f02029b;

        public static final int icon_newtag_phonebook = 0x7f02029c;

        public static final int icon_newtag_sms = 0x7f02029d;

        public static final int icon_newtag_tag = 0x7f02029e;

        public static final int icon_newtag_url = 0x7f02029f;

        public static final int icon_newtag_vcard = 0x7f0202a0;

        public static final int icon_newtag_vcard_s = 0x7f0202a1;

        public static final int icon_not = 0x7f0202a2;

        public static final int icon_not_feedback = 0x7f0202a3;

        public static final int icon_notice = 0x7f0202a4;

        /**
         * Index 677 (0x2a5), one above icon_notice at 676. The digit suffix adds a new sorted
         * entry; it does not select a variant of the name before it.
         */
        public static final int icon_notice1 = 0x7f0202a5;

        public static final int icon_olleh_comma = 0x7f0202a6;

        public static final int icon_open_email_01 = 0x7f0202a7;

        public static final int icon_open_memo = 0x7f0202a8;

        public static final int icon_open_memo_01 = 0x7f0202a9;

        public static final int icon_open_phonebook = 0x7f0202aa;

        public static final int icon_open_phonebook_01 = 0x7f0202ab;

        public static final int icon_open_url = 0x7f0202ac;

        public static final int icon_open_url_01 = 0x7f0202ad;

        public static final int icon_open_vcard = 0x7f0202ae;

        public static final int icon_phonebook = 0x7f0202af;

        public static final int icon_phonebook_feedback = 0x7f0202b0;

        public static final int icon_photoalbum = 0x7f0202b1;

        public static final int icon_qrscan = 0x7f0202b2;

        public static final int icon_retry = 0x7f0202b3;

        public static final int icon_save = 0x7f0202b4;

        public static final int icon_save_feedback = 0x7f0202b5;

        public static final int icon_send = 0x7f0202b6;

        public static final int icon_send_feedback = 0x7f0202b7;

        public static final int icon_share_tag_choice = 0x7f0202b8;

        public static final int icon_share_tag_choice_feedback = 0x7f0202b9;

        public static final int icon_small_applogo = 0x7f0202ba;

        public static final int icon_start = 0x7f0202bb;

        public static final int icon_start_feedback = 0x7f0202bc;

        public static final int icon_tag_bookmark_off = 0x7f0202bd;

        public static final int icon_tag_bookmark_on = 0x7f0202be;

        public static final int icon_taginfo = 0x7f0202bf;

        public static final int icon_tagselect = 0x7f0202c0;

        public static final int icon_unknown = 0x7f0202c1;

        public static final int icon_unknown1 = 0x7f0202c2;

        public static final int icon_url = 0x7f0202c3;

        public static final int icon_url_feedback = 0x7f0202c4;

        public static final int icon_vcard_bookmark_off = 0x7f0202c5;

        public static final int icon_vcard_bookmark_on = 0x7f0202c6;

        public static final int icon_write_tag = 0x7f0202c7;

        public static final int icon_write_tag_feedback = 0x7f0202c8;

        public static final int image_icon = 0x7f0202c9;

        public static final int img_charge = 0x7f0202ca;

        public static final int img_event1 = 0x7f0202cb;

        public static final int img_file_share_device = 0x7f0202cc;

        public static final int img_file_share_device_photo = 0x7f0202cd;

        public static final int img_file_share_device_tag = 0x7f0202ce;

        public static final int img_file_share_device_video = 0x7f0202cf;

        public static final int img_file_share_tag = 0x7f0202d0;

        public static final int img_file_share_tagging = 0x7f0202d1;

        public static final int img_no_history = 0x7f0202d2;

        public static final int img_processing_01 = 0x7f0202d3;

        public static final int img_search_transportation_card = 0x7f0202d4;

        public static final int img_tag_read = 0x7f0202d5;

        public static final int img_useguide_apps_wallet_01 = 0x7f0202d6;

        public static final int img_useguide_apps_wallet_02 = 0x7f0202d7;

        public static final int img_useguide_share_01 = 0x7f0202d8;

        public static final int img_useguide_share_02 = 0x7f0202d9;

        public static final int img_useguide_share_03 = 0x7f0202da;

        public static final int img_useguide_share_04 = 0x7f0202db;

        public static final int img_useguide_share_05 = 0x7f0202dc;

        public static final int img_useguide_share_06 = 0x7f0202dd;

        public static final int img_useguide_storage_01 = 0x7f0202de;

        public static final int img_useguide_storage_02 = 0x7f0202df;

        public static final int img_useguide_table = 0x7f0202e0;

        public static final int img_useguide_tag_read_01 = 0x7f0202e1;

        public static final int img_useguide_tag_read_02 = 0x7f0202e2;

        public static final int img_useguide_tag_read_03 = 0x7f0202e3;

        /**
         * Index 740 (0x2e4). The seven img_useguide_title_ names occupy 740 to 746, so title k is
         * 739 + k for k from 1 to 7.
         */
        public static final int img_useguide_title_01 = 0x7f0202e4;

        public static final int img_useguide_title_02 = 0x7f0202e5;

        public static final int img_useguide_title_03 = 0x7f0202e6;

        public static final int img_useguide_title_04 = 0x7f0202e7;

        public static final int img_useguide_title_05 = 0x7f0202e8;

        public static final int img_useguide_title_06 = 0x7f0202e9;

        public static final int img_useguide_title_07 = 0x7f0202ea;

        public static final int intro_card = 0x7f0202eb;

        public static final int intro_clip = 0x7f0202ec;

        public static final int intro_coupon = 0x7f0202ed;

        public static final int issue = 0x7f0202ee;

        public static final int kt_clippay_hce_1 = 0x7f0202ef;

        public static final int layer_btn_n = 0x7f0202f0;

        public static final int layer_btn_p = 0x7f0202f1;

        public static final int layer_popup_05 = 0x7f0202f2;

        public static final int list_barcode_n = 0x7f0202f3;

        public static final int list_barcode_p = 0x7f0202f4;

        public static final int list_bcord_b_d = 0x7f0202f5;

        public static final int list_bcord_b_n = 0x7f0202f6;

        public static final int list_bcord_b_s = 0x7f0202f7;

        public static final int list_bcord_n = 0x7f0202f8;

        public static final int list_bg_pressed_selector = 0x7f0202f9;

        public static final int list_btn_add2 = 0x7f0202fa;

        public static final int list_btn_arrow_n = 0x7f0202fb;

        public static final int list_btn_arrow_p = 0x7f0202fc;

        public static final int list_btn_barcode = 0x7f0202fd;

        public static final int list_card_b_d = 0x7f0202fe;

        public static final int list_card_b_n = 0x7f0202ff;

        public static final int list_card_b_s = 0x7f020300;

        public static final int list_card_img_2 = 0x7f020301;

        public static final int list_card_img_shadow = 0x7f020302;

        public static final int list_card_img_xxx = 0x7f020303;

        public static final int list_card_n = 0x7f020304;

        public static final int list_comp_n = 0x7f020305;

        public static final int list_comp_p = 0x7f020306;

        public static final int list_coupon_b_d = 0x7f020307;

        public static final int list_coupon_b_n = 0x7f020308;

        public static final int list_coupon_b_s = 0x7f020309;

        public static final int list_coupon_img_mask = 0x7f02030a;

        public static final int list_coupon_n = 0x7f02030b;

        public static final int list_del_n = 0x7f02030c;

        public static final int list_del_p = 0x7f02030d;

        public static final int list_down_icon = 0x7f02030e;

        public static final int list_down_n = 0x7f02030f;

        public static final int list_down_p = 0x7f020310;

        public static final int list_drag_n = 0x7f020311;

        public static final int list_drag_p = 0x7f020312;

        public static final int list_focussed = 0x7f020313;

        public static final int list_gshow_b_d = 0x7f020314;

        public static final int list_gshow_b_n = 0x7f020315;

        public static final int list_gshow_b_s = 0x7f020316;

        public static final int list_gshow_n = 0x7f020317;

        public static final int list_icon = 0x7f020318;

        public static final int list_img_benefit = 0x7f020319;

        public static final int list_img_rec = 0x7f02031a;

        public static final int list_link_n = 0x7f02031b;

        public static final int list_more_n = 0x7f02031c;

        public static final int list_more_p = 0x7f02031d;

        public static final int list_normal = 0x7f02031e;

        public static final int list_plus2_n = 0x7f02031f;

        public static final int list_plus2_p = 0x7f020320;

        /**
         * Index 801 (0x321). The order list_plus2_n (799), list_plus2_p (800), list_plus3_p (801),
         * list_plus_n (802) follows the digits-before-underscore rule. There is no list_plus3_n,
         * so the run has three suffixed entries and one bare-underscore entry.
         */
        public static final int list_plus3_p = 0x7f020321;

        public static final int list_plus_n = 0x7f020322;

        public static final int list_point = 0x7f020323;

        public static final int list_pressed = 0x7f020324;

        public static final int list_save_b_d = 0x7f020325;

        public static final int list_save_b_n = 0x7f020326;

        public static final int list_save_b_s = 0x7f020327;

        public static final int list_save_n = 0x7f020328;

        public static final int list_select_feedback = 0x7f020329;

        public static final int list_src_event = 0x7f02032a;

        public static final int list_stamp_n = 0x7f02032b;

        public static final int list_stamp_p = 0x7f02032c;

        public static final int list_sub_bg_pressed_selector = 0x7f02032d;

        public static final int list_up_icon = 0x7f02032e;

        public static final int listtxt_bottom_color_selector = 0x7f02032f;

        public static final int listtxt_color_selector = 0x7f020330;

        /**
         * Index 817 (0x331). It sits just before the numbered loading frames because "frm"
         * precedes "ico" ('f' < 'i').
         */
        public static final int loading_frm = 0x7f020331;

        /**
         * Index 818 (0x332). The 24 frames loading_ico_01 to loading_ico_24 are contiguous, so
         * frame k is 817 + k; check k = 24: 817 + 24 = 841 = 0x349. Code that steps through the
         * frames by list position must stay within that run.
         */
        public static final int loading_ico_01 = 0x7f020332;

        public static final int loading_ico_02 = 0x7f020333;

        public static final int loading_ico_03 = 0x7f020334;

        public static final int loading_ico_04 = 0x7f020335;

        public static final int loading_ico_05 = 0x7f020336;

        public static final int loading_ico_06 = 0x7f020337;

        public static final int loading_ico_07 = 0x7f020338;

        public static final int loading_ico_08 = 0x7f020339;

        public static final int loading_ico_09 = 0x7f02033a;

        public static final int loading_ico_10 = 0x7f02033b;

        public static final int loading_ico_11 = 0x7f02033c;

        public static final int loading_ico_12 = 0x7f02033d;

        public static final int loading_ico_13 = 0x7f02033e;

        public static final int loading_ico_14 = 0x7f02033f;

        public static final int loading_ico_15 = 0x7f020340;

        public static final int loading_ico_16 = 0x7f020341;

        public static final int loading_ico_17 = 0x7f020342;

        public static final int loading_ico_18 = 0x7f020343;

        public static final int loading_ico_19 = 0x7f020344;

        public static final int loading_ico_20 = 0x7f020345;

        public static final int loading_ico_21 = 0x7f020346;

        public static final int loading_ico_22 = 0x7f020347;

        public static final int loading_ico_23 = 0x7f020348;

        public static final int loading_ico_24 = 0x7f020349;

        /**
         * Index 842 (0x34a). logo_credit_01 to logo_credit_25 are contiguous, so logo k is 841 +
         * k; k = 25 gives 866 = 0x362. The pattern holds only while no other name sorts inside the
         * run.
         */
        public static final int logo_credit_01 = 0x7f02034a;

        public static final int logo_credit_02 = 0x7f02034b;

        public static final int logo_credit_03 = 0x7f02034c;

        public static final int logo_credit_04 = 0x7f02034d;

        public static final int logo_credit_05 = 0x7f02034e;

        public static final int logo_credit_06 = 0x7f02034f;

        public static final int logo_credit_07 = 0x7f020350;

        public static final int logo_credit_08 = 0x7f020351;

        public static final int logo_credit_09 = 0x7f020352;

        public static final int logo_credit_10 = 0x7f020353;

        public static final int logo_credit_11 = 0x7f020354;

        public static final int logo_credit_12 = 0x7f020355;

        public static final int logo_credit_13 = 0x7f020356;

        public static final int logo_credit_14 = 0x7f020357;

        public static final int logo_credit_15 = 0x7f020358;

        public static final int logo_credit_16 = 0x7f020359;

        public static final int logo_credit_17 = 0x7f02035a;

        public static final int logo_credit_18 = 0x7f02035b;

        public static final int logo_credit_19 = 0x7f02035c;

        public static final int logo_credit_20 = 0x7f02035d;

        public static final int logo_credit_21 = 0x7f02035e;

        public static final int logo_credit_22 = 0x7f02035f;

        public static final int logo_credit_23 = 0x7f020360;

        public static final int logo_credit_24 = 0x7f020361;

        public static final int logo_credit_25 = 0x7f020362;

        public static final int m_tic = 0x7f020363;

        public static final int main_img1 = 0x7f020364;

        public static final int map_location = 0x7f020365;

        public static final int mem_default = 0x7f020366;

        public static final int mem_pack_image = 0x7f020367;

        public static final int membership_btn_camera = 0x7f020368;

        public static final int membership_btn_delete = 0x7f020369;

        public static final int membership_btn_image = 0x7f02036a;

        public static final int membership_ico_card = 0x7f02036b;

        public static final int membership_ico_coupon = 0x7f02036c;

        public static final int menu_apps_feedback = 0x7f02036d;

        public static final int menu_apps_normal = 0x7f02036e;

        public static final int menu_apps_selector = 0x7f02036f;

        public static final int menu_file_share_feedback = 0x7f020370;

        public static final int menu_file_share_normal = 0x7f020371;

        public static final int menu_file_share_selector = 0x7f020372;

        public static final int menu_history_feedback = 0x7f020373;

        public static final int menu_history_normal = 0x7f020374;

        public static final int menu_history_selector = 0x7f020375;

        /**
         * Index 886 (0x376). Each menu_ico_ number has an _f and an _n form, and 'f' < 'n' puts _f
         * first. Icon 1 covers 886 to 887, and icon 4 ends at 893 (0x37d).
         */
        public static final int menu_ico_01_f = 0x7f020376;

        public static final int menu_ico_01_n = 0x7f020377;

        public static final int menu_ico_02_f = 0x7f020378;

        public static final int menu_ico_02_n = 0x7f020379;

        public static final int menu_ico_03_f = 0x7f02037a;

        public static final int menu_ico_03_n = 0x7f02037b;

        public static final int menu_ico_04_f = 0x7f02037c;

        public static final int menu_ico_04_n = 0x7f02037d;

        public static final int menu_next_feedback = 0x7f02037e;

        public static final int menu_next_normal = 0x7f02037f;

        public static final int menu_prev_feedback = 0x7f020380;

        public static final int menu_prev_normal = 0x7f020381;

        public static final int menu_selecor_left = 0x7f020382;

        public static final int menu_selecor_mid = 0x7f020383;

        public static final int menu_selecor_right = 0x7f020384;

        public static final int menu_tag_make_feedback = 0x7f020385;

        public static final int menu_tag_make_normal = 0x7f020386;

        public static final int menu_tag_make_selector = 0x7f020387;

        public static final int menu_tag_read_feedback = 0x7f020388;

        public static final int menu_tag_read_normal = 0x7f020389;

        public static final int menu_tag_read_selector = 0x7f02038a;

        public static final int menu_tag_share_feedback = 0x7f02038b;

        public static final int menu_tag_share_normal = 0x7f02038c;

        public static final int menu_tag_share_selector = 0x7f02038d;

        public static final int menu_text_color = 0x7f02038e;

        public static final int menu_wallet_feedback = 0x7f02038f;

        public static final int menu_wallet_normal = 0x7f020390;

        public static final int menu_wallet_selector = 0x7f020391;

        /**
         * Index 914 (0x392). menubar5_ names precede menubar_ names because '5' (0x35) < '_'
         * (0x5F). That places the three sel entries at 914 to 916 and menubar_bg_selector_01 at
         * 917.
         */
        public static final int menubar5_sel_01 = 0x7f020392;

        public static final int menubar5_sel_02 = 0x7f020393;

        public static final int menubar5_sel_03 = 0x7f020394;

        public static final int menubar_bg_selector_01 = 0x7f020395;

        public static final int menubar_bg_selector_02 = 0x7f020396;

        public static final int menubar_bg_selector_03 = 0x7f020397;

        public static final int menubar_line = 0x7f020398;

        public static final int menubar_textcolor_selector = 0x7f020399;

        public static final int mobilecard_mtic = 0x7f02039a;

        public static final int mobilecard_mtic_d = 0x7f02039b;

        public static final int moca_background_card_mask = 0x7f02039c;

        public static final int moca_background_coupon_barcode = 0x7f02039d;

        public static final int moca_background_coupon_detail = 0x7f02039e;

        public static final int moca_background_coupon_list_best = 0x7f02039f;

        public static final int moca_background_coupon_list_best2 = 0x7f0203a0;

        public static final int moca_background_coupon_list_hot = 0x7f0203a1;

        public static final int moca_background_coupon_list_hot2 = 0x7f0203a2;

        public static final int moca_background_coupon_list_new = 0x7f0203a3;

        public static final int moca_background_coupon_list_new2 = 0x7f0203a4;

        public static final int moca_background_coupon_list_white = 0x7f0203a5;

        public static final int moca_background_coupon_list_white2 = 0x7f0203a6;

        public static final int moca_background_main_membership_list = 0x7f0203a7;

        public static final int moca_background_main_pack_barcode = 0x7f0203a8;

        public static final int moca_background_membership_add_recommend_bottom = 0x7f0203a9;

        public static final int moca_background_membership_add_recommend_top = 0x7f0203aa;

        public static final int moca_background_membership_pack_add_coupon = 0x7f0203ab;

        public static final int moca_background_membership_pack_coupon = 0x7f0203ac;

        public static final int moca_background_membership_pack_coupon_top = 0x7f0203ad;

        public static final int moca_background_membership_pack_direct_card = 0x7f0203ae;

        public static final int moca_background_membershiptab_detail = 0x7f0203af;

        public static final int moca_background_other_card = 0x7f0203b0;

        public static final int moca_background_round_white = 0x7f0203b1;

        public static final int moca_background_round_white_disabled = 0x7f0203b2;

        public static final int moca_background_search_card = 0x7f0203b3;

        public static final int moca_button_actionbar_back = 0x7f0203b4;

        public static final int moca_button_actionbar_cart = 0x7f0203b5;

        public static final int moca_button_actionbar_close = 0x7f0203b6;

        public static final int moca_button_actionbar_dropdown = 0x7f0203b7;

        public static final int moca_button_actionbar_edit = 0x7f0203b8;

        public static final int moca_button_actionbar_gift = 0x7f0203b9;

        public static final int moca_button_actionbar_home = 0x7f0203ba;

        public static final int moca_button_actionbar_info = 0x7f0203bb;

        public static final int moca_button_actionbar_menu = 0x7f0203bc;

        public static final int moca_button_actionbar_news = 0x7f0203bd;

        public static final int moca_button_actionbar_news_new = 0x7f0203be;

        public static final int moca_button_actionbar_refresh = 0x7f0203bf;

        public static final int moca_button_actionbar_search = 0x7f0203c0;

        public static final int moca_button_banner_close = 0x7f0203c1;

        public static final int moca_button_barcode_close = 0x7f0203c2;

        public static final int moca_button_blue = 0x7f0203c3;

        public static final int moca_button_check_box = 0x7f0203c4;

        public static final int moca_button_color_blue = 0x7f0203c5;

        public static final int moca_button_color_blue_no_radius = 0x7f0203c6;

        public static final int moca_button_color_dark_gray = 0x7f0203c7;

        public static final int moca_button_color_gray_disable = 0x7f0203c8;

        public static final int moca_button_color_gray_disable_no_radius = 0x7f0203c9;

        public static final int moca_button_color_white = 0x7f0203ca;

        public static final int moca_button_credit_card_regist = 0x7f0203cb;

        public static final int moca_button_event_close = 0x7f0203cc;

        public static final int moca_button_layer = 0x7f0203cd;

        public static final int moca_button_layer_close = 0x7f0203ce;

        public static final int moca_button_layer_close_white = 0x7f0203cf;

        public static final int moca_button_layer_ns_close_white = 0x7f0203d0;

        public static final int moca_button_list_del = 0x7f0203d1;

        public static final int moca_button_list_drag = 0x7f0203d2;

        public static final int moca_button_list_more = 0x7f0203d3;

        public static final int moca_button_list_plus_3 = 0x7f0203d4;

        public static final int moca_button_membership_pack_add = 0x7f0203d5;

        public static final int moca_button_mtic_password = 0x7f0203d6;

        public static final int moca_button_popup = 0x7f0203d7;

        public static final int moca_button_radio_none = 0x7f0203d8;

        public static final int moca_button_radio_pressed_blue = 0x7f0203d9;

        public static final int moca_button_radio_pressed_gray = 0x7f0203da;

        public static final int moca_button_radio_selected = 0x7f0203db;

        public static final int moca_button_search = 0x7f0203dc;

        public static final int moca_button_search_more = 0x7f0203dd;

        public static final int moca_button_spinner = 0x7f0203de;

        public static final int moca_button_white = 0x7f0203df;

        public static final int moca_button_widget_add = 0x7f0203e0;

        public static final int moca_button_widget_more = 0x7f0203e1;

        public static final int moca_button_widget_more_l = 0x7f0203e2;

        public static final int moca_button_widget_more_r = 0x7f0203e3;

        public static final int moca_button_widget_more_x2 = 0x7f0203e4;

        public static final int moca_button_widget_more_x2_r = 0x7f0203e5;

        public static final int moca_button_widget_refresh = 0x7f0203e6;

        public static final int moca_button_widget_refresh_new = 0x7f0203e7;

        public static final int moca_button_widget_setting = 0x7f0203e8;

        public static final int moca_button_widget_setting_new = 0x7f0203e9;

        /**
         * Index 1002 (0x3ea). The next two fields in the listing do not continue this count; the
         * numbering picks up again with moca_selector_slidem_close at 1003.
         */
        public static final int moca_drawer_shadow = 0x7f0203ea;

        /**
         * Low half 0x5a4 = 1444, full value 2130838948. Its line keeps alphabetical place between
         * moca_drawer_shadow (1002) and moca_selector_slidem_close (1003), but its value lies two
         * above widjet_ico_clip at 1442, the last name in order. So listing position and value do
         * not agree for this constant; reach it only by name, never as a neighbour plus one.
         */
        public static final int moca_popup_background_normal = 0x7f0205a4;

        /**
         * Low half 0x5a3 = 1443, one below the normal variant listed just above it. The pair's
         * values run opposite to their listing order, so neither can be found from the other by
         * adding or subtracting one. Both lie above every other value here, so they cannot collide
         * with one.
         */
        public static final int moca_popup_background_pressed = 0x7f0205a3;

        /**
         * Index 1003 (0x3eb), resuming the count after 1002. The out-of-step pair above does not
         * use up numbers in this run, so the run shows no gap.
         */
        public static final int moca_selector_slidem_close = 0x7f0203eb;

        public static final int moca_widget_border = 0x7f0203ec;

        public static final int moca_widget_roundcorner = 0x7f0203ed;

        /**
         * Index 1006 (0x3ee). The moca_ names end at 1005 (moca_widget_roundcorner), and mocatree_
         * names begin here because in "moca_" versus "mocat" the underscore sorts first.
         */
        public static final int mocatree_act_icon09 = 0x7f0203ee;

        public static final int mocatree_bg_action_item_box = 0x7f0203ef;

        public static final int mocatree_bg_guide = 0x7f0203f0;

        public static final int mocatree_bg_header = 0x7f0203f1;

        public static final int mocatree_bg_notice = 0x7f0203f2;

        public static final int mocatree_bg_popup_content = 0x7f0203f3;

        public static final int mocatree_bg_push_sky = 0x7f0203f4;

        public static final int mocatree_bi_mocatree = 0x7f0203f5;

        public static final int mocatree_bi_mocatree_wh = 0x7f0203f6;

        public static final int mocatree_btn_back = 0x7f0203f7;

        public static final int mocatree_btn_back_over = 0x7f0203f8;

        public static final int mocatree_btn_back_selector = 0x7f0203f9;

        public static final int mocatree_btn_basic1_normal = 0x7f0203fa;

        public static final int mocatree_btn_basic1_over = 0x7f0203fb;

        public static final int mocatree_btn_basic1_selector = 0x7f0203fc;

        public static final int mocatree_btn_basic2_normal = 0x7f0203fd;

        public static final int mocatree_btn_basic2_over = 0x7f0203fe;

        public static final int mocatree_btn_checkbox_notice_off = 0x7f0203ff;

        public static final int mocatree_btn_checkbox_notice_off_focus = 0x7f020400;

        public static final int mocatree_btn_checkbox_notice_off_selector = 0x7f020401;

        public static final int mocatree_btn_checkbox_notice_on = 0x7f020402;

        public static final int mocatree_btn_checkbox_notice_on_focus = 0x7f020403;

        public static final int mocatree_btn_checkbox_off = 0x7f020404;

        public static final int mocatree_btn_checkbox_off_focus = 0x7f020405;

        public static final int mocatree_btn_checkbox_off_selector = 0x7f020406;

        public static final int mocatree_btn_checkbox_on = 0x7f020407;

        public static final int mocatree_btn_checkbox_on_focus = 0x7f020408;

        public static final int mocatree_btn_close = 0x7f020409;

        public static final int mocatree_btn_close2 = 0x7f02040a;

        public static final int mocatree_btn_close2_selector = 0x7f02040b;

        public static final int mocatree_btn_close3 = 0x7f02040c;

        public static final int mocatree_btn_close_over2 = 0x7f02040d;

        public static final int mocatree_btn_close_selector = 0x7f02040e;

        public static final int mocatree_btn_mypage = 0x7f02040f;

        public static final int mocatree_btn_mypage_on = 0x7f020410;

        public static final int mocatree_btn_push_normal = 0x7f020411;

        public static final int mocatree_btn_push_over = 0x7f020412;

        public static final int mocatree_btn_push_selector = 0x7f020413;

        public static final int mocatree_btn_radio_select_off = 0x7f020414;

        public static final int mocatree_btn_radio_select_off_focus = 0x7f020415;

        public static final int mocatree_btn_radio_select_on = 0x7f020416;

        public static final int mocatree_btn_radio_select_on_focus = 0x7f020417;

        public static final int mocatree_btn_search = 0x7f020418;

        public static final int mocatree_btn_search_on = 0x7f020419;

        public static final int mocatree_btn_small_normal = 0x7f02041a;

        public static final int mocatree_btn_small_over = 0x7f02041b;

        public static final int mocatree_btn_small_selector = 0x7f02041c;

        public static final int mocatree_combobox_disable = 0x7f02041d;

        public static final int mocatree_combobox_normal = 0x7f02041e;

        public static final int mocatree_combobox_over = 0x7f02041f;

        public static final int mocatree_contents_item_selector = 0x7f020420;

        public static final int mocatree_custom_gridview_selector = 0x7f020421;

        public static final int mocatree_custom_tab_button_normal = 0x7f020422;

        public static final int mocatree_custom_tab_button_pressed = 0x7f020423;

        public static final int mocatree_event_box = 0x7f020424;

        public static final int mocatree_icon_hot = 0x7f020425;

        public static final int mocatree_icon_pagedot_off2 = 0x7f020426;

        public static final int mocatree_icon_pagedot_on2 = 0x7f020427;

        public static final int mocatree_intro1 = 0x7f020428;

        public static final int mocatree_intro2 = 0x7f020429;

        public static final int mocatree_intro_bg_img = 0x7f02042a;

        public static final int mocatree_intro_img = 0x7f02042b;

        public static final int mocatree_line_box_gray3 = 0x7f02042c;

        public static final int mocatree_link = 0x7f02042d;

        public static final int mocatree_listview_selector = 0x7f02042e;

        public static final int mocatree_menu_list_selector = 0x7f02042f;

        public static final int mocatree_menu_next_normal = 0x7f020430;

        public static final int mocatree_mymenu_down = 0x7f020431;

        public static final int mocatree_mymenu_up = 0x7f020432;

        public static final int mocatree_push_img = 0x7f020433;

        public static final int mocatree_text_inputbox_selector = 0x7f020434;

        public static final int mocatree_txt_inputbox1 = 0x7f020435;

        public static final int mocatree_txt_inputbox1_disable = 0x7f020436;

        public static final int mocatree_txt_inputbox1_focus = 0x7f020437;

        /**
         * Index 1080 (0x438), the last mocatree_ constant. The prefix spans 1006 to 1080, which is
         * 75 entries by subtraction (1080 − 1006 + 1).
         */
        public static final int mocatree_xml_border = 0x7f020438;

        public static final int more_button_n = 0x7f020439;

        public static final int more_button_p = 0x7f02043a;

        public static final int more_ico_wh = 0x7f02043b;

        public static final int more_round = 0x7f02043c;

        public static final int mtic_tab_bg = 0x7f02043d;

        public static final int mtic_tab_off = 0x7f02043e;

        public static final int mtic_tab_on = 0x7f02043f;

        public static final int my_coupon_icon = 0x7f020440;

        public static final int myprogress = 0x7f020441;

        public static final int new_progress_style = 0x7f020442;

        public static final int no_icon_card = 0x7f020443;

        public static final int no_icon_card_contents = 0x7f020444;

        public static final int no_icon_clip_contents = 0x7f020445;

        public static final int no_icon_giftshow_contents = 0x7f020446;

        public static final int no_icon_location_contents = 0x7f020447;

        public static final int no_icon_membership_contents = 0x7f020448;

        public static final int no_icon_recommend_contents = 0x7f020449;

        public static final int none_benefit = 0x7f02044a;

        public static final int noti_btn_add = 0x7f02044b;

        public static final int noti_btn_arrow = 0x7f02044c;

        public static final int noti_btn_close = 0x7f02044d;

        public static final int notice_big_ico = 0x7f02044e;

        public static final int notice_close_n = 0x7f02044f;

        public static final int notice_close_p = 0x7f020450;

        public static final int notice_number = 0x7f020451;

        /**
         * Index 1106 (0x452). number_01 to number_03 take 1106 to 1108, so for these three, suffix
         * k gives 1105 + k.
         */
        public static final int number_01 = 0x7f020452;

        public static final int number_02 = 0x7f020453;

        public static final int number_03 = 0x7f020454;

        public static final int olleh_small_ico = 0x7f020455;

        public static final int overflow_selector = 0x7f020456;

        public static final int package_selector = 0x7f020457;

        public static final int page_navi_normal = 0x7f020458;

        public static final int page_navi_select = 0x7f020459;

        public static final int paris = 0x7f02045a;

        public static final int pc_pay_logo = 0x7f02045b;

        public static final int photocard_ico = 0x7f02045c;

        public static final int place = 0x7f02045d;

        public static final int place_circle = 0x7f02045e;

        public static final int pointer_icon = 0x7f02045f;

        public static final int popup_bcpay = 0x7f020460;

        public static final int popup_bcpay2 = 0x7f020461;

        public static final int popup_bcpay2_03x = 0x7f020462;

        public static final int popup_bcpay_02x = 0x7f020463;

        public static final int popup_bcpay_03x = 0x7f020464;

        public static final int popup_bg = 0x7f020465;

        public static final int popup_btn_close = 0x7f020466;

        public static final int popup_btn_close1 = 0x7f020467;

        public static final int popup_btn_close2 = 0x7f020468;

        public static final int popup_btn_n = 0x7f020469;

        public static final int popup_btn_p = 0x7f02046a;

        public static final int popup_btn_p2 = 0x7f02046b;

        public static final int popup_check_selector = 0x7f02046c;

        public static final int popup_clipstamp = 0x7f02046d;

        public static final int popup_ico_delete = 0x7f02046e;

        public static final int popup_ico_notice = 0x7f02046f;

        public static final int popup_img_bc = 0x7f020470;

        public static final int popup_img_beacon = 0x7f020471;

        public static final int popup_img_card_mtic = 0x7f020472;

        public static final int popup_img_event_none = 0x7f020473;

        public static final int popup_img_mos = 0x7f020474;

        public static final int popup_img_stamp = 0x7f020475;

        public static final int popup_img_stamp_clip = 0x7f020476;

        public static final int popup_img_timer = 0x7f020477;

        public static final int popup_layer_card_default = 0x7f020478;

        public static final int popup_layer_icon_check = 0x7f020479;

        public static final int popup_layer_icon_close = 0x7f02047a;

        public static final int popup_layer_icon_local = 0x7f02047b;

        public static final int popup_layer_icon_refresh = 0x7f02047c;

        public static final int popup_layer_local = 0x7f02047d;

        public static final int popup_layer_stamp = 0x7f02047e;

        /**
         * Index 1151 (0x47f). The eight popup_loading_ frames fill 1151 to 1158, so frame k is
         * 1150 + k. Stepping one past frame 8 lands on popup_push_icon_box at 1159, not on a ninth
         * frame.
         */
        public static final int popup_loading_01 = 0x7f02047f;

        public static final int popup_loading_02 = 0x7f020480;

        public static final int popup_loading_03 = 0x7f020481;

        public static final int popup_loading_04 = 0x7f020482;

        public static final int popup_loading_05 = 0x7f020483;

        public static final int popup_loading_06 = 0x7f020484;

        public static final int popup_loading_07 = 0x7f020485;

        public static final int popup_loading_08 = 0x7f020486;

        public static final int popup_push_icon_box = 0x7f020487;

        public static final int popup_slide_ico_close = 0x7f020488;

        public static final int progress_animation = 0x7f020489;

        /**
         * Index 1162 (0x48a). The bare progressbar precedes its numbered forms: progressbar_01 is
         * 1163 and progressbar_20 is 1182 (0x49e), so frame k is 1162 + k. progressbar_bg follows
         * at 1183 because 'b' sorts after the digits.
         */
        public static final int progressbar = 0x7f02048a;

        public static final int progressbar_01 = 0x7f02048b;

        public static final int progressbar_02 = 0x7f02048c;

        public static final int progressbar_03 = 0x7f02048d;

        public static final int progressbar_04 = 0x7f02048e;

        public static final int progressbar_05 = 0x7f02048f;

        public static final int progressbar_06 = 0x7f020490;

        public static final int progressbar_07 = 0x7f020491;

        public static final int progressbar_08 = 0x7f020492;

        public static final int progressbar_09 = 0x7f020493;

        public static final int progressbar_10 = 0x7f020494;

        public static final int progressbar_11 = 0x7f020495;

        public static final int progressbar_12 = 0x7f020496;

        public static final int progressbar_13 = 0x7f020497;

        public static final int progressbar_14 = 0x7f020498;

        public static final int progressbar_15 = 0x7f020499;

        public static final int progressbar_16 = 0x7f02049a;

        public static final int progressbar_17 = 0x7f02049b;

        public static final int progressbar_18 = 0x7f02049c;

        public static final int progressbar_19 = 0x7f02049d;

        public static final int progressbar_20 = 0x7f02049e;

        public static final int progressbar_bg = 0x7f02049f;

        public static final int push_img_bg = 0x7f0204a0;

        public static final int qr_camera_bg = 0x7f0204a1;

        public static final int quickguide_title_file_device = 0x7f0204a2;

        public static final int quickguide_title_file_tag = 0x7f0204a3;

        public static final int quickguide_title_tag_share = 0x7f0204a4;

        public static final int quickguide_title_tagread = 0x7f0204a5;

        /**
         * Index 1190 (0x4a6). raido_mtic_tab_noraml follows at 1191 because "rad" precedes "rai"
         * ('d' < 'i'). Names are used exactly as spelled, so a layout must reference them with the
         * same letters.
         */
        public static final int radio_mtic_tab = 0x7f0204a6;

        public static final int raido_mtic_tab_noraml = 0x7f0204a7;

        public static final int raido_mtic_tab_selected = 0x7f0204a8;

        public static final int recom_bg = 0x7f0204a9;

        public static final int rounded_edges = 0x7f0204aa;

        public static final int scroll_bar_style = 0x7f0204ab;

        public static final int search_bar_search = 0x7f0204ac;

        public static final int search_delete_n = 0x7f0204ad;

        public static final int search_delete_p = 0x7f0204ae;

        public static final int search_down_ico_n = 0x7f0204af;

        public static final int search_ico_n = 0x7f0204b0;

        public static final int search_ico_p = 0x7f0204b1;

        public static final int search_ico_wh = 0x7f0204b2;

        public static final int search_list_search = 0x7f0204b3;

        public static final int search_no_result = 0x7f0204b4;

        public static final int search_up_ico_n = 0x7f0204b5;

        public static final int searchbox_delete = 0x7f0204b6;

        public static final int searchbox_search = 0x7f0204b7;

        public static final int seekbar_bg = 0x7f0204b8;

        public static final int seekbar_progress = 0x7f0204b9;

        public static final int select_arrow = 0x7f0204ba;

        /**
         * Index 1211 (0x4bb). service_img_00 to _05 take 1211 to 1216, then _09 and _10 take 1217
         * and 1218. The numbers skipped in the names leave no gap in the IDs, so name suffixes are
         * no guide to values here.
         */
        public static final int service_img_00 = 0x7f0204bb;

        public static final int service_img_01 = 0x7f0204bc;

        public static final int service_img_02 = 0x7f0204bd;

        public static final int service_img_03 = 0x7f0204be;

        public static final int service_img_04 = 0x7f0204bf;

        public static final int service_img_05 = 0x7f0204c0;

        public static final int service_img_09 = 0x7f0204c1;

        public static final int service_img_10 = 0x7f0204c2;

        public static final int service_subtit_01 = 0x7f0204c3;

        public static final int service_subtit_02 = 0x7f0204c4;

        public static final int service_tit_01 = 0x7f0204c5;

        public static final int service_tit_02 = 0x7f0204c6;

        public static final int service_tit_03 = 0x7f0204c7;

        public static final int service_tit_04 = 0x7f0204c8;

        public static final int service_tit_05 = 0x7f0204c9;

        public static final int service_tit_06 = 0x7f0204ca;

        public static final int sg_board_l_arrow_n = 0x7f0204cb;

        public static final int sg_board_l_arrow_p = 0x7f0204cc;

        public static final int sg_board_r_arrow_n = 0x7f0204cd;

        public static final int sg_board_r_arrow_p = 0x7f0204ce;

        public static final int sg_notice_ico = 0x7f0204cf;

        public static final int sg_notice_ico_line = 0x7f0204d0;

        public static final int slide_text_color = 0x7f0204d1;

        public static final int slidem_bg_clip = 0x7f0204d2;

        public static final int slidem_bg_coupon = 0x7f0204d3;

        public static final int slidem_bg_info = 0x7f0204d4;

        /**
         * Index 1237 (0x4d5). slidem_bg_list_01 to _16 are contiguous up to 1252 (0x4e4), giving
         * entry k at 1236 + k.
         */
        public static final int slidem_bg_list_01 = 0x7f0204d5;

        public static final int slidem_bg_list_02 = 0x7f0204d6;

        public static final int slidem_bg_list_03 = 0x7f0204d7;

        public static final int slidem_bg_list_04 = 0x7f0204d8;

        public static final int slidem_bg_list_05 = 0x7f0204d9;

        public static final int slidem_bg_list_06 = 0x7f0204da;

        public static final int slidem_bg_list_07 = 0x7f0204db;

        public static final int slidem_bg_list_08 = 0x7f0204dc;

        public static final int slidem_bg_list_09 = 0x7f0204dd;

        public static final int slidem_bg_list_10 = 0x7f0204de;

        public static final int slidem_bg_list_11 = 0x7f0204df;

        public static final int slidem_bg_list_12 = 0x7f0204e0;

        public static final int slidem_bg_list_13 = 0x7f0204e1;

        public static final int slidem_bg_list_14 = 0x7f0204e2;

        public static final int slidem_bg_list_15 = 0x7f0204e3;

        public static final int slidem_bg_list_16 = 0x7f0204e4;

        public static final int slidem_bg_point = 0x7f0204e5;

        public static final int slidem_clip_ico_n = 0x7f0204e6;

        public static final int slidem_clip_ico_p = 0x7f0204e7;

        public static final int slidem_close_ico_n = 0x7f0204e8;

        public static final int slidem_close_ico_p = 0x7f0204e9;

        public static final int slidem_coupon_ico_n = 0x7f0204ea;

        public static final int slidem_coupon_ico_p = 0x7f0204eb;

        public static final int slidem_point_ico_n = 0x7f0204ec;

        public static final int slidem_point_ico_p = 0x7f0204ed;

        /**
         * Index 1262 (0x4ee). slidingmenu_bg_01 to _16 run to 1277 (0x4fd), so entry k is 1261 +
         * k, a parallel run 25 places after the slidem_bg_list_ set.
         */
        public static final int slidingmenu_bg_01 = 0x7f0204ee;

        public static final int slidingmenu_bg_02 = 0x7f0204ef;

        public static final int slidingmenu_bg_03 = 0x7f0204f0;

        public static final int slidingmenu_bg_04 = 0x7f0204f1;

        public static final int slidingmenu_bg_05 = 0x7f0204f2;

        public static final int slidingmenu_bg_06 = 0x7f0204f3;

        public static final int slidingmenu_bg_07 = 0x7f0204f4;

        public static final int slidingmenu_bg_08 = 0x7f0204f5;

        public static final int slidingmenu_bg_09 = 0x7f0204f6;

        public static final int slidingmenu_bg_10 = 0x7f0204f7;

        public static final int slidingmenu_bg_11 = 0x7f0204f8;

        public static final int slidingmenu_bg_12 = 0x7f0204f9;

        public static final int slidingmenu_bg_13 = 0x7f0204fa;

        public static final int slidingmenu_bg_14 = 0x7f0204fb;

        public static final int slidingmenu_bg_15 = 0x7f0204fc;

        public static final int slidingmenu_bg_16 = 0x7f0204fd;

        public static final int slidingmenu_btn_close = 0x7f0204fe;

        public static final int slidingmenu_btn_n = 0x7f0204ff;

        public static final int slidingmenu_btn_p = 0x7f020500;

        public static final int slidingmenu_btn_setting = 0x7f020501;

        public static final int slidingmenu_guide = 0x7f020502;

        public static final int slidingmenu_ico_my1 = 0x7f020503;

        public static final int slidingmenu_ico_my2 = 0x7f020504;

        public static final int slidingmenu_ico_my3 = 0x7f020505;

        public static final int slidingmenu_ico_new = 0x7f020506;

        public static final int slidingmenu_logo = 0x7f020507;

        /**
         * Index 1288 (0x508); as a full int 2130837504 + 1288 = 2130838792. The sorted name alone
         * fixes this slot, between slidingmenu_logo at 1287 and stamp_0 at 1289.
         */
        public static final int splash = 0x7f020508;

        /**
         * Index 1289 (0x509). stamp_0 to stamp_4 are contiguous, so stamp k is 1289 + k for k from
         * 0 to 4. This is one of the few runs where a zero suffix lines up with an offset of zero.
         */
        public static final int stamp_0 = 0x7f020509;

        public static final int stamp_1 = 0x7f02050a;

        public static final int stamp_2 = 0x7f02050b;

        public static final int stamp_3 = 0x7f02050c;

        public static final int stamp_4 = 0x7f02050d;

        public static final int stamp_arrow_l = 0x7f02050e;

        public static final int stamp_arrow_r = 0x7f02050f;

        public static final int starbucks = 0x7f020510;

        public static final int statusbar_icon = 0x7f020511;

        public static final int store_default = 0x7f020512;

        public static final int sug_band_n = 0x7f020513;

        public static final int sug_clip_n = 0x7f020514;

        public static final int sug_em_n = 0x7f020515;

        public static final int sug_fb_n = 0x7f020516;

        public static final int sug_kkt_n = 0x7f020517;

        public static final int sug_line_n = 0x7f020518;

        public static final int sug_tm_n = 0x7f020519;

        public static final int sug_tt_n = 0x7f02051a;

        public static final int switch_button_n = 0x7f02051b;

        public static final int switch_button_p = 0x7f02051c;

        /**
         * Index 1309 (0x51d). tab1, tab1_over, tab2 and tab2_over fill 1309 to 1312, and
         * tab_bar_selector1 starts at 1313. Because digits sort before underscore, every tabN name
         * precedes every tab_ name.
         */
        public static final int tab1 = 0x7f02051d;

        public static final int tab1_over = 0x7f02051e;

        public static final int tab2 = 0x7f02051f;

        public static final int tab2_over = 0x7f020520;

        public static final int tab_bar_selector1 = 0x7f020521;

        public static final int tab_bar_selector2 = 0x7f020522;

        public static final int tab_bg = 0x7f020523;

        public static final int tab_card_benefit_bg = 0x7f020524;

        public static final int tab_card_benefit_off = 0x7f020525;

        public static final int tab_card_benefit_on = 0x7f020526;

        public static final int tab_line = 0x7f020527;

        public static final int tab_useguide_line = 0x7f020528;

        public static final int tabbar_textcolor_selector = 0x7f020529;

        public static final int tag_btn_selector = 0x7f02052a;

        public static final int tag_key_text_selector = 0x7f02052b;

        public static final int tag_value_off_selector = 0x7f02052c;

        public static final int tag_value_on_selector = 0x7f02052d;

        public static final int tap_select = 0x7f02052e;

        public static final int tap_select_2 = 0x7f02052f;

        public static final int text_bubble = 0x7f020530;

        public static final int text_img_01 = 0x7f020531;

        public static final int title_btn_02_2 = 0x7f020532;

        public static final int title_btn_05 = 0x7f020533;

        public static final int title_btn_05_2 = 0x7f020534;

        public static final int title_btn_06_n = 0x7f020535;

        public static final int title_btn_06_p = 0x7f020536;

        public static final int title_btn_08_n = 0x7f020537;

        public static final int title_btn_08_p = 0x7f020538;

        public static final int title_btn_09_n = 0x7f020539;

        public static final int title_btn_09_p = 0x7f02053a;

        public static final int title_btn_10 = 0x7f02053b;

        public static final int title_btn_10_n = 0x7f02053c;

        public static final int title_btn_10_p = 0x7f02053d;

        public static final int title_btn_11 = 0x7f02053e;

        public static final int title_ico_01 = 0x7f02053f;

        public static final int title_ico_02 = 0x7f020540;

        public static final int title_ico_03 = 0x7f020541;

        public static final int title_icon_bookmark = 0x7f020542;

        public static final int title_icon_newtag = 0x7f020543;

        public static final int title_navi_back_feedback = 0x7f020544;

        public static final int title_navi_back_normal = 0x7f020545;

        public static final int title_navi_back_normal_focus = 0x7f020546;

        public static final int title_navi_back_selector = 0x7f020547;

        public static final int title_navi_basic_normal = 0x7f020548;

        public static final int title_navi_basic_selector = 0x7f020549;

        public static final int title_navi_cancel_feedback = 0x7f02054a;

        public static final int title_navi_cancel_normal = 0x7f02054b;

        public static final int title_navi_cancel_selector = 0x7f02054c;

        public static final int title_navi_feedback = 0x7f02054d;

        public static final int title_navi_normal = 0x7f02054e;

        public static final int title_navi_selector = 0x7f02054f;

        public static final int toggle_checkbox_d = 0x7f020550;

        public static final int toggle_checkbox_n = 0x7f020551;

        public static final int toggle_checkbox_p = 0x7f020552;

        public static final int toggle_switch_card = 0x7f020553;

        public static final int toggle_switch_shop = 0x7f020554;

        public static final int toolbar_bg_selector = 0x7f020555;

        public static final int toolbar_line = 0x7f020556;

        public static final int toolbar_sel_light = 0x7f020557;

        /**
         * Index 1368 (0x558). Like every other field, this is a drawable resource ID. Passing it
         * to a setter that expects a color value, not a resource ID, would read 2130838872 as a
         * color.
         */
        public static final int transparent = 0x7f020558;

        public static final int txt_edit_inputbox = 0x7f020559;

        public static final int txt_edit_inputbox_selector = 0x7f02055a;

        public static final int txt_inputbox = 0x7f02055b;

        public static final int txt_inputbox2 = 0x7f02055c;

        public static final int txt_inputbox2_feedback = 0x7f02055d;

        public static final int txt_inputbox2_focus = 0x7f02055e;

        public static final int txt_inputbox2_selector = 0x7f02055f;

        public static final int txt_inputbox_color_selector = 0x7f020560;

        public static final int txt_inputbox_feedback = 0x7f020561;

        public static final int txt_inputbox_focus = 0x7f020562;

        public static final int txt_inputbox_selector = 0x7f020563;

        public static final int txt_round = 0x7f020564;

        public static final int vips = 0x7f020565;

        public static final int voacheckimg = 0x7f020566;

        /**
         * Index 1383 (0x567). wedget_bg_01 to _08 fill 1383 to 1390, and wedget_bg_effect takes
         * 1391. "wedget" sorts before "widget" ('e' < 'i'), so this run comes ahead of all widget_
         * names.
         */
        public static final int wedget_bg_01 = 0x7f020567;

        public static final int wedget_bg_02 = 0x7f020568;

        public static final int wedget_bg_03 = 0x7f020569;

        public static final int wedget_bg_04 = 0x7f02056a;

        public static final int wedget_bg_05 = 0x7f02056b;

        public static final int wedget_bg_06 = 0x7f02056c;

        public static final int wedget_bg_07 = 0x7f02056d;

        public static final int wedget_bg_08 = 0x7f02056e;

        public static final int wedget_bg_effect = 0x7f02056f;

        /**
         * Index 1392 (0x570). The size-named entries widget_2x1 to widget_4x2 occupy 1392 to 1395.
         * They come first among widget_ names because digits sort before letters.
         */
        public static final int widget_2x1 = 0x7f020570;

        public static final int widget_3x1 = 0x7f020571;

        public static final int widget_4x1 = 0x7f020572;

        public static final int widget_4x2 = 0x7f020573;

        public static final int widget_arrow_l = 0x7f020574;

        public static final int widget_arrow_r = 0x7f020575;

        public static final int widget_card_add_p = 0x7f020576;

        public static final int widget_card_mtic = 0x7f020577;

        public static final int widget_guide_ico = 0x7f020578;

        public static final int widget_logo_1 = 0x7f020579;

        public static final int widget_more2_n = 0x7f02057a;

        public static final int widget_more2_p = 0x7f02057b;

        public static final int widget_more_n = 0x7f02057c;

        public static final int widget_more_p = 0x7f02057d;

        public static final int widget_more_r_2_n = 0x7f02057e;

        public static final int widget_more_r_2_p = 0x7f02057f;

        public static final int widget_more_r_n = 0x7f020580;

        public static final int widget_more_r_p = 0x7f020581;

        public static final int widget_refresh = 0x7f020582;

        public static final int widget_refresh_n = 0x7f020583;

        public static final int widget_refresh_p = 0x7f020584;

        public static final int widget_sample1 = 0x7f020585;

        public static final int widget_sample2 = 0x7f020586;

        public static final int widget_set_add = 0x7f020587;

        public static final int widget_set_bg = 0x7f020588;

        /**
         * Index 1417 (0x589). widget_set_color_1 to _8 run to 1424 (0x590), so colour k is 1416 +
         * k, and widget_set_color_check follows at 1425. Code that maps a choice index to these
         * IDs must stay within 1 to 8, or it lands on the check image or beyond.
         */
        public static final int widget_set_color_1 = 0x7f020589;

        public static final int widget_set_color_2 = 0x7f02058a;

        public static final int widget_set_color_3 = 0x7f02058b;

        public static final int widget_set_color_4 = 0x7f02058c;

        public static final int widget_set_color_5 = 0x7f02058d;

        public static final int widget_set_color_6 = 0x7f02058e;

        public static final int widget_set_color_7 = 0x7f02058f;

        public static final int widget_set_color_8 = 0x7f020590;

        public static final int widget_set_color_check = 0x7f020591;

        public static final int widget_set_image_2x1 = 0x7f020592;

        public static final int widget_set_image_3x1 = 0x7f020593;

        public static final int widget_set_list_bg = 0x7f020594;

        public static final int widget_set_opacity_bar_dim = 0x7f020595;

        public static final int widget_set_opacity_bar_sel = 0x7f020596;

        public static final int widget_set_opacity_controller = 0x7f020597;

        public static final int widget_set_opacity_popup = 0x7f020598;

        public static final int widget_setting = 0x7f020599;

        public static final int widget_setting_n = 0x7f02059a;

        public static final int widget_setting_p = 0x7f02059b;

        /**
         * Index 1436 (0x59c). The four widget_userguide_ images run to 1439 (0x59f), and the two
         * navi entries take 1440 and 1441. A pager over the guide pages has four contiguous IDs to
         * cover.
         */
        public static final int widget_userguide_1 = 0x7f02059c;

        public static final int widget_userguide_2 = 0x7f02059d;

        public static final int widget_userguide_3 = 0x7f02059e;

        public static final int widget_userguide_4 = 0x7f02059f;

        public static final int widget_userguide_navi_nor = 0x7f0205a0;

        public static final int widget_userguide_navi_sel = 0x7f0205a1;

        /**
         * Index 1442 (0x5a2), full value 2130838946, the last name in ascii order ("widj" follows
         * "widg" since 'g' < 'j'). The sequential count ends here; only the two
         * moca_popup_background_ values, 1443 and 1444, lie above it.
         */
        public static final int widjet_ico_clip = 0x7f0205a2;
}
