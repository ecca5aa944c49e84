/*
 * Int identifiers for drawable resources, six consecutive values in name order; each is a
 * constant, so readers hold the number itself, not this field.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$drawable {
    public static final int upsdk_btn_emphasis_normal_layer = 2131099889;
    public static final int upsdk_cancel_bg = 2131099890;
    public static final int upsdk_cancel_normal = 2131099891;
    public static final int upsdk_cancel_pressed_bg = 2131099892;
    public static final int upsdk_third_download_bg = 2131099893;
    public static final int upsdk_update_all_button = 2131099894;
}
