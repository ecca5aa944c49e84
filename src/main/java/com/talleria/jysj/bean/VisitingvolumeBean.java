/*
 * Holds a parsed result with a header of code, tit, sumnum and pagenum and a list of DataBean rows
 * whose six fields are all Strings. Unlike VisitBean, neither class here implements Serializable,
 * so instances cannot go through Java serialization.
 */
package com.talleria.jysj.bean;

import java.util.List;

/**
 * Fields are public and the accessors add no logic, so direct field writes and setter calls are
 * interchangeable.
 */
public class VisitingvolumeBean {

    public String code;
    public String tit;
    public String sumnum;
    public int pagenum;
    public List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    /**
     * Returns the stored list itself, which is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, cou_isuse included, so tests on these values are string comparisons
     * and no conversion happens here.
     */
    public static class DataBean {

        public String cou_cdt;
        public String cou_usedt;
        public String active_time;
        public String cou_cnum;
        public String cou_isuse;
        public String cou_num;

        public String getCou_cdt() {
            return cou_cdt;
        }

        public void setCou_cdt(String cou_cdt) {
            this.cou_cdt = cou_cdt;
        }

        public String getCou_usedt() {
            return cou_usedt;
        }

        public void setCou_usedt(String cou_usedt) {
            this.cou_usedt = cou_usedt;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getCou_cnum() {
            return cou_cnum;
        }

        public void setCou_cnum(String cou_cnum) {
            this.cou_cnum = cou_cnum;
        }

        public String getCou_isuse() {
            return cou_isuse;
        }

        public void setCou_isuse(String cou_isuse) {
            this.cou_isuse = cou_isuse;
        }

        public String getCou_num() {
            return cou_num;
        }

        public void setCou_num(String cou_num) {
            this.cou_num = cou_num;
        }
    }
}
