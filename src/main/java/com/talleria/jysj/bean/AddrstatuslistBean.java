/*
 * Holds a reply with a code string, a tit string and a list of entries, each pairing a tit label
 * with an int val. The nested DataBean is static, so entries can be built without an outer
 * instance.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class AddrstatuslistBean {

    public String code;
    public List<DataBean> data;
    public String tit;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getTit() {
        return tit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public static class DataBean {
        /**
         * tit : 新订单
         * val : 1
         */

        public String tit;
        /**
         * val is a primitive int, so an entry that is never given a val keeps the default 0, the
         * same as an explicit 0.
         */
        public int val;

        public String getTit() {
            return tit;
        }

        public int getVal() {
            return val;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
