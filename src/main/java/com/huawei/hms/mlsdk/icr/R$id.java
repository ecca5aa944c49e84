/*
 * Int identifiers for views, passed to lookups such as findViewById; values rise with the names
 * but leave gaps, so one id can't be computed from another.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$id {
    public static final int action = 2131165232;
    public static final int allsize_textview = 2131165257;
    public static final int appsize_textview = 2131165259;
    public static final int cancel_bg = 2131165298;
    public static final int cancel_imageview = 2131165299;
    public static final int content_layout = 2131165326;
    public static final int content_textview = 2131165327;
    public static final int divider = 2131165348;
    public static final int download_info_progress = 2131165351;
    public static final int enable_service_text = 2131165353;
    /**
     * hms_message_text, hms_progress_bar and hms_progress_text sit on three consecutive values.
     */
    public static final int hms_message_text = 2131165394;
    public static final int hms_progress_bar = 2131165395;
    public static final int hms_progress_text = 2131165396;
    public static final int name_layout = 2131165525;
    public static final int name_textview = 2131165526;
    public static final int scroll_layout = 2131165637;
    public static final int size_layout = 2131165676;
    /**
     * The three third_app_ ids are consecutive as well, and so are the paired version_ ids below.
     */
    public static final int third_app_dl_progress_text = 2131165727;
    public static final int third_app_dl_progressbar = 2131165728;
    public static final int third_app_warn_text = 2131165729;
    public static final int version_layout = 2131165787;
    public static final int version_textview = 2131165788;
}
