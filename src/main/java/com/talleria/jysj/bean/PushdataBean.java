/*
 * Holds four String values with a public field, getter and setter for each.
 */
package com.talleria.jysj.bean;

/**
 * Does not implement Serializable, so Java serialization of an instance fails.
 */
public class PushdataBean {

    public String type;
    public String ts_onum;
    public String ts_cnum;
    public String ts_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTs_onum() {
        return ts_onum;
    }

    public void setTs_onum(String ts_onum) {
        this.ts_onum = ts_onum;
    }

    public String getTs_cnum() {
        return ts_cnum;
    }

    public void setTs_cnum(String ts_cnum) {
        this.ts_cnum = ts_cnum;
    }

    public String getTs_id() {
        return ts_id;
    }

    public void setTs_id(String ts_id) {
        this.ts_id = ts_id;
    }
}
