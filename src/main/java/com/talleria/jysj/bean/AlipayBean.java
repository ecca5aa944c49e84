package com.talleria.jysj.bean;

/**
 * Reply of order_create_ali: data is the signed order string handed to the Alipay SDK.
 */
public class AlipayBean {

    public String code;
    public String tit;
    public String data;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
    }

    public String getData() {
        return data;
    }
}
