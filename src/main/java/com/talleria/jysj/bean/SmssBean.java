/*
 * Holds a title, a code and one nested record with three String values. Neither class implements
 * Serializable.
 */
package com.talleria.jysj.bean;

public class SmssBean {

    public String tit;
    public String code;
    /**
     * A single record, not a list, and null until set.
     */
    public DataBean data;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own; all three fields start as null and are
     * stored unchecked.
     */
    public static class DataBean {

        public String ts_code;
        public String ts_id;
        public String ts_onum;

        public String getTs_code() {
            return ts_code;
        }

        public void setTs_code(String ts_code) {
            this.ts_code = ts_code;
        }

        public String getTs_id() {
            return ts_id;
        }

        public void setTs_id(String ts_id) {
            this.ts_id = ts_id;
        }

        public String getTs_onum() {
            return ts_onum;
        }

        public void setTs_onum(String ts_onum) {
            this.ts_onum = ts_onum;
        }
    }
}
