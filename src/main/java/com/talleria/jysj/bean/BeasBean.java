/*
 * Carries only a code string and a tit string, and is Serializable so instances can pass through
 * Java object serialization.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;

public class BeasBean implements Serializable {

    public String code;
    public String tit;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
