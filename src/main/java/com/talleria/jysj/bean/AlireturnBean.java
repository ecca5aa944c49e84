/*
 * Models a reply made of a nested response object plus a sign string and a sign_type string. Every
 * field is public and also has a getter and setter. Field names keep the underscore spelling of
 * the keys shown in the sample, so code that maps keys by name depends on them staying unchanged.
 * All values in the nested response are kept as strings, amounts and codes included.
 */
package com.talleria.jysj.bean;

public class AlireturnBean {

    /**
     * alipay_trade_app_pay_response : {"code":"10000","msg":"Success","app_id":"YOUR_APP_ID","auth_app_id":"YOUR_APP_ID","charset":"utf-8","timestamp":"2019-06-06 09:04:25","out_trade_no":"yy_15604679134726","total_amount":"50.00","trade_no":"2019060622001469511042656897","seller_id":"YOUR_SELLER_ID"}
     * sign : YOUR_SIGN
     * sign_type : RSA2
     */

    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    /**
     * sign and sign_type sit at the top level, beside the response object rather than inside it.
     */
    public String sign;
    public String sign_type;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Static nested class holding the inner response fields. code is a String, so compare it with
     * equals, as in "10000".equals(code), because == tests identity, not content.
     */
    public static class AlipayTradeAppPayResponseBean {
        /**
         * code : 10000
         * msg : Success
         * app_id : YOUR_APP_ID
         * auth_app_id : YOUR_APP_ID
         * charset : utf-8
         * timestamp : 2019-06-06 09:04:25
         * out_trade_no : yy_15604679134726
         * total_amount : 50.00
         * trade_no : 2019060622001469511042656897
         * seller_id : YOUR_SELLER_ID
         */

        public String code;
        public String msg;
        public String app_id;
        public String auth_app_id;
        public String charset;
        public String timestamp;
        /**
         * out_trade_no and trade_no are separate strings, and the bean does nothing to relate one
         * to the other.
         */
        public String out_trade_no;
        /**
         * A decimal string such as "50.00". new BigDecimal("50.00") keeps scale 2, whereas
         * Double.parseDouble returns 50.0, drops the trailing zeros and cannot hold most decimal
         * fractions exactly.
         */
        public String total_amount;
        public String trade_no;
        public String seller_id;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getAuth_app_id() {
            return auth_app_id;
        }

        public String getCharset() {
            return charset;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setAuth_app_id(String auth_app_id) {
            this.auth_app_id = auth_app_id;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }
    }
}
