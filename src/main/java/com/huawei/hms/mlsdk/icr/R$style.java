/*
 * Int identifier for the one style resource, upsdkDlDialog.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$style {
    public static final int upsdkDlDialog = 2131689844;
}
