/*
 * Logs each JPush tag, tag-check, alias and mobile-number operation result it receives, under one
 * log tag, through one eagerly created shared instance; no method keeps state or answers back.
 */
package unnamed;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations. The app sets none, so
 * each result is only logged.
 */
public class TagAliasOperatorHelper {
    /**
     * Every result line shares this tag, so all four kinds can be filtered together.
     */
    public static final String TAG = "JIGUANG-TagAliasHelper";

    public static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The message's own string form is logged after a bracketed name of the callback.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onAliasOperatorResult] " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
    }
}
