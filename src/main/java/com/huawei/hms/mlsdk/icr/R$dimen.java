/*
 * Int identifiers for dimension resources; Java copies these constant values into any class that
 * reads them.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$dimen {
    public static final int emui_master_body_2 = 2131034215;
    public static final int emui_master_subtitle = 2131034216;
    public static final int margin_l = 2131034230;
    public static final int margin_m = 2131034231;
    public static final int margin_xs = 2131034232;
}
