/*
 * Holds a title, a total count as a String, a page number as an int, a code and a list of entries.
 * Each entry has ten String fields. Both classes implement Serializable, so an instance can go
 * through Java serialization whole when data holds only DataBean items. Fields are public and also
 * reachable through getters and setters that store values unchecked, so null and empty Strings
 * pass through.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeRecordBean implements Serializable {

    public String tit;
    /**
     * Kept as text while pagenum is an int; any paging math needs sumnum parsed first, and a
     * non-numeric value fails that parse.
     */
    public String sumnum;
    /**
     * Defaults to 0 until set; no bounds are checked.
     */
    public int pagenum;
    public String code;
    public List<DataBean> data;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getSumnum() {
        return sumnum;
    }

    public void setSumnum(String sumnum) {
        this.sumnum = sumnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Shares the given list reference; the bean does not copy it.
        this.data = data;
    }

    /**
     * Static nested, so each record can be made and serialized without an outer
     * RechargeRecordBean.
     */
    public static class DataBean implements Serializable {

        /**
         * or_cnum, or_id and or_onum are all plain Strings; nothing here checks that they are
         * unique or non-empty.
         */
        public String or_cnum;
        public String or_id;
        /**
         * or_mode and its paired or_modename are set separately, so nothing here keeps them
         * matching; the same holds for or_status and or_statusname.
         */
        public String or_mode;
        public String or_modename;
        public String or_onum;
        /**
         * A String, so sorting records by it needs parsing first rather than plain text
         * comparison.
         */
        public String or_paydt;
        /**
         * or_price and or_rprice are text; numeric use needs parsing, and nothing here relates one
         * to the other.
         */
        public String or_price;
        public String or_rprice;
        public String or_status;
        public String or_statusname;

        public String getOr_cnum() {
            return or_cnum;
        }

        public void setOr_cnum(String or_cnum) {
            this.or_cnum = or_cnum;
        }

        public String getOr_id() {
            return or_id;
        }

        public void setOr_id(String or_id) {
            this.or_id = or_id;
        }

        public String getOr_mode() {
            return or_mode;
        }

        public void setOr_mode(String or_mode) {
            this.or_mode = or_mode;
        }

        public String getOr_modename() {
            return or_modename;
        }

        public void setOr_modename(String or_modename) {
            this.or_modename = or_modename;
        }

        public String getOr_onum() {
            return or_onum;
        }

        public void setOr_onum(String or_onum) {
            this.or_onum = or_onum;
        }

        public String getOr_paydt() {
            return or_paydt;
        }

        public void setOr_paydt(String or_paydt) {
            this.or_paydt = or_paydt;
        }

        public String getOr_price() {
            return or_price;
        }

        public void setOr_price(String or_price) {
            this.or_price = or_price;
        }

        public String getOr_rprice() {
            return or_rprice;
        }

        public void setOr_rprice(String or_rprice) {
            this.or_rprice = or_rprice;
        }

        public String getOr_status() {
            return or_status;
        }

        public void setOr_status(String or_status) {
            this.or_status = or_status;
        }

        public String getOr_statusname() {
            return or_statusname;
        }

        public void setOr_statusname(String or_statusname) {
            this.or_statusname = or_statusname;
        }
    }
}
