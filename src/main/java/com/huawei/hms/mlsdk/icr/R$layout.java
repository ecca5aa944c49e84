/*
 * Int identifiers for layout resources, for calls such as setContentView; the four values are
 * distinct and ascending.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$layout {
    public static final int activity_endisable_service = 2131361832;
    public static final int hms_download_progress = 2131361879;
    public static final int upsdk_app_dl_progress_dialog = 2131361954;
    public static final int upsdk_ota_update_view = 2131361955;
}
