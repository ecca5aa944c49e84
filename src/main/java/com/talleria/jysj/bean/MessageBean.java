/*
 * Holds one page of entries with a title, a code, a total count kept as a String and a page number
 * kept as an int. Each entry in data carries three String values. Every field is public and also
 * has a getter and setter that read or write it directly, so both routes see the same value.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class MessageBean {

    public String tit;
    public String sumnum;
    /**
     * Starts at 0 until set, while the sumnum beside it is a String, so comparing the two needs
     * sumnum parsed first.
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

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show up
     * here; null is kept as is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be made without a MessageBean instance; all three fields start
     * as null.
     */
    public static class DataBean {

        public String cdat;
        public String notice_url;
        public String text;

        public String getCdat() {
            return cdat;
        }

        public void setCdat(String cdat) {
            this.cdat = cdat;
        }

        public String getNotice_url() {
            return notice_url;
        }

        public void setNotice_url(String notice_url) {
            this.notice_url = notice_url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
