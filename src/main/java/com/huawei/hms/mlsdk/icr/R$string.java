/*
 * Int identifiers for string resources, resolved at run time by calls such as getString. Names
 * fall into two runs by prefix, hms_ and upsdk_, each sorted by name and numbered with no gaps,
 * while app_name and common_huawei_services_unknown_issue stand alone before them. As constant
 * variables, the values are copied into every class that reads them, so a reader keeps the number
 * it was built with.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$string {
    /**
     * Lowest value in this class; the next entry is three higher.
     */
    public static final int app_name = 2131623981;
    public static final int common_huawei_services_unknown_issue = 2131623984;
    /**
     * Start of the hms_ run: 27 entries on consecutive values, so hms_update_title equals
     * hms_abort plus 26.
     */
    public static final int hms_abort = 2131623989;
    public static final int hms_abort_message = 2131623990;
    public static final int hms_base_google = 2131623991;
    public static final int hms_base_vmall = 2131623992;
    public static final int hms_bindfaildlg_message = 2131623993;
    public static final int hms_bindfaildlg_title = 2131623994;
    public static final int hms_cancel = 2131623995;
    public static final int hms_check_failure = 2131623996;
    public static final int hms_check_no_update = 2131623997;
    public static final int hms_checking = 2131623998;
    public static final int hms_confirm = 2131623999;
    /**
     * Still consecutive with hms_confirm: 2131623999 plus one is 2131624000.
     */
    public static final int hms_download_failure = 2131624000;
    public static final int hms_download_no_space = 2131624001;
    public static final int hms_download_retry = 2131624002;
    public static final int hms_downloading = 2131624003;
    public static final int hms_downloading_loading = 2131624004;
    public static final int hms_downloading_new = 2131624005;
    public static final int hms_gamebox_name = 2131624006;
    public static final int hms_install = 2131624007;
    public static final int hms_install_message = 2131624008;
    public static final int hms_retry = 2131624009;
    public static final int hms_update = 2131624010;
    public static final int hms_update_continue = 2131624011;
    public static final int hms_update_message = 2131624012;
    public static final int hms_update_message_new = 2131624013;
    public static final int hms_update_nettype = 2131624014;
    public static final int hms_update_title = 2131624015;
    /**
     * Start of the upsdk_ run: 24 consecutive values from 2131624111 to 2131624134, beginning 96
     * above hms_update_title.
     */
    public static final int upsdk_app_dl_installing = 2131624111;
    public static final int upsdk_app_download_info_new = 2131624112;
    public static final int upsdk_app_size = 2131624113;
    public static final int upsdk_app_version = 2131624114;
    public static final int upsdk_cancel = 2131624115;
    public static final int upsdk_checking_update_prompt = 2131624116;
    public static final int upsdk_choice_update = 2131624117;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131624118;
    public static final int upsdk_detail = 2131624119;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131624120;
    public static final int upsdk_install = 2131624121;
    public static final int upsdk_no_available_network_prompt_toast = 2131624122;
    public static final int upsdk_ota_app_name = 2131624123;
    public static final int upsdk_ota_cancel = 2131624124;
    public static final int upsdk_ota_force_cancel_new = 2131624125;
    public static final int upsdk_ota_notify_updatebtn = 2131624126;
    public static final int upsdk_ota_title = 2131624127;
    public static final int upsdk_storage_utils = 2131624128;
    public static final int upsdk_store_url = 2131624129;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131624130;
    public static final int upsdk_third_app_dl_install_failed = 2131624131;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131624132;
    public static final int upsdk_update_check_no_new_version = 2131624133;
    /**
     * Highest value in the class; it closes the upsdk_ run in name order.
     */
    public static final int upsdk_updating = 2131624134;
}
