/*
 * Android resource identifiers for colors as int constants; values rise in the same order as the
 * names, with a gap after emui_color_gray_7.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$color {
    public static final int emui_color_gray_1 = 2130968637;
    public static final int emui_color_gray_10 = 2130968638;
    public static final int emui_color_gray_7 = 2130968639;
    public static final int upsdk_blue_text_007dff = 2130968772;
    public static final int upsdk_category_button_select_pressed = 2130968773;
    public static final int upsdk_white = 2130968774;
}
