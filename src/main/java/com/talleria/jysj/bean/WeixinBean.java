/*
 * Holds the server reply that carries the WeChat pay request fields, which Gson reads into code,
 * tit and the nested DataBean.
 */
package com.talleria.jysj.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order_create_wx: the fields of the WeChat pay request. Posted empty on the event bus by
 * WXPayEntryActivity when WeChat reports the payment done.
 */
public class WeixinBean {

    public String code;
    public String tit;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String apiKey;
        public String mchId;
        public String orderId;
        /**
         * package is a Java keyword, so this annotation maps the JSON key "package" to packageX;
         * without it, renaming or keeping the field would leave it null.
         */
        @SerializedName("package")
        public String packageX;
        public String nonceStr;
        /**
         * timeStamp is kept as the String received and is not parsed to a number.
         */
        public String timeStamp;
        public String sign;

        public String getApiKey() {
            return apiKey;
        }

        public String getMchId() {
            return mchId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
